/*
 * Creates and restores Diameter sessions of three kinds: ordinary sessions per standard, routing
 * sessions, and proxy sessions between two peers. A proxy can be created from a live request or
 * restored from stored host names; both paths check that the standard supports proxying and then
 * use openProxySession. openProxySession picks the SessionCreator registered for the standard. A
 * new routing session is built with the router's handler and added to storage, while a restored
 * one is only constructed. Most failures are logged and returned as null, so callers must check
 * for null.
 */
package com.zennetec.openblox.diameter.session;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.enums.StandardType;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.session.Session;
import com.zennetec.openblox.core.session.SessionCreator;
import com.zennetec.openblox.core.session.SessionFactory;
import com.zennetec.openblox.core.storage.StorageAccessor;
import com.zennetec.openblox.core.transport.Network;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.transport.Stack;
import com.zennetec.openblox.core.transport.TransportHelper;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.transport.DiameterProxySession;
import com.zennetec.openblox.diameter.transport.DiameterRouter;
import com.zennetec.openblox.diameter.transport.DiameterRoutingSession;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * SessionFactory creating Diameter sessions by Standard, including routing and proxy sessions.
 */
public class DiameterSessionFactory extends SessionFactory {
    private static final Logger logger = Logger.getLogger(DiameterSessionFactory.class.getName());

    private DiameterRouter router;

    public DiameterSessionFactory(Network transport, Stack stack) {
        super(transport, stack);
        // The stack's session manager is cast to DiameterRouter, and ressurectRoutingSession later
        // takes its routing session handler from it.
        router = (DiameterRouter) TransportHelper.getSessionManager(stack);
    }

    @Override
    public void init(Configuration config) {
        super.init(config);
    }

    /**
     * Stores routing session
     * @param request DIAMETER message
     * @param routingSessionHandler DIAMETER routing session handler
     * @return The new routing session instance
     */
    public DiameterRoutingSession getNewRoutingSession(
            DiameterRequest request, DiameterRouter.RoutingSessionHandler routingSessionHandler)
    {
        try {
            String sessionId = request.getSessionId();
            // A request without a Session-Id gets no routing session: a warning is logged and null
            // is returned.
            if (sessionId == null) {
                LoggingUtils.warning(logger, "No Session-Id Avp in "+request);
                return null;
            }
            DiameterRoutingSession session =
                    new DiameterRoutingSession(sessionId, storage, routingSessionHandler, bufferPool);
            // The session is stored right after construction. If storing throws, the catch below
            // logs the failure and returns null.
            StorageAccessor.addSession(storage, session);
            return session;
        } catch (Exception e) {
            LoggingUtils.warning(logger, "Failed to create routing session for "+request, e);
            return null;
        }
    }

    public DiameterProxySession createProxySession(DiameterRequest message, Peer src, Peer dest)
            throws ValidationException
    {
        Standard standard = message.getStandard();
        // A request with no standard is logged as unsupported and gets no proxy.
        if (standard == null) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.UNSUPPORTED, message, null);
            return null;
        }
        if ( ! isProxySupported(standard)) {
            LoggingUtils.warning(logger, "Proxy not supported.");
            return null;
        }
        // Unlike in getNewRoutingSession, a ValidationException from getSessionId here propagates
        // to the caller.
        return openProxySession(standard, message.getSessionId(), src, dest);
    }

    /**
     * Rebuilds a proxy from stored identifiers by resolving the origin and remote host names to
     * peers through the network. Either missing peer gives null with a warning.
     */
    public DiameterProxySession ressurectProxySession(
            String sessionId, Standard standard, String originHost, String remoteHost)
    {
        if ( ! isProxySupported(standard)) {
            LoggingUtils.warning(logger, "Proxy not supported.");
            return null;
        }
        Peer src = network.getPeer(originHost);
        if (src == null) {
            LoggingUtils.warning(logger, "PeerTable missing origin peer with host name "+originHost);
            return null;
        }
        Peer dest = network.getPeer(remoteHost);
        if (dest == null) {
            LoggingUtils.warning(logger, "PeerTable missing destination peer with host name "+remoteHost);
            return null;
        }
        return openProxySession(standard, sessionId, src, dest);
    }

    /**
     * Builds a routing session for an existing id without adding it to storage, unlike
     * getNewRoutingSession.
     */
    public DiameterRoutingSession ressurectRoutingSession(String sessionId) {
        return new DiameterRoutingSession(sessionId, storage, router.getRoutingSessionHandler(), bufferPool);
    }

    /**
     * Obtains a Session of the given standard for an existing Session-Id
     * @param sessionId DIAMETER Session-Id
     * @param standard DIAMETER Session standard type
     * @param performFailover DIAMETER Failover
     * @return The Session instance, or null if none could be obtained
     */
    public Session ressurectSession(String sessionId, Standard standard, boolean performFailover) {
        // createSession is overridable, so PooledDiameterSessionFactory can return a reused
        // session here. The cast requires every session created for a Diameter standard to be a
        // DiameterSession.
        DiameterSession session = (DiameterSession) createSession(sessionId, standard);
        if (session != null) {
            // The stored failover setting replaces the default of true, so a restored session
            // keeps its earlier retransmission behavior.
            session.setPerformFailover(performFailover);
        }
        return session;
    }

    @Override
    protected StandardType getStandardType() {
        return StandardType.Diameter;
    }

    private DiameterProxySession openProxySession(
            Standard standard, String id, Peer src, Peer dest)
    {
        // Creators are looked up by standard, and a standard with no registered creator is logged
        // and yields null.
        SessionCreator creator = factories.get(standard);
        if (creator == null) {
            LoggingUtils.log(
                    logger,
                    Level.WARNING,
                    LoggingEnum.CANNOT_CREATE_SESSION_APPLICATION_UNSUPPORTED,
                    standard,
                    null);
            return null;
        }

        // The creator receives the factory's storage, network, buffer pool and stack metadata, and
        // its result is cast to DiameterProxySession.
        return (DiameterProxySession) creator.createProxySession(
                id, storage, src, dest, network, bufferPool, stackMetadata);
    }

}
