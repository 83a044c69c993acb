/*
 * Enumerates the named Diameter peer states; it holds no behavior or data.
 */
package com.zennetec.openblox.diameter.transport;

public enum DiameterPeerState {
  Closed,
  Closing,
  Down,
  Open,
  OpenPending,
  ProcessCEA,
  ProcessCEAOpen,
  ProcessCER,
  ProcessCEROpen,
  ProcessCERWaitReturns,
  WaitCEA,
  WaitConnAck,
  WaitReturns;
}
