/*
 * Describes a validation failure by the AVP that failed and a numeric code.
 */
package com.zennetec.openblox.core.exceptions;

import com.zennetec.openblox.core.coding.Avp;

public interface ValidationRecord
{
  Avp getFailedAvp();

  int getFailedCode();
}
