/*
 * Selects a peer for a request by reusing the one chosen last time while it is still in the
 * offered list, and otherwise falling back to the list's first entry.
 */
package com.zennetec.openblox.diameter.transport;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.enums.RealmPolicy;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.transport.PeerSelector;

import java.util.List;

public class LastUsedPeerSelector implements PeerSelector {
	private Peer lastPeer;

	public LastUsedPeerSelector() {
	}

	public RealmPolicy getRealmPolicy() {
		return RealmPolicy.LastUsed;
	}

	public Peer select(Message request, List<Peer> peers) {
		if (lastPeer == null) {
			lastPeer = peers.get(0);
		} else {
			if (peers.contains(lastPeer)) {
				return lastPeer;
			}
			// The remembered peer is no longer offered, so the first entry replaces it and is kept
			// for the next call.
			lastPeer = peers.get(0);
		}
		return lastPeer;
	}
}
