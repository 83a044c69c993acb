/*
 * Proxy side of an Ro session that forwards each message to one of its two peers. Requests from
 * the client side, ACR and CCR, go to the destination peer with a timeout, and their ACA and CCA
 * answers go back to the origin peer. Server-side RAR and ASR go to the origin peer with a
 * timeout, and their RAA and ASA answers return to the destination peer.
 */
package com.zennetec.openblox.diameter.ro.generated.session;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.session.SessionListener;
import com.zennetec.openblox.core.storage.Storage;
import com.zennetec.openblox.core.transport.MetaData;
import com.zennetec.openblox.core.transport.Network;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.ro.generated.event.MessageACA;
import com.zennetec.openblox.diameter.ro.generated.event.MessageACR;
import com.zennetec.openblox.diameter.ro.generated.event.MessageASA;
import com.zennetec.openblox.diameter.ro.generated.event.MessageASR;
import com.zennetec.openblox.diameter.ro.generated.event.MessageCCA;
import com.zennetec.openblox.diameter.ro.generated.event.MessageCCR;
import com.zennetec.openblox.diameter.ro.generated.event.MessageRAA;
import com.zennetec.openblox.diameter.ro.generated.event.MessageRAR;
import com.zennetec.openblox.diameter.transport.DiameterProxySession;

import java.util.concurrent.TimeUnit;

/**
 * Implementation for a Ro Proxy Session<br>
 * @see SessionListenerRoProxy
 */
public class SessionRoProxy extends DiameterProxySession {

    /**
     * Package-private; AppSessionFactory.createProxySession, in the same package, calls it with
     * the peers it is given.
     */
    SessionRoProxy(String sessionId, Storage storage, SessionListener sessionListener, Peer originPeer, Peer destinationPeer,
            Network network, BufferPool bufferPool, MetaData stackMetaData) {
        super(sessionId, storage, sessionListener, originPeer, destinationPeer, network, bufferPool, stackMetaData);
    }

    @Override
    public Standard getStandard() {
        return Standard.Ro;
    }
    
    /** Sends the given Message */
    public void sendACA(MessageACA msg) {
        // An ACA answers an ACR that came from the origin peer, so it returns there with no
        // timeout.
        sendOriginPeer(msg);
    }

    /** Sends the given Message */
    public void sendACR(MessageACR msg, long timeout, TimeUnit unit) {
        sendDestinationPeer(msg, timeout, unit);
    }

    /** Sends the given Message */
    public void sendASA(MessageASA msg) {
        sendDestinationPeer(msg);
    }

    /** Sends the given Message */
    public void sendASR(MessageASR msg, long timeout, TimeUnit unit) {
        // ASR is a server-side request, so it travels toward the origin peer and carries a timeout
        // for its ASA.
        sendOriginPeer(msg, timeout, unit);
    }

    /** Sends the given Message */
    public void sendCCA(MessageCCA msg) {
        sendOriginPeer(msg);
    }

    /** Sends the given Message */
    public void sendCCR(MessageCCR msg, long timeout, TimeUnit unit) {
        sendDestinationPeer(msg, timeout, unit);
    }

    /** Sends the given Message */
    public void sendRAA(MessageRAA msg) {
        sendDestinationPeer(msg);
    }

    /** Sends the given Message */
    public void sendRAR(MessageRAR msg, long timeout, TimeUnit unit) {
        sendOriginPeer(msg, timeout, unit);
    }

  

}
