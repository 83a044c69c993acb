/*
 * Builds the session object for a new Diameter base-application session in client, server or proxy
 * form. For createSession, the stack type reported by the listener factory picks between client
 * and server; proxy sessions come only from createProxySession. Every session gets a listener from
 * the same factory, along with the storage, network, buffer pool and metadata passed in.
 */
package com.zennetec.openblox.diameter.base.generated.session;

import com.zennetec.openblox.core.enums.StackType;
import com.zennetec.openblox.core.session.Session;
import com.zennetec.openblox.core.session.SessionCreator;
import com.zennetec.openblox.core.storage.Storage;
import com.zennetec.openblox.core.transport.MetaData;
import com.zennetec.openblox.core.transport.Network;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.utils.pools.BufferPool;

public class AppSessionFactory implements SessionCreator {
    /**
     * Supplies the stack type that steers createSession, and the listener handed to each new
     * session.
     */
    private final SessionListenerFactoryBase listenerFactory;

    public AppSessionFactory(SessionListenerFactoryBase listenerFactory) {
        this.listenerFactory = listenerFactory;
    }

    @Override
    public Session createSession(String sessionId, Storage storage, Network network, BufferPool bufferPool, MetaData stackMetaData) {
        // The factory is asked on every call, so the stack type is read per session rather than
        // fixed when this object is built.
        switch (listenerFactory.getStackType()) {
            case Client:
                return new SessionBaseClient(sessionId, storage, listenerFactory.createSessionListener(), network, bufferPool, stackMetaData);
            case Server:
                return new SessionBaseServer(sessionId, storage, listenerFactory.createSessionListener(), network, bufferPool, stackMetaData);
            // Any stack type other than Client or Server yields null instead of a session, so
            // callers must handle a null result.
            default:
                return null;
        }
    }

    @Override
    public Session createProxySession(String sessionId, Storage storage, Peer originPeer, Peer destinationPeer, Network network, BufferPool bufferPool, MetaData stackMetaData) {
        // Proxy sessions skip the stack-type check and carry both the origin and the destination
        // peer.
        return new SessionBaseProxy(sessionId, storage, listenerFactory.createSessionListener(), originPeer, destinationPeer, network, bufferPool, stackMetaData);
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder(getClass().getSimpleName());
        str.append("(").append(listenerFactory).append(")");
        return str.toString();
    }
}
