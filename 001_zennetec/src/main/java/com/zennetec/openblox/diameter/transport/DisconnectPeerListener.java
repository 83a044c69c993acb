package com.zennetec.openblox.diameter.transport;

import com.zennetec.openblox.core.transport.DisconnectListener;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.diameter.base.generated.event.MessageDPA;
import com.zennetec.openblox.diameter.base.generated.event.MessageDPR;

/**
 * A listener for DPR/DPA message activity.
 */
public interface DisconnectPeerListener extends DisconnectListener {
  /**
   * Notification that a DPR is about to be received.
   * @param dpr the DPR message
   * @param peer the peer
   */
  void previewDPR(MessageDPR dpr, Peer peer);

  /**
   * Notification that a DPA is about to be received.
   * @param dpa the DPA message
   * @param peer the peer
   */
  void previewDPA(MessageDPA dpa, Peer peer);

  /**
   * Notification that a DPR was received.
   * @param dpr the DPR message
   * @param peer the peer
   */
  void dprReceived(MessageDPR dpr, Peer peer);

  /**
   * Notification that a DPA was received.
   * @param dpa the DPA message
   * @param peer the peer
   */
  void dpaReceived(MessageDPA dpa, Peer peer);
}
