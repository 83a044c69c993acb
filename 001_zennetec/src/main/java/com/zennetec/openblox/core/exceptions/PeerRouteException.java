/*
 * Validation failure for a message with no route to a peer; the public constructors prefix the
 * message's string form with "No peer for ", and accessors return null or -1.
 */
package com.zennetec.openblox.core.exceptions;

import com.zennetec.openblox.core.coding.Avp;
import com.zennetec.openblox.core.coding.Message;

public class PeerRouteException extends ValidationException
{
  private static final String NO_PEER_PREFIX = "No peer for ";
  
  public PeerRouteException(Message message)
  {
    super(NO_PEER_PREFIX + message);
  }
  
  public PeerRouteException(Message message, Throwable cause) {
    super(NO_PEER_PREFIX + message, cause);
  }
  
  /**
   * Subclasses use this to set their own text, which is taken verbatim with no prefix.
   */
  protected PeerRouteException(String reason) {
    super(reason);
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
