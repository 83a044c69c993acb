/*
 * Enumerates peer events; VALUES caches values() once because each values() call allocates a fresh
 * copy of the array.
 */
package com.zennetec.openblox.diameter.transport;

/**
 * The Enum DiameterPeerEvent.
 */
public enum DiameterPeerEvent {

  ConnCER,
  Failure,
  IPeerDisc,
  PeerDisc,
  RPeerDisc,
  RcvCEA,
  RcvCER,
  RcvConnAck,
  RcvConnNack,
  RcvDPA,
  RcvDPR,
  RcvDWA,
  RcvDWR,
  RcvMessage,
  RcvTooBusy,
  /** start event */
  Start,
  /** stop event */
  Stop,
  Success,
  Timeout,
  WinElection;

  public static final DiameterPeerEvent[] VALUES;

  static {
    VALUES = values();
  }
}
