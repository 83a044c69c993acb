/*
 * Fans events from the stack's overload manager, peer table, individual peers and thread manager
 * out to every registered NotificationHandler. init reads configuration flags and attaches small
 * forwarder objects to each enabled source. Each forwarder turns its source's callback into one
 * package-private notify method, and that method loops over the handler list. Handlers may be
 * added or removed at any time, including before init, but nothing is delivered for a category
 * until init has attached its forwarder.
 */
package com.zennetec.openblox.core.utils.notification;

import com.zennetec.openblox.core.enums.OverloadIndex;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.fsm.StateChangeListener;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.transport.PeerStateListener;
import com.zennetec.openblox.core.transport.PeerTable;
import com.zennetec.openblox.core.transport.PeerTableListener;
import com.zennetec.openblox.core.transport.Stack;
import com.zennetec.openblox.core.transport.TransportHelper;
import com.zennetec.openblox.core.transport.TransportStack;
import com.zennetec.openblox.core.utils.OverloadListener;
import com.zennetec.openblox.core.utils.OverloadManager;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.threads.ThreadExhaustionListener;

import java.net.SocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

public class NotificationDispatcher {

    static final Logger logger = Logger.getLogger(NotificationDispatcher.class.getName());

    private Stack stack;
    /**
     * Copy-on-write, so each notify loop iterates over a snapshot. A handler added or removed
     * during delivery neither disturbs the loop nor causes a ConcurrentModificationException, but
     * every add or remove copies the backing array.
     */
    private List<NotificationHandler> handlers;

    public NotificationDispatcher(Stack stack) {
        this.stack = stack;
        handlers = new CopyOnWriteArrayList<NotificationHandler>();
    }

    /**
     * Returns the result of List.add, which for this list is always true. Duplicates are therefore
     * kept, and a handler registered twice is called twice per event.
     */
    public boolean addNotificationHandler(NotificationHandler handler) {
        return handlers.add(handler);
    }

    /**
     * Removes only the first matching registration and returns false if the handler was not
     * registered.
     */
    public boolean removeNotificationHandler(NotificationHandler handler) {
        return handlers.remove(handler);
    }

    /**
     * Each of the four categories is switched on by its own boolean parameter; a disabled category
     * attaches nothing, so the matching handler methods are never called from here.
     */
    public void init(Configuration configuration) {
        if (configuration.getBooleanValue(Parameter.EnableOverloadNotifications)) {
            registerOverloadListeners(configuration);
        }

        // Peer-state events need two hooks. The table listener attaches a forwarder to peers
        // accepted later, and the loop below covers peers already in the table, which would
        // otherwise never report their state changes.
        if (configuration.getBooleanValue(Parameter.EnablePeerStateNotifications)) {
            PeerTable peerTable = stack.getPeerTable();
            peerTable.addPeerTableListener(new PeerTableForwarder(this));

            for (Peer peer : peerTable.getPeers()) {
                peer.addPeerStateListener(new PeerStateForwarder(this, peer.getHost()));
            }
        }

        if (configuration.getBooleanValue(Parameter.EnableMemoryUsageNotifications)) {
            // Memory usage is registered with fixed thresholds 0 and 1 rather than with the
            // configured factors used for the other two limits.
            stack.getOverloadManager().setOverloadListener(OverloadIndex.MemoryLimit, new MemoryUsageForwarder(this), 0L, 1L);
        }

        // The thread manager is reached only through a TransportStack, so the isInstance check
        // both gates the feature and keeps the cast below from throwing ClassCastException; for
        // other Stack types the parameter has no effect.
        if (configuration.getBooleanValue(Parameter.EnableThreadExhaustionNotifications)
            && TransportStack.class.isInstance(stack)) {
            TransportHelper.getThreadManager((TransportStack)stack).setThreadExhaustionListener(new ThreadExhaustionForwarder(this));
        }
    }

    /**
     * Each notify method calls the handlers in registration order on the caller's thread. Nothing
     * catches exceptions, so if one handler throws, the exception propagates and the remaining
     * handlers miss that event.
     */
    void notifyOverloadCeased(OverloadIndex overloadIndex, long value) {
        for (NotificationHandler h : handlers) {
            h.overloadCeased(overloadIndex, value);
        }
    }

    void notifyOverloadDetected(OverloadIndex overloadIndex, long value) {
        for (NotificationHandler h : handlers) {
            h.overloadDetected(overloadIndex, value);
        }
    }

    void peerAccepted(Peer peer) {
        for (NotificationHandler h : handlers) {
            h.peerAccepted(peer);
        }
    }

    void peerRemoved(Peer peer) {
        for (NotificationHandler h : handlers) {
            h.peerRemoved(peer);
        }
    }

    void connectionRejected(SocketAddress ipPort) {
        for (NotificationHandler h : handlers) {
            h.connectionRejected(ipPort);
        }
    }

    void notifyOriginStateIdChanged(String host, long oldId, long newId) {
        for (NotificationHandler h : handlers) {
            h.originStateIdChanged(host, oldId, newId);
        }
    }

    void notifyPeerStateChanged(String host, Enum oldState, Enum newState) {
        for (NotificationHandler h : handlers) {
            h.peerStateChanged(host, oldState, newState);
        }
    }

    void notifyStateChanged(String host, Enum oldState, Enum newState) {
        for (NotificationHandler h : handlers) {
            h.stateChanged(host, oldState, newState);
        }
    }

    void notifyThreadExhaustedWithError(Thread thread, Runnable task, Throwable error) {
        for (NotificationHandler h : handlers) {
            h.threadExhaustedWithError(thread, task, error);
        }
    }

    void notifyThreadExhausted(Thread thread, Runnable task) {
        for (NotificationHandler h : handlers) {
            h.threadExhausted(thread, task);
        }
    }

    /**
     * Turns the two configured factors into absolute thresholds for the opened-sessions and
     * handler-queue limits. For example, with factors 0.8 and 0.9 and OpenedSessionsMaximum 1000,
     * the session thresholds are 800 and 900.
     */
    private void registerOverloadListeners(Configuration configuration) {
        OverloadManager overloadManager = stack.getOverloadManager();

        double lowThresholdFactor = configuration.getDoubleValue(Parameter.NotificationsOverloadLowThresholdFactor);
        double highThresholdFactor = configuration.getDoubleValue(Parameter.NotificationsOverloadHighThresholdFactor);
        int sessionsMax = configuration.getIntValue(Parameter.OpenedSessionsMaximum);
        int queueCapacity = configuration.getIntValue(Parameter.HandlerQueueCapacity);
        // The long cast truncates toward zero, so 0.85 * 999 = 849.15 becomes 849.
        long sessionsLowThreshold = (long)(lowThresholdFactor * sessionsMax);
        long sessionsHighThreshold = (long)(highThresholdFactor * sessionsMax);
        long queueLowThreshold = (long)(lowThresholdFactor * queueCapacity);
        long queueHighThreshold = (long)(highThresholdFactor * queueCapacity);

        // Each OverloadForwarder carries its own OverloadIndex, so the shared notify methods can
        // tell handlers which limit fired.
        overloadManager.setOverloadListener(OverloadIndex.OpenedSessionsLimit, new OverloadForwarder(OverloadIndex.OpenedSessionsLimit, this), sessionsLowThreshold, sessionsHighThreshold);
        overloadManager.setOverloadListener(OverloadIndex.HandlerQueueLimit, new OverloadForwarder(OverloadIndex.HandlerQueueLimit, this), queueLowThreshold, queueHighThreshold);
    }

    /**
     * Relays thread manager callbacks: taskFailed is mapped to threadExhaustedWithError, and
     * threadExhausted keeps its name.
     */
    static class ThreadExhaustionForwarder implements ThreadExhaustionListener {

        private final NotificationDispatcher dispatcher;

        public ThreadExhaustionForwarder(NotificationDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        @Override
        public void taskFailed(Thread thread, Runnable task, Throwable error) {
            dispatcher.notifyThreadExhaustedWithError(thread, task, error);
        }

        @Override
        public void threadExhausted(Thread thread, Runnable task) {
            dispatcher.notifyThreadExhausted(thread, task);
        }
    }

    /**
     * Works like OverloadForwarder, but with the index fixed to MemoryLimit.
     */
    static class MemoryUsageForwarder implements OverloadListener {

        private final NotificationDispatcher dispatcher;

        public MemoryUsageForwarder(NotificationDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        @Override
        public void overloadCeased(long value) {
            dispatcher.notifyOverloadCeased(OverloadIndex.MemoryLimit, value);
        }

        @Override
        public void overloadDetected(long value) {
            dispatcher.notifyOverloadDetected(OverloadIndex.MemoryLimit, value);
        }
    }

    /**
     * Adapts a state-machine listener by adding the host given at construction and dropping the
     * sourceEnum argument, which handlers never receive.
     */
    static class StateChangeForwarder implements StateChangeListener {
        private final NotificationDispatcher dispatcher;
        private final String host;

        public StateChangeForwarder(NotificationDispatcher dispatcher, String host) {
            this.dispatcher = dispatcher;
            this.host = host;
        }

        @Override
        public void stateChanged(Enum sourceEnum, Enum oldState, Enum newState) {
            dispatcher.notifyStateChanged(host, oldState, newState);
        }
    }

    /**
     * One instance is made per peer and holds that peer's host, so handlers can tell which peer
     * changed; the sourceEnum argument is dropped.
     */
    static class PeerStateForwarder implements PeerStateListener {
        private final NotificationDispatcher dispatcher;
        private final String host;

        public PeerStateForwarder(NotificationDispatcher dispatcher, String host) {
            this.dispatcher = dispatcher;
            this.host = host;
        }

        @Override
        public void originStateIdChanged(long oldOriginStateId, long newOriginStateId) {
            dispatcher.notifyOriginStateIdChanged(host, oldOriginStateId, newOriginStateId);
        }

        @Override
        public void stateChanged(Enum sourceEnum, Enum oldState, Enum newState) {
            dispatcher.notifyPeerStateChanged(host, oldState, newState);
        }
    }

    static class PeerTableForwarder implements PeerTableListener {
        private final NotificationDispatcher dispatcher;

        public PeerTableForwarder(NotificationDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        /**
         * Handlers are notified first, and then a PeerStateForwarder is attached so that this
         * peer's later state changes also reach them; this is the counterpart of the loop in init
         * for peers already present.
         */
        @Override
        public void peerAccepted(Peer peer) {
            dispatcher.peerAccepted(peer);
            peer.addPeerStateListener(new PeerStateForwarder(dispatcher, peer.getHost()));
        }

        @Override
        public void peerRemoved(Peer peer) {
            dispatcher.peerRemoved(peer);

        }

        @Override
        public void connectionRejected(SocketAddress remoteAddress) {
            dispatcher.connectionRejected(remoteAddress);
        }
    }

    static class OverloadForwarder implements OverloadListener {
        private final OverloadIndex overloadIndex;
        private final NotificationDispatcher dispatcher;

        public OverloadForwarder(OverloadIndex overloadIndex, NotificationDispatcher dispatcher) {
            this.dispatcher = dispatcher;
            this.overloadIndex = overloadIndex;
        }

        @Override
        public void overloadCeased(long value) {
            dispatcher.notifyOverloadCeased(overloadIndex, value);

        }

        @Override
        public void overloadDetected(long value) {
            dispatcher.notifyOverloadDetected(overloadIndex, value);
        }
    }
}
