/*
 * Validation failure that carries the Session object instead of text, so getMessage is null; only
 * this package reads the session, and the other accessors return null or -1.
 */
package com.zennetec.openblox.core.exceptions;

import com.zennetec.openblox.core.coding.Avp;
import com.zennetec.openblox.core.session.Session;

public class SessionReleasedValidationException extends ValidationException
{
  private final Session session;
  
  public SessionReleasedValidationException(Session session)
  {
    this.session = session;
  }
  
  Session getSession() {
    return session;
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
