package com.zennetec.openblox.diameter.transport;

import com.zennetec.openblox.core.transport.KeepAliveListener;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.diameter.base.generated.event.MessageDWA;
import com.zennetec.openblox.diameter.base.generated.event.MessageDWR;

/**
 * A listener for DWR/DWA message activity.
 */
public interface WatchDogListener extends KeepAliveListener {

  /**
   * Notification that a DWR is about to be received.
   * @param dwr the DWR message
   * @param peer the peer
   */
  void previewDWR(MessageDWR dwr, Peer peer);

  /**
   * Notification that a DWA is about to be received.
   * @param dwa the DWA message
   * @param peer the peer
   */
  void previewDWA(MessageDWA dwa, Peer peer);

  /**
   * Notification that a DWR was received.
   * @param dwr the DWR message
   * @param peer the peer
   */
  void dwrReceived(MessageDWR dwr, Peer peer);

  /**
   * Notification that a DWA was received.
   * @param dwa the DWA message
   * @param peer the peer
   */
  void dwaReceived(MessageDWA dwa, Peer peer);
}
