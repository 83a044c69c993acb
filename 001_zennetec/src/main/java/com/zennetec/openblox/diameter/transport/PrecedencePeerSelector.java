/*
 * Selects peers by list order: each request goes to the first peer offered, so the caller's
 * ordering of the list decides precedence under the ByPrecedence policy.
 */
package com.zennetec.openblox.diameter.transport;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.enums.RealmPolicy;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.transport.PeerSelector;

import java.util.List;

public class PrecedencePeerSelector implements PeerSelector {
    public RealmPolicy getRealmPolicy() {
        return RealmPolicy.ByPrecedence;
    }

    public Peer select(Message msg, List<Peer> peers) {
        // Return the first peer in the list
        return peers.get(0);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
