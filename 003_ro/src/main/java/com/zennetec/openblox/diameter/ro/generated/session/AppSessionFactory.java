/*
 * Builds the Ro session object for a session id. createSession picks the client or server class
 * from the stack type the listener factory reports, while createProxySession builds a
 * SessionRoProxy without checking that type. Each new session gets a listener from
 * listenerFactory.createSessionListener(), plus the storage, network, buffer pool and metadata
 * passed in.
 */
package com.zennetec.openblox.diameter.ro.generated.session;

import com.zennetec.openblox.core.enums.StackType;
import com.zennetec.openblox.core.session.Session;
import com.zennetec.openblox.core.session.SessionCreator;
import com.zennetec.openblox.core.storage.Storage;
import com.zennetec.openblox.core.transport.MetaData;
import com.zennetec.openblox.core.transport.Network;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.utils.pools.BufferPool;

/**
 * A factory implementation for the {@link SessionCreator} interface.
 */
public class AppSessionFactory implements SessionCreator {

    /**
     * Supplies both the stack type that picks the session class and the listener handed to each
     * created session.
     */
    private final SessionListenerFactoryRo listenerFactory;

    public AppSessionFactory(SessionListenerFactoryRo listenerFactory) {
        this.listenerFactory = listenerFactory;
    }

    @Override
    public Session createSession(String sessionId, Storage storage,
            Network network, BufferPool bufferPool,
            MetaData stackMetaData) {
        StackType stackType = listenerFactory.getStackType();
        // Any stack type other than Client or Server, Proxy included, falls to default and yields
        // null; proxy sessions come only from createProxySession.
        switch (stackType) {
        case Client:
            return new SessionRoClient(sessionId, storage, listenerFactory.createSessionListener(), network, bufferPool, stackMetaData);
        case Server:
            return new SessionRoServer(sessionId, storage, listenerFactory.createSessionListener(), network, bufferPool, stackMetaData);
        default:
            return null;
        }
    }

    @Override
    public Session createProxySession(String sessionId, Storage storage, Peer originPeer,
            Peer destinationPeer, Network network, BufferPool bufferPool,
            MetaData stackMetaData) {
        return new SessionRoProxy(sessionId, storage, listenerFactory.createSessionListener(), originPeer, destinationPeer, network, bufferPool, stackMetaData);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        // Prints as the simple class name followed by the listener factory's own toString in
        // parentheses.
        sb.append('(').append(listenerFactory).append(')');
        return sb.toString();
    }
}
