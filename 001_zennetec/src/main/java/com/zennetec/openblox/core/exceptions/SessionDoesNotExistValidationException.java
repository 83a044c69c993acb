/*
 * Validation failure whose message text is the session id itself, reporting a null AVP and failed
 * code -1.
 */
package com.zennetec.openblox.core.exceptions;

import com.zennetec.openblox.core.coding.Avp;

public class SessionDoesNotExistValidationException extends ValidationException
{
  public SessionDoesNotExistValidationException(String sessionId)
  {
    super(sessionId);
  }
  

  public Avp getFailedAvp()
  {
    return null;
  }
  

  public int getFailedCode()
  {
    return -1;
  }
}
