/*
 * Base for Diameter sessions, adding a failover switch and checks that run before a request goes
 * out. With failover off, sendRequest reports a retransmitted request as timed out instead of
 * sending it. Otherwise it finds a peer, checks that the peer supports the request's application
 * id, and hands the request to the base session. DiameterMessageHandler sets the flag from each
 * answer, and DiameterSessionFactory sets it when it restores a session.
 */
package com.zennetec.openblox.diameter.session;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.exceptions.PeerRouteException;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.session.Session;
import com.zennetec.openblox.core.session.SessionListener;
import com.zennetec.openblox.core.storage.Storage;
import com.zennetec.openblox.core.transport.MetaData;
import com.zennetec.openblox.core.transport.Network;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.exceptions.CommonApplicationIdException;
import com.zennetec.openblox.diameter.transport.DiameterMetaData;
import com.zennetec.openblox.diameter.utils.DiameterApplicationId;

import java.util.concurrent.TimeUnit;

public abstract class DiameterSession extends Session {

    /**
     * Defaults to true, so retransmitted requests are sent again until an answer or the factory
     * turns failover off.
     */
    private boolean performFailover = true;

    /**
     * @return the application this kind of session serves, or null for a session that serves no
     *         single application, such as a proxy or routing session
     */
    public DiameterApplicationId getSessionApplicationId() {
        return null;
    }

    public void setPerformFailover(boolean failover) {
        performFailover = failover;
    }

    public boolean isPerformFailover() {
        return performFailover;
    }

    protected DiameterSession(String sessionId, Storage storage, SessionListener listener,
                              Network network, BufferPool bufferPool, MetaData metaData) {
        super(sessionId, storage, listener, network, bufferPool, metaData);
    }

    @Override
    protected void sendRequest(Message request) throws ValidationException {
        // A retransmission with failover off is not sent. The listener's timeoutExpired is called
        // and the method returns, and the cast requires the listener to be a
        // DiameterSessionListener.
        if (!performFailover && ((DiameterRequest) request).isReTransmitted()) {
            ((DiameterSessionListener) listener).timeoutExpired(this, (DiameterRequest) request);
            return;
        }
        DiameterRequest diameterRequest = (DiameterRequest) request;
        Peer peer = getPeer(request);
        // A request with no peer raises PeerRouteException instead of being silently dropped.
        if (peer == null) {
            throw new PeerRouteException(request);
        }
        long applicationId = diameterRequest.getApplicationId();
        // A peer whose metadata does not list the request's application id causes
        // CommonApplicationIdException. The cast requires the peer metadata to be
        // DiameterMetaData.
        if (!((DiameterMetaData) peer.getMetaData()).isSupportingApplicationId(applicationId)) {
            throw new CommonApplicationIdException(peer.getHost(), diameterRequest);
        }
        super.sendRequest(request);
    }

    /**
     * Overriding this protected method in this package lets other classes here call it on a
     * session, since protected access across packages is otherwise limited to subclasses.
     */
    @Override
    protected void sendRequest(Message request, long timeout, TimeUnit timeUnit) throws ValidationException {
        super.sendRequest(request, timeout, timeUnit);
    }

    /**
     * Overridden for package access, like the timed send, so PooledDiameterSessionFactory can call
     * reset on a pooled session.
     */
    @Override
    protected void reset(String sessionId) {
        super.reset(sessionId);
    }
}
