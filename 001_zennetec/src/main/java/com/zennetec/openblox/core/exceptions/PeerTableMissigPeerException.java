/*
 * Checked exception whose toString returns only the peer id given at construction; getMessage
 * stays null.
 */
package com.zennetec.openblox.core.exceptions;

public class PeerTableMissigPeerException extends Exception
{
  private static final long serialVersionUID = -8998889448029999849L;
  
  private String msg;
  
  public PeerTableMissigPeerException(String peerId) {
    msg = peerId;
  }
  
  public String toString()
  {
    return msg;
  }
}
