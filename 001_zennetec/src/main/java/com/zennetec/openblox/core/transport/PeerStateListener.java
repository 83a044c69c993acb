package com.zennetec.openblox.core.transport;

import com.zennetec.openblox.core.fsm.StateChangeListener;

/**
 * Implement this interface to listen for peer state change events
 *
 *
 */
public interface PeerStateListener extends StateChangeListener {
    /**
     * Is fired when the peer network origin state id has changed
     *
     * @param oldOriginStateId the old origin state id of the peer
     * @param newOriginStateId the new current origin state id of the peer
     */
    void originStateIdChanged(long oldOriginStateId, long newOriginStateId);
}
