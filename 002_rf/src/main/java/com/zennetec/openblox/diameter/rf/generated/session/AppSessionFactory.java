/*
 * Builds Rf sessions, choosing the session class from the stack type that the wrapped listener
 * factory reports. Each new session gets a fresh listener from that factory, along with the id,
 * storage, network, buffer pool and metadata passed in. createSession covers the client and server
 * modes. createProxySession builds a proxy session whatever the stack type is.
 */
package com.zennetec.openblox.diameter.rf.generated.session;

import com.zennetec.openblox.core.enums.StackType;
import com.zennetec.openblox.core.session.Session;
import com.zennetec.openblox.core.session.SessionCreator;
import com.zennetec.openblox.core.storage.Storage;
import com.zennetec.openblox.core.transport.MetaData;
import com.zennetec.openblox.core.transport.Network;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.utils.pools.BufferPool;

public class AppSessionFactory implements SessionCreator {
	private final SessionListenerFactoryRf sessionListenerFactory;

	public AppSessionFactory(final SessionListenerFactoryRf sessionListenerFactory) {
		this.sessionListenerFactory = sessionListenerFactory;
	}

	@Override
	public Session createSession(final String sessionId, final Storage storage, final Network stack, final BufferPool bufferPool, final MetaData stackMetadata) {
		final StackType mode = this.sessionListenerFactory.getStackType();
		switch (mode) {
			case Client:
				return new SessionRfClient (sessionId, storage, this.sessionListenerFactory.createSessionListener(), stack, bufferPool, stackMetadata);
			case Server:
				return new SessionRfServer (sessionId, storage, this.sessionListenerFactory.createSessionListener(), stack, bufferPool, stackMetadata);
			default:
				// Any other stack type, such as Proxy, yields null here, so callers must handle a
				// null session; proxy sessions come from createProxySession.
				return null;
		}
	}

	@Override
	public Session createProxySession(final String sessionId, final Storage storage, final Peer originPeer, final Peer destinationPeer, final Network stack,
																		final BufferPool bufferPool, final MetaData stackMetadata) {
		return new SessionRfProxy (sessionId, storage, this.sessionListenerFactory.createSessionListener(), originPeer, destinationPeer, stack, bufferPool, stackMetadata);
	}

	@Override
	public String toString() {
		// Produces the simple class name with the listener factory's text in parentheses, e.g.
		// "AppSessionFactory(" + factory + ")".
		final StringBuilder sb = new StringBuilder (this.getClass().getSimpleName()).append ('(');
		sb.append (this.sessionListenerFactory);
		return sb.append (')').toString();
	}
}
