/*
 * Relays Rf messages on a proxy session between an origin peer and a destination peer, mapping
 * each message type to one side. ACA and ASR go to the origin peer, while ACR and ASA go to the
 * destination peer. Only the two request sends, ACR and ASR, pass a timeout and unit on to the
 * base session.
 */
package com.zennetec.openblox.diameter.rf.generated.session;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.session.SessionListener;
import com.zennetec.openblox.core.storage.Storage;
import com.zennetec.openblox.core.transport.MetaData;
import com.zennetec.openblox.core.transport.Network;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.rf.generated.event.MessageACA;
import com.zennetec.openblox.diameter.rf.generated.event.MessageACR;
import com.zennetec.openblox.diameter.rf.generated.event.MessageASA;
import com.zennetec.openblox.diameter.rf.generated.event.MessageASR;
import com.zennetec.openblox.diameter.transport.DiameterProxySession;

import java.util.concurrent.TimeUnit;

public class SessionRfProxy extends DiameterProxySession {

	/**
	 * Package-private, so code outside this package cannot call it;
	 * AppSessionFactory.createProxySession builds these sessions.
	 */
	SessionRfProxy(final String id, final Storage storage, final SessionListener listener, final Peer originPeer, final Peer destinationPeer, final Network stack,
																		final BufferPool bufferPool, final MetaData stackMetadata) {
		super(id, storage, listener, originPeer, destinationPeer, stack, bufferPool, stackMetadata);
	}

	@Override
	public Standard getStandard() {
		return Standard.Rf;
	}

	public void sendACA (final MessageACA messageACA){
		this.sendOriginPeer(messageACA);
	}

	public void sendACR (final MessageACR messageACR, final long timeout, final TimeUnit unit){
		this.sendDestinationPeer(messageACR, timeout, unit);
	}

	public void sendASA (final MessageASA messageASA){
		this.sendDestinationPeer(messageASA);
	}

	public void sendASR (final MessageASR messageASR, final long timeout, final TimeUnit unit){
		this.sendOriginPeer(messageASR, timeout, unit);
	}
}
