package com.zennetec.openblox.core.transport;

import java.net.SocketAddress;

/**
 * Peer table listener notifies about peer table operations
 *
 */
public interface PeerTableListener {
    /**
     * Is called when the table accepted a new peer according to configuration table
     * @param peer The peer that has been accepted
     */
    void peerAccepted(Peer peer);

    /**
     * Is called when peer table has removed a peer
     * @param removedPeer The peer that has been removed
     */
    void peerRemoved(Peer removedPeer);
    
    /**
     * Is called when a connection is rejected
     * @param peer The rejected connection
     */
    void connectionRejected(SocketAddress peer);
}
