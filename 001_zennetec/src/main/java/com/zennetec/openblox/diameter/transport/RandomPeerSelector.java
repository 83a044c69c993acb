/*
 * Picks a peer uniformly at random from the list given. The fixed seed makes the sequence of picks
 * repeat from one run to the next, and an empty list makes nextInt throw IllegalArgumentException.
 */
package com.zennetec.openblox.diameter.transport;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.enums.RealmPolicy;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.transport.PeerSelector;

import java.util.List;
import java.util.Random;

public class RandomPeerSelector implements PeerSelector {

	private static final Random random = new Random(2404);

	public RandomPeerSelector() {
	}

	public RealmPolicy getRealmPolicy() {
		return RealmPolicy.Randomize;
	}

	public Peer select(Message message, List<Peer> peers) {
		return peers.get(random.nextInt(peers.size()));
	}
}
