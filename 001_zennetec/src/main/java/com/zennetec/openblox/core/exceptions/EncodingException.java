/*
 * Validation failure for an encoding error whose text is "Failed to encode " plus the instance,
 * keeping the exception as cause; accessors return null, -1 and -1L.
 */
package com.zennetec.openblox.core.exceptions;

import com.zennetec.openblox.core.coding.Avp;

public class EncodingException extends ValidationException
{
  public EncodingException(Exception exception, String instance)
  {
    super("Failed to encode " + instance, exception);
  }
  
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
