/*
 * Validation failure with no text or cause, reporting a null AVP, failed code -1 and result code
 * -1L.
 */
package com.zennetec.openblox.core.exceptions;

import com.zennetec.openblox.core.coding.Avp;

public class StorageClosedValidationException extends ValidationException
{
  public Avp getFailedAvp()
  {
    return null;
  }
  

  public int getFailedCode()
  {
    return -1;
  }
  

  public long getResultCode()
  {
    return -1L;
  }
}
