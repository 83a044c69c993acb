/*
 * Spreads requests over peers by hashing the Session-Id, so requests of one session land on the
 * same peer as long as the peer list and its order stay unchanged. The hash comes from the
 * supplied Weigher, or from String.hashCode when none was given.
 */
package com.zennetec.openblox.diameter.transport;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.RealmPolicy;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.transport.PeerSelector;
import com.zennetec.openblox.core.utils.Weigher;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SessionHashPeerSelector implements PeerSelector {
	private static final Logger logger = Logger.getLogger(SessionHashPeerSelector.class.getName());
	private final Weigher<String> hasher;

	public SessionHashPeerSelector(Weigher<String> hasher) {
		this.hasher = hasher;
	}

	public SessionHashPeerSelector() {
		this.hasher = null;
	}

	public RealmPolicy getRealmPolicy() {
		return RealmPolicy.Hash;
	}

	public Peer select(Message request, List<Peer> peers) {
		String sessionId = null;
		try {
			sessionId = request.getSessionId();
		} catch (ValidationException e) {
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_READ_AVP, "SessionId", request, e);
			// A request whose session id cannot be read gets no peer; the warning is logged here.
			return null;
		}

		final int peerCount = peers.size();
		int hash;
		if(hasher == null) {
			hash = sessionId.hashCode();
		} else {
			hash = hasher.weigh(sessionId);
		}
		// floorMod keeps the index non-negative for negative hash codes
		int index = Math.floorMod(hash, peerCount);

		// Example: hash -7 over 3 peers gives index 2, where plain % would give -1; an empty peer
		// list makes floorMod throw ArithmeticException.
		return peers.get(index);
	}
}
