/*
 * Routes incoming Diameter requests according to their Route-Record, Destination-Host and
 * Destination-Realm, and the realm's local action. The flow starts in decode. A true result means
 * the router has already answered or sent the request. A false result leaves the request to the
 * caller. Forwarded and relayed requests get a routing session bound to routingSessionHandler, and
 * prepareProxy swaps their hop-by-hop id. That handler later restores the id, returns the answer
 * to the origin peer and releases the session. init must run before decode, because the statistics
 * counters only exist after it. setSessionFactory must run before any request is forwarded or
 * proxied.
 */
package com.zennetec.openblox.diameter.transport;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.enums.LocalAction;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.exceptions.PeerRouteException;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.session.Session;
import com.zennetec.openblox.core.session.SessionFactory;
import com.zennetec.openblox.core.storage.Storage;
import com.zennetec.openblox.core.storage.StorageAccessor;
import com.zennetec.openblox.core.transport.ChannelPeer;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.transport.PeerTable;
import com.zennetec.openblox.core.transport.Realm;
import com.zennetec.openblox.core.transport.RedirectListener;
import com.zennetec.openblox.core.transport.TransportHelper;
import com.zennetec.openblox.core.transport.Transport2;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.core.utils.statistic.StatisticEnum;
import com.zennetec.openblox.core.utils.statistic.StatisticRecord;
import com.zennetec.openblox.diameter.base.generated.avp.AvpDestinationHost;
import com.zennetec.openblox.diameter.base.generated.avp.AvpDestinationRealm;
import com.zennetec.openblox.diameter.base.generated.avp.AvpRouteRecord;
import com.zennetec.openblox.diameter.coding.AnswerWithResult;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterCodecUtils;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.enums.ResultCode;
import com.zennetec.openblox.diameter.session.DiameterSession;
import com.zennetec.openblox.diameter.session.DiameterSessionFactory;
import com.zennetec.openblox.diameter.session.DiameterSessionListener;

import java.nio.ByteBuffer;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * @description An implementation of the Diameter Routing Function
 *
 */
public class DiameterRouter implements Transport2 {
    private static final Logger logger = Logger.getLogger(DiameterRouter.class.getName());
    private final BufferPool bufferPool;
    private final CapabilitiesExchange capabilitiesExchange;
    /**
     * Created in init. The counters in it are incremented directly by forward, routeToRealmPeer
     * and redirect.
     */
    private RouterStatistics statistics;
    private final RealmTable realmTable;
    private final PeerTable peerTable;
    /**
     * Cast to DiameterSessionFactory wherever a routing or proxy session is made, so it must be
     * that type.
     */
    private SessionFactory sessionFactory;
    /**
     * Taken from the session factory in setSessionFactory and used by proxy to look up and store
     * proxy sessions.
     */
    private Storage storage;
    private DiameterAnswerHandler redirectListener;
    /**
     * The configured host name. It is compared with Destination-Host and with Route-Record
     * identities to detect local delivery and loops.
     */
    private String localHost;
    /**
     * One shared listener for every routing session this router creates, so answers for all
     * forwarded requests pass through it.
     */
    private final RoutingSessionHandler routingSessionHandler;

    public DiameterRouter(RealmTable realmTable, PeerTable peerTable, BufferPool bufferPool, CapabilitiesExchange capabilitiesExchange) {
        this.realmTable = realmTable;
        this.peerTable = peerTable;
        this.bufferPool = bufferPool;
        this.capabilitiesExchange = capabilitiesExchange;
        // Statistics are left null here and are only built in init.
        routingSessionHandler = new RoutingSessionHandler();
    }

    public void init(Configuration config) {
        localHost = config.getHost();
        // The statistics object is replaced on each call, so calling init again resets all three
        // counters to zero.
        statistics = new RouterStatistics(this);
    }

    public Set<StatisticRecord> getStatisticRecords() {
        return statistics.getRecords();
    }

    public String getName() {
        return toString();
    }

    public void setSessionFactory(SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
        this.storage = sessionFactory.getStorage();
    }

    public DiameterAnswerHandler getRedirectListener() {
        return redirectListener;
    }

    public void setRedirectListener(RedirectListener redirectListener) {
        // The cast means only a DiameterAnswerHandler can be set; any other RedirectListener fails
        // with a ClassCastException.
        this.redirectListener = (DiameterAnswerHandler)redirectListener;
    }

    public RoutingSessionHandler getRoutingSessionHandler() {
        return routingSessionHandler;
    }

    public boolean decode(Message message, ChannelPeer channelPeer) throws ValidationException {
        DiameterRequest request = (DiameterRequest)message;
        // A Route-Record holding this host means the request has already passed through here. It
        // is answered with LOOP_DETECTED before anything else, and the matching AVP is attached as
        // the failed AVP.
        DiameterAvp loopAvp = findLoopAvp(request);
        if (loopAvp != null){
            // DIAMETER_LOOP_DETECTED
            sendErrorAnswer(request, ResultCode.LOOP_DETECTED, loopAvp);
            return true;
        }
        // Non-proxiable requests are never routed and are left to the caller.
        if (!request.isProxiable()) {
            return false;
        }
        ChannelPeer destinationPeer = null;
        try {
            String destinationHost = request.getDestinationHost();
            // A request addressed to this host is for local processing.
            if (destinationHost.equals(localHost)) {
                return false;
            }
            destinationPeer = (ChannelPeer)peerTable.getPeer(destinationHost);
            // A known peer that is not okay is treated like an unknown one, so the realm decides
            // the route.
            if (destinationPeer != null && !destinationPeer.isOkay()) {
                destinationPeer = null;
            }
        } catch (ValidationException e) {}
        LocalAction localAction = null;
        Realm realm = null;
        try {
            String destinationRealm = request.getDestinationRealm();
            realm = realmTable.getRealm(destinationRealm, request.getApplicationId());
            // Realms are keyed by both name and application id, so a realm configured for a
            // different application also gives REALM_NOT_SERVED.
            if (realm == null || !realm.isActive()) {
                // DIAMETER_REALM_NOT_SERVED, with the Destination-Realm AVP
                sendErrorAnswer(request, ResultCode.REALM_NOT_SERVED, request.getAvp(AvpDestinationRealm.code, 0L));
                return true;
            }
        } catch (ValidationException e) {
            // DIAMETER_MISSING_AVP
            sendErrorAnswer(request, ResultCode.MISSING_AVP, null);
            return true;
        }
        localAction = realm.getLocalAction();
        switch (localAction) {
            case LOCAL:
                // With no usable destination peer, a LOCAL realm means the request is handled
                // here.
                if (destinationPeer == null) {
                    return false;
                }
                // Destination-Host is connected, Forward Conflict (Realm is LOCAL)
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.ROUTER_FORWARD_CONFLICT, destinationPeer, request, null);
                this.forward(request, channelPeer, destinationPeer);
                return true;
            case RELAY:
                // A connected Destination-Host always wins over realm peer selection for RELAY.
                if (destinationPeer == null) {
                    // No Destination-Host, Destination-Realm is RELAY, Route to
                    // external Realm
                    this.routeToRealmPeer(request, channelPeer, realm);
                    return true;
                } else {
                    this.forward(request, channelPeer, destinationPeer);
                    return true;
                }
            case PROXY:
                // PROXY only records a proxy session and returns false, so the request is still
                // delivered by the base stack, unless no realm peer can be selected.
                if (destinationPeer == null) {
                    // No Destination-Host, Destination-Realm is PROXY, Base stack continues processing
                    return this.routeByRealm(request, realm);
                }
                // Destination-Host is connected, Realm is PROXY, Base stack continues processing
                this.proxy(request, destinationPeer);
                return false;
            case REDIRECT:
                // REDIRECT ignores any connected Destination-Host and always answers with the
                // realm's redirect hosts.
                this.redirect(request, realm);
                return true;
            default:
                // Any other local action is logged and the request is left to the caller.
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.UNEXPECTED, localAction, null);
                return false;
        }// end of switch
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(this.getClass().getSimpleName());
        // The name shown by getName and in logs comes from the host of the local capabilities URI.
        builder.append("[").append(capabilitiesExchange.getURI().getHost()).append("]");
        return builder.toString();
    }

    /**
     * The order matters. The message is finalized first, then a Route-Record with the host from
     * the given peer's metadata is added. Last, the hop-by-hop id is saved and replaced from the
     * buffer pool, so callers must read the original id before calling this.
     */
    void prepareProxy(DiameterRequest m, Peer peer) {
        DiameterCodecUtils.finalizeMessage(m);
        DiameterCodecUtils.addRouteRecord(m, peer.getMetaData().getURI().getHost());
        DiameterCodecUtils.saveAndReplaceHopByHop(m, bufferPool);
    }

    private void redirect(DiameterRequest request, Realm realm) {
        String sessionId = null;
        try {
            // A missing Session-Id does not stop the redirect; the answer is built without one.
            sessionId = request.getSessionId();
        } catch (ValidationException e) {}
        // DIAMETER_REDIRECT_INDICATION
        AnswerWithResult answer = this.createMessage(request.getCommandCode(), request.getHopByHopIdentifier(), request.getEndToEndIdentifier(),
            request.getApplicationId(), sessionId, ResultCode.REDIRECT_INDICATION, null);
        // The redirect hosts come from the realm configuration, not from the request.
        DiameterCodecUtils.addRedirectHosts(realm, answer);
        if (redirectListener != null) {
            // The listener sees the answer before it is sent back to the origin peer.
            redirectListener.onAnswerReceived(answer);
        }
        ChannelPeer peer = (ChannelPeer)MessageHelper.getOriginPeer(request);
        LoggingUtils.log(logger, Level.FINER, LoggingEnum.MESSAGE_REDIRECTING, peer, answer, null);
        try {
            TransportHelper.processMessage(peer, answer);
            // The counter only grows once the answer was handed to the origin peer without an
            // exception.
            ++statistics.redirectedCount;
        } catch (PeerRouteException ex) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_SEND_MESSAGE, answer, ex);
        } catch (ValidationException ex) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_SEND_MESSAGE, answer, ex);
        }
    }

    /**
     * peer is the channel the request arrived on and only feeds prepareProxy; destinationPeer
     * receives the request. The routing session is created first, so a request that cannot be
     * tracked is answered with UNABLE_TO_DELIVER and never sent.
     */
    private void forward(DiameterRequest request, ChannelPeer peer, ChannelPeer destinationPeer) {
        DiameterRoutingSession selfSession;
        try {
            selfSession = ((DiameterSessionFactory)sessionFactory).getNewRoutingSession(request, 
                          routingSessionHandler);
        } catch (Exception ex) {
            LoggingUtils.warning(logger, "Could not create Routing session", ex);
            // DIAMETER_UNABLE_TO_DELIVER, with the Destination-Host AVP
            sendErrorAnswer(request,
                            ResultCode.UNABLE_TO_DELIVER,
                            request.getAvp(AvpDestinationHost.code, 0L));
            return;
        }
        // Captured before prepareProxy replaces it, so an error answer still carries the id the
        // origin peer used.
        long hopByHopId = request.getHopByHopIdentifier();
        this.prepareProxy(request, peer);
        MessageHelper.setDestinationPeer(request, destinationPeer);
        LoggingUtils.log(logger, Level.FINER, LoggingEnum.FORWARDING, request, destinationPeer, null);
        try {
            TransportHelper.sendRequestMessage(destinationPeer, request);
            ++statistics.forwardedCount;
        } catch (Exception ex) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_FORWARD, destinationPeer, request, ex);
            // The answer uses the saved original id, and the session is released because no answer
            // will arrive for it.
            sendErrorAnswer(request, hopByHopId, ResultCode.UNABLE_TO_DELIVER, null);
            selfSession.release();
        }
    }

    /**
     * Same flow as forward, except that the destination comes from realm.selectPeer after the
     * request has been prepared.
     */
    private void routeToRealmPeer(DiameterRequest request, ChannelPeer peer, Realm realm) {
        // Checked again here, so this method also rejects looping requests when it is called on
        // its own.
        DiameterAvp loopAvp = findLoopAvp(request);
        if (loopAvp != null) {
            sendErrorAnswer(request, ResultCode.LOOP_DETECTED, loopAvp);
            return;
        }
        DiameterRoutingSession selfSession;
        try {    
            selfSession = ((DiameterSessionFactory)sessionFactory).getNewRoutingSession(request,
                          routingSessionHandler);
        } catch (Exception ex) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_CREATE_FOR, DiameterRoutingSession.class.getSimpleName(), request, ex);
            sendErrorAnswer(request,
                            ResultCode.UNABLE_TO_DELIVER,
                            request.getAvp(AvpDestinationHost.code, 0L));
            return;
        }
        long hopByHopId = request.getHopByHopIdentifier();
        this.prepareProxy(request, peer);
        // The peer is selected after prepareProxy, so the selector sees the request with the added
        // Route-Record and new hop-by-hop id.
        ChannelPeer destinationPeer = (ChannelPeer)realm.selectPeer(request);
        if (destinationPeer != null) {
            MessageHelper.setDestinationPeer(request, destinationPeer);
            LoggingUtils.log(logger, Level.FINER, LoggingEnum.ROUTING_REQUEST_TP_PEER, request, destinationPeer, null);
            try {
                TransportHelper.sendRequestMessage(destinationPeer, request);
                ++statistics.routedCount;
                // Only a successful send skips the shared failure path below.
                return;
            } catch (Exception ex) {
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_ROUTE_MESSAGE, request, destinationPeer, ex);
            }
        }
        // Reached both when no peer was selected and when sending to the selected peer failed.
        // Either way the origin gets UNABLE_TO_DELIVER with its original hop-by-hop id, and the
        // routing session is released.
        LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_ROUTE_MESSAGE, request, realm, null);
        sendErrorAnswer(request, hopByHopId, ResultCode.UNABLE_TO_DELIVER, null);
        selfSession.release();
    }

    /**
     * Used for PROXY realms without a usable Destination-Host. A false result lets the caller
     * deliver the request after a proxy session has been recorded.
     */
    private boolean routeByRealm(DiameterRequest request, Realm realm) throws ValidationException {
        ChannelPeer peer = (ChannelPeer)realm.selectPeer(request);
        if (peer == null) {
            LoggingUtils.warning(logger, "Failed routing to " + realm + ' ' + request);
            // No peer in the realm gives 3002, with the Destination-Realm AVP attached; the request
            // is then answered.
            sendErrorAnswer(request, ResultCode.UNABLE_TO_DELIVER,
                    request.getAvp(AvpDestinationRealm.code, 0L));
            return true;
        }
        this.proxy(request, peer);
        return false;
    }

    /**
     * A proxy session is only created when storage has no session yet for this Session-Id, so
     * later requests of the same session reuse the first one. A null from the factory stores
     * nothing. A request without a Session-Id throws ValidationException out of decode.
     */
    private void proxy(DiameterRequest request, ChannelPeer peer) throws ValidationException {
        if (StorageAccessor.getSession(storage, request.getSessionId()) == null) {
            DiameterProxySession proxySession = ((DiameterSessionFactory)sessionFactory).createProxySession(request,
                                                MessageHelper.getOriginPeer(request), peer);
            if (proxySession != null) {
                StorageAccessor.addSession(storage, proxySession);
            }
        }
    }

    // Looks for a Route-Record AVP naming this host
    private DiameterAvp findLoopAvp(DiameterRequest request) {
        // Every Route-Record AVP is cast to DiameterIdentityAvp and compared exactly with
        // localHost; the first match is returned.
        for (DiameterAvp avp : request.getAvpList(AvpRouteRecord.code, 0L)) {
            if (((DiameterIdentityAvp)avp).getDiameterIdentity().equals(localHost)) {
                return avp;
            }
        }
        return null;
    }

    /**
     * Uses the request's current hop-by-hop id, so it must only be called before prepareProxy has
     * replaced it.
     */
    private void sendErrorAnswer(DiameterRequest request, long resultCode, DiameterAvp failedAvp) {
        sendErrorAnswer(request, request.getHopByHopIdentifier(), resultCode, failedAvp);
    }

    /**
     * The answer goes back to the request's origin peer. Send failures are only logged at FINE,
     * and nothing else is tried.
     */
    private void sendErrorAnswer(DiameterRequest request, long hopByHopId, long resultCode, DiameterAvp failedAvp) {
        String sessionId = null;
        try {
            // A missing Session-Id is allowed and leads to an answer without one.
            sessionId = request.getSessionId();
        } catch (ValidationException ex) {}
        AnswerWithResult msg = this.createMessage(request.getCommandCode(),
                hopByHopId, request.getEndToEndIdentifier(),
                request.getApplicationId(), sessionId, resultCode, failedAvp);
        ChannelPeer peer = (ChannelPeer)MessageHelper.getOriginPeer(request);
        try {
            LoggingUtils.log(logger, Level.FINE, LoggingEnum.SENDING_ERROR_ANSWER_TO, peer, resultCode, msg, null);
            TransportHelper.processMessage(peer, msg);
        } catch (PeerRouteException ex) {
            LoggingUtils.log(logger, Level.FINE, LoggingEnum.FAILED_TO_SEND_MESSAGE, msg, ex);
        } catch (ValidationException ex) {
            LoggingUtils.log(logger, Level.FINE, LoggingEnum.FAILED_TO_SEND_MESSAGE, msg, ex);
        }
    }

    /**
     * Hop-by-hop and end-to-end ids are copied from the request so the receiver can match the
     * answer. The int cast keeps the low 32 bits, for example 0xFFFFFFFFL becomes -1 with the same
     * bits on the wire. failedAvp is added together with the result code and may be null.
     */
    private AnswerWithResult createMessage(int commandCode, long hopByHopId, long endToEndId, long applicationId, String sessionId, long resultCode, DiameterAvp failedAvp) {
        // Each answer takes a fresh buffer from the shared pool.
        ByteBuffer buffer = bufferPool.getBufferWrapper(false).getBuffer();
        AnswerWithResult answer = new AnswerWithResult(buffer, commandCode, applicationId, (int)hopByHopId, (int)endToEndId);
        DiameterCodecUtils.addRoutingAvps(answer, sessionId, null, null, capabilitiesExchange);
        answer.addResultCode(resultCode, failedAvp);
        return answer;
    }

    static class RouterStatistics {
        private final DiameterRouter router;
        long routedCount = 0;
        long forwardedCount = 0;
        long redirectedCount = 0;

        RouterStatistics(DiameterRouter router) {
            this.router = router;
        }

        /**
         * Builds a new set on each call from the current counter values, in the fixed order
         * routed, forwarded, redirected.
         */
        Set<StatisticRecord> getRecords() {
            Set<StatisticRecord> records = new LinkedHashSet<StatisticRecord>();
            records.add(new StatisticRecord(StatisticEnum.RouteMessages, routedCount, router));
            records.add(new StatisticRecord(StatisticEnum.ForwardMessages, forwardedCount, router));
            records.add(new StatisticRecord(StatisticEnum.RedirectMessages, redirectedCount, router));
            return records;
        }
    }

    /**
     * Handles answers and timeouts for the routing sessions made by forward and routeToRealmPeer;
     * it never serves incoming requests itself.
     */
    public static class RoutingSessionHandler extends DiameterSessionListener {
        private static final Logger logger = Logger.getLogger(RealmTable.class.getName());

        @Override
        public Enum getState() {
            return null;
        }

        @Override
        protected void handleRequest(Session session, Message message) {
            // Routing sessions only relay answers, so a request reaching this handler is rejected.
            throw new UnsupportedOperationException();
        }

        @Override
        protected void receivedErrorMessage(DiameterSession session,
                                            DiameterRequest request,
                                            DiameterAnswer error) {
            // Error and success answers take the same path and both go to the origin peer of the
            // original request.
            routeAnswer(error, (DiameterRoutingSession)session,
                        MessageHelper.getOriginPeer(request));
        }

        @Override
        protected void receivedSuccessMessage(DiameterSession session,
                                              DiameterRequest request,
                                              DiameterAnswer answer) {
            routeAnswer(answer, (DiameterRoutingSession)session,
                        MessageHelper.getOriginPeer(request));
        }

        @Override
        protected void timeoutExpired(DiameterSession session,
                                      DiameterRequest request) {
            // A timeout is only logged here; nothing is sent back to the origin peer.
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.MESSAGE_TIMEOUT_EXPIRED, request, session, null);
        }

        private void routeAnswer(DiameterAnswer answer, DiameterRoutingSession selfSession, Peer origin) {
            LoggingUtils.log(logger, Level.FINER, LoggingEnum.MESSAGE_ROUTING_BACK, origin, answer, null);
            // Puts back the hop-by-hop id saved by prepareProxy, so the origin peer can match the
            // answer to its request.
            DiameterCodecUtils.restoreHopByHop(answer);
            try {
                TransportHelper.processMessage(origin, answer);
            } catch (PeerRouteException ex) {
                LoggingUtils.log(logger, Level.FINE, LoggingEnum.FAILED_TO_SEND_MESSAGE, answer, ex);
            } catch (ValidationException ex) {
                LoggingUtils.log(logger, Level.FINE, LoggingEnum.FAILED_TO_SEND_MESSAGE, answer, ex);
            }
            // Released whether or not the send succeeded.
            selfSession.release();
        }
    }
}
