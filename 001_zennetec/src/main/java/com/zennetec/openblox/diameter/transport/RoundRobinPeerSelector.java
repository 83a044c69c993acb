/*
 * Hands out peers in turn using a counter shared by all calls on this instance. With three peers,
 * successive calls return indexes 0, 1, 2, 0. An empty list makes floorMod throw
 * ArithmeticException.
 */
package com.zennetec.openblox.diameter.transport;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.enums.RealmPolicy;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.transport.PeerSelector;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class RoundRobinPeerSelector implements PeerSelector {

	private AtomicInteger counter = new AtomicInteger();

	public RoundRobinPeerSelector() {
	}

	public RealmPolicy getRealmPolicy() {
		return RealmPolicy.RoundRobin;
	}

	/**
	 * The index depends on the size of the list at each call, so passing lists of different sizes
	 * changes the order.
	 */
	public Peer select(Message message, List<Peer> peers) {
		// floorMod keeps the index non-negative once the counter wraps around
		return peers.get(Math.floorMod(counter.getAndIncrement(), peers.size()));
	}
}
