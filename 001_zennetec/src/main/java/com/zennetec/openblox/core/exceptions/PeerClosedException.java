/*
 * Routing failure tied to a named peer, with the exception text built by PeerRouteException from
 * the message and an optional IOException cause.
 */
package com.zennetec.openblox.core.exceptions;

import com.zennetec.openblox.core.coding.Message;

import java.io.IOException;

public class PeerClosedException extends PeerRouteException
{
  /**
   * The peer name is stored apart from the exception text, which is built from the message alone.
   */
  private final String peerName;
  
  public PeerClosedException(String peerName, Message message)
  {
    super(message);
    this.peerName = peerName;
  }
  
  public PeerClosedException(String peerName, Message message, IOException cause) {
    super(message, cause);
    this.peerName = peerName;
  }
  
  public String getPeerName() {
    return peerName;
  }
}
