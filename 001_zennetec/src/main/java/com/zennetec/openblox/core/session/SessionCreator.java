/*
 * Builds sessions: createSession makes one from an id, storage, network, buffer pool and metadata,
 * and createProxySession makes one that also takes an origin and a destination peer.
 */
package com.zennetec.openblox.core.session;

import com.zennetec.openblox.core.storage.Storage;
import com.zennetec.openblox.core.transport.MetaData;
import com.zennetec.openblox.core.transport.Network;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.utils.pools.BufferPool;

public interface SessionCreator {

    public Session createSession(String sessionId,
                                 Storage storage,
                                 Network network,
                                 BufferPool bufferPool,
                                 MetaData metadata);

    /**
     * The two peers come between storage and network in this parameter list.
     */
    public Session createProxySession(
            String sessionId,
            Storage storage,
            Peer originPeer,
            Peer destinationPeer,
            Network network,
            BufferPool bufferPool,
            MetaData metaData);
}
