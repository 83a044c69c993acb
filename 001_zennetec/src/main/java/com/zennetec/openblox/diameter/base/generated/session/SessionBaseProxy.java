package com.zennetec.openblox.diameter.base.generated.session;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.session.SessionListener;
import com.zennetec.openblox.core.storage.Storage;
import com.zennetec.openblox.core.transport.MetaData;
import com.zennetec.openblox.core.transport.Network;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.base.generated.event.MessageACA;
import com.zennetec.openblox.diameter.base.generated.event.MessageACR;
import com.zennetec.openblox.diameter.base.generated.event.MessageASA;
import com.zennetec.openblox.diameter.base.generated.event.MessageASR;
import com.zennetec.openblox.diameter.base.generated.event.MessageRAA;
import com.zennetec.openblox.diameter.base.generated.event.MessageRAR;
import com.zennetec.openblox.diameter.base.generated.event.MessageSTA;
import com.zennetec.openblox.diameter.base.generated.event.MessageSTR;
import com.zennetec.openblox.diameter.transport.DiameterProxySession;

import java.util.concurrent.TimeUnit;

/**
 * Proxy session relaying base application traffic between two peers. ACR and STR go to the
 * destination peer and their answers go back to the origin peer. ASR and RAR go to the origin peer
 * and their answers go to the destination peer.
 */
public class SessionBaseProxy extends DiameterProxySession {
    
    /**
     * Package-private, so code outside this package gets proxy sessions through
     * AppSessionFactory.createProxySession.
     */
    SessionBaseProxy(String sessionId, Storage storage, SessionListener listener, Peer originPeer, Peer destinationPeer, Network network, BufferPool bufferPool, MetaData stackMetadata) {
        super(sessionId, storage, listener, originPeer, destinationPeer, network, bufferPool, stackMetadata);
    }
    
    @Override
    public Standard getStandard() {
        return Standard.Base;
    }
    
    /*
     * ACA
     */
    
    /**
     * Sends baseApp ACA to the origin peer.
     * 
     */
    public void sendACA(MessageACA aca) {
        // Unlike the client and server sessions, the proxy sends have no released check and no
        // listener hook, and they return nothing. Answers reach the SessionListenerBaseProxy
        // handlers instead.
        sendOriginPeer(aca);
    }
    
    /*
     * ACR
     */
    
    /**
     * Sends a baseApp ACR message to the destination peer
     * @param request Message to send
     * @param timeout - The timeout amount
     * @param unit - The time unit of the timeout argument
     */
    public void sendACR(MessageACR request, long timeout, TimeUnit unit) {
        // The ACA is not returned here; the listener's handleIncomingACA receives it together with
        // this request.
        sendDestinationPeer(request, timeout, unit);
    }
    
    /*
     * ASA
     */
    
    /**
     * Sends baseApp ASA to the destination peer.
     * 
     */
    public void sendASA(MessageASA asa) {
        sendDestinationPeer(asa);
    }
    
    /*
     * ASR
     */
    
    /**
     * Sends a baseApp ASR message to the origin peer
     * @param request Message to send
     * @param timeout - The timeout amount
     * @param unit - The time unit of the timeout argument
     */
    public void sendASR(MessageASR request, long timeout, TimeUnit unit) {
        sendOriginPeer(request, timeout, unit);
    }
    
    /*
     * RAA
     */
    
    /**
     * Sends baseApp RAA to the destination peer.
     * 
     */
    public void sendRAA(MessageRAA raa) {
        sendDestinationPeer(raa);
    }
    
    /*
     * RAR
     */
    
    /**
     * Sends a baseApp RAR message to the origin peer
     * @param request Message to send
     * @param timeout - The timeout amount
     * @param unit - The time unit of the timeout argument
     */
    public void sendRAR(MessageRAR request, long timeout, TimeUnit unit) {
        sendOriginPeer(request, timeout, unit);
    }
    
    /*
     * STA
     */
    
    /**
     * Sends baseApp STA to the origin peer.
     * 
     */
    public void sendSTA(MessageSTA sta) {
        sendOriginPeer(sta);
    }
    
    /*
     * STR
     */
    
    /**
     * Sends a baseApp STR message to the destination peer
     * @param request Message to send
     * @param timeout - The timeout amount
     * @param unit - The time unit of the timeout argument
     */
    public void sendSTR(MessageSTR request, long timeout, TimeUnit unit) {
        sendDestinationPeer(request, timeout, unit);
    }
    
}
