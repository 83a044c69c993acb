package com.zennetec.openblox.core.transport;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.enums.RealmPolicy;

import java.util.List;

/**
 * Implementers of this interface can select a peer according to an
 * intelligence algorithm
 *
 */
public interface PeerSelector {
    /**
     * Selects a peer
     *
     * @param request The request to route
     * @param realmPeers Peers for Realm selection
     * @return The selected peer
     */
    Peer select(Message request, List<Peer> realmPeers);

    /**
     *
     * @return Realm Selection policy
     */
    public RealmPolicy getRealmPolicy();
}
