/*
 * Validation failure that stores a session id instead of message text, so getMessage is null;
 * accessors report null or -1, and only package classes read the id.
 */
package com.zennetec.openblox.core.exceptions;

import com.zennetec.openblox.core.coding.Avp;

public class SessionIdAlreadyInUseValidationException extends ValidationException
{
  private final String sessionId;
  
  public SessionIdAlreadyInUseValidationException(String sessionId)
  {
    this.sessionId = sessionId;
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
  
  String getSessionId() {
    return sessionId;
  }
}
