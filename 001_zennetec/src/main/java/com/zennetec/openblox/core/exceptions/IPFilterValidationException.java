/*
 * Validation failure built from a reason text with an optional cause; it gives no detail beyond
 * that, reporting a null AVP, failed code -1 and result code -1L.
 */
package com.zennetec.openblox.core.exceptions;

import com.zennetec.openblox.core.coding.Avp;

public class IPFilterValidationException extends ValidationException
{
  public IPFilterValidationException(String reason)
  {
    super(reason);
  }
  
  public IPFilterValidationException(String reason, Exception cause) {
    super(reason, cause);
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
