/*
 * Validation failure built either from an UnknownHostException, kept as the cause, or from plain
 * text; it reports a null AVP, failed code -1 and result code -1L.
 */
package com.zennetec.openblox.core.exceptions;

import com.zennetec.openblox.core.coding.Avp;

import java.net.UnknownHostException;

public class InetAddressValidationException extends ValidationException
{
  public InetAddressValidationException(UnknownHostException cause)
  {
    super(cause);
  }
  
  public InetAddressValidationException(String message) {
    super(message);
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
