package com.zennetec.openblox.diameter.transport;

import com.zennetec.openblox.core.transport.HandshakeListener;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.diameter.base.generated.event.MessageCEA;
import com.zennetec.openblox.diameter.base.generated.event.MessageCER;

/**
 * A listener for CER/CEA message activity.
 */
public interface CapabilitiesExchangeListener extends HandshakeListener {

  /**
   * Notification that a CER is about to be received.
   * @param cer the CER message
   * @param peer the peer
   */
  void previewCER(MessageCER cer, Peer peer);

  /**
   * Notification that a CEA is about to be received.
   * @param cea the CEA message
   * @param peer the peer
   */
  void previewCEA(MessageCEA cea, Peer peer);

  /**
   * Notification that a CER was received.
   * @param cer the CER message
   * @param peer the peer
   */
  void cerReceived(MessageCER cer, Peer peer);

  /**
   * Notification that a CEA was received.
   * @param cea the CEA message
   * @param peer the peer
   */
  void ceaReceived(MessageCEA cea, Peer peer);
}
