package com.zennetec.openblox.core.transport;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.exceptions.OverloadException;
import com.zennetec.openblox.core.exceptions.PeerRouteException;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.logging.StringUtils;
import com.zennetec.openblox.core.utils.statistic.StatisticProducer;
import com.zennetec.openblox.core.utils.threads.Finishable;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class Peer implements StatisticProducer {
    // -------------------------------------------------------------------------
    // STATIC FIELDS
    // -------------------------------------------------------------------------
    /**
     * The parent class logger
     */
    private static final Logger logger = Logger.getLogger(Peer.class.getName());

    // -------------------------------------------------------------------------
    // FIELDS
    // -------------------------------------------------------------------------
    /**
     * The host meta data for peers to connect remotely
     */
    protected final MetaData metaData;
    /**
     * The default state machine of the channel to handle transitions
     */
    protected PeerStateMachine stateMachine;
    /**
     * Whether this peer might try to connect or not during initialize
     */
    protected boolean connecting;
    /**
     * A table of pending request currently held by the stack and waiting for replies from peers
     */
    protected final ConcurrentHashMap<Long, Object> pendingRequests = new ConcurrentHashMap<Long, Object>();
    /**
     * The maximum amount of pending request this peer might hold before rejecting any new request
     */
    protected int pendingRequestsCapacity;
    /**
     * the pendingRequest concurrent counter
     */
    protected AtomicInteger pendingRequestsCount = new AtomicInteger(0);
    /**
     * The stack to which this peer belongs to
     */
    protected final Stack stack;
    /**
     * A collection of listeners waiting for state change
     */
    protected final Set<PeerStateListener> stateListeners = new HashSet<PeerStateListener>();
    /**
     * The peer current state that indicates whether the peer is connecting / open / busy or closed
     */
    private PeerState state = PeerState.CLOSE;

    /**
     * Maximum sending rate allowed for the peer
     */
    protected long maximumRate;
    private ConnectionListener connectionListener;
    private HandshakeListener handshakeListener;
    private DisconnectListener disconnectListener;
    private KeepAliveListener keepAliveListener;


    // -------------------------------------------------------------------------
    // PROTECTED ABSTRACT METHODS
    // -------------------------------------------------------------------------
    /**
     * Routes a message upstream to a peer according to implementation
     *
     * @param message The request to route
     * @throws PeerRouteException
     */
    protected abstract void route(Message message) throws PeerRouteException,
                                                          ValidationException;

    /**
     * Sends a message to destination according to implementation
     *
     * @param message The message to send
     * @throws ValidationException
     */
    protected abstract void sendRequest(Message message) throws ValidationException ;

    /**
     * Creates a peer for the given stack and meta data
     */
    protected Peer(Stack stack, MetaData metaData) {
        this.stack = stack;
        if (metaData == null) {
            this.metaData = null;
        }
        else {
            this.metaData = metaData;
        }
    }

    protected void notifyPeerTable() {
        stack.getPeerTable().invalidate();
    }
    /**
     * Setting the current state again does nothing: no log, no table invalidation, no listener
     * calls.
     */
    protected void setState(PeerState newState) {
        if (state == newState) {
            return;
        }
        LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.STATE_SWITCHING, this, newState);
        PeerState oldState = state;
        // The field is assigned before notifying, so the table and listeners read the new state
        // when they react.
        state = newState;
        // Clears the stack's peer table caches so peer selection is rebuilt with this state.
        notifyPeerTable();
        notifyStateListeners(newState, oldState);
    }



    /**
     * Returns the current peer state
     *
     * @return The current peer state
     */
    public PeerState getPeerState() {
        return state;
    }

    /**
     * Returns whether peer is currently OKAY to receive and send messages
     *
     * @return TRUE if the peer is in one of the following states: OPEN or BUSY
     */
    public boolean isOkay() {
        return state == PeerState.OPEN || state == PeerState.BUSY;
    }

    /**
     * Returns whether this peer state is closed
     *
     * @return TRUE if peer is in CLOSE, OUT_OF_SERVICE or CONNECTING state
     */
    public boolean isClosed() {
        // CONNECTING counts as closed. InternalOverload and RateOverload are neither okay nor
        // closed.
        return state == PeerState.CLOSE || state == PeerState.OUT_OF_SERVICE
                || state == PeerState.CONNECTING;
    }

    /**
     * This is the channel state machine's state, separate from the peer state returned by
     * getPeerState.
     */
    public Enum getState() {
        return stateMachine.getState();
    }

    /**
     * Here the timeout is not used; the peer moves straight to CLOSE.
     */
    public void disconnect(long timeout, TimeUnit timeUnit){
        setState(PeerState.CLOSE);
    }

    public void addPeerStateListener(PeerStateListener changeListener){
        stateListeners.add(changeListener);
    }

    public void removePeerStateListener(PeerStateListener changeListener){
        stateListeners.remove(changeListener);
    }


    /**
     * Removes a pending request from the pending requests list
     * This method should be called for freeing memory of pending requests
     *
     * @param hopIdentifier The hop identifier of the pending request
     * @return The removed pending request, NULL if none was found
     */
    public Message removePendingRequest(long hopIdentifier) {
        // Removal is atomic on the concurrent map, so of two racing removers only one gets the
        // message and runs its callback.
        Message result = (Message) pendingRequests.remove(hopIdentifier);
        if (result == null) {
            LoggingUtils.log(logger, Level.FINE, LoggingEnum.MISSING_PENDING_REQUEST, this,
                    Long.valueOf(hopIdentifier), null);
            return null;
        }
        LoggingUtils.log(logger, Level.FINEST, LoggingEnum.PENDING_REQUEST_REMOVED, this,
                Long.valueOf(hopIdentifier), null);

        // Only decremented when an entry was actually removed; a miss leaves the count unchanged.
        pendingRequestsCount.decrementAndGet();

        Finishable callback = MessageHelper.takeCallback(result);
        if (callback != null) {
            // notify the callback
            callback.isFinished();
        }

        // The message gets back the hop identifier it was keyed under, so the caller sees the
        // identifier it looked up.
        if (result.getHopIdentifier() != hopIdentifier) {
            // repair identifier
            MessageHelper.setHopIdentifier(result, hopIdentifier);
        }

        return result;
    }

    /**
     * Returns a collection of the pending request in the pool
     *
     * @return A collection the pending request
     */
    public Set<Long> getPendingRequestsIdentifiers() {
        if (pendingRequests == null) {
            return null;
        }
        // The key set is a live view of the map and reflects later adds and removals.
        return pendingRequests.keySet();
    }


    /**
     * Searches a pending request
     *
     * @param hopIdentifier The identifier of the pending request to search
     * @return The pending request if one was found, otherwise NULL
     */
    public Message getPendingRequest(long hopIdentifier) {
        return (Message) pendingRequests.get(Long.valueOf(hopIdentifier));
    }

    /**
     * Returns the number of pending requests currently held by this peer
     *
     * @return The number of pending requests currently held by this peer
     */
    public int getPendingRequestsCount() {
        return pendingRequestsCount.get();
    }

    /**
     * Adds a request to the pending requests table
     *
     * @param request The request to insert
     * @return Existing pending request that was previously held in pending requests
     * in case there was one in the pending requests table, otherwise NULL
     * @throws OverloadException When maximum pending requests has been reached
     */
    protected Message addPendingRequest(Message request) throws OverloadException {
        Message result = null;

        // The count is raised before the check, so concurrent adders each see a distinct value.
        // Because the test is strict, capacity 100 holds at most 99: the call that raises the
        // count to 100 is refused.
        if (pendingRequestsCount.incrementAndGet() < pendingRequestsCapacity) {

            LoggingUtils.log(logger, Level.FINEST, LoggingEnum.PEER_ADDING_PENDING_REQUEST, this, request, null);

            result = (Message) pendingRequests.put(
                    Long.valueOf(request.getHopIdentifier()), request);
            // A previous entry under the same hop identifier is returned to the caller. Storing
            // the same message twice returns it without the warning.
            if (result != null) {
                pendingRequestsCount.decrementAndGet();
                if (result != request) {
                    LoggingUtils.log(logger, Level.WARNING, LoggingEnum.PEER_ALREADY_HAD_PENDING_REQUEST, result, request, null);
                }
                return result;
            }
        } else {
            // Undo this call's increment so a refused request does not occupy a slot.
            pendingRequestsCount.decrementAndGet();
            // notify request callback
            Finishable  callback = MessageHelper.getCallback(request);
            if (callback != null) {
                // notify request callback
                callback.isFinished();
            }

            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.PEER_MAXIMUM_PENDING_REQUEST_REACHED, this.getName(), pendingRequestsCapacity);

            throw new OverloadException(StringUtils.getString(LoggingEnum.PEER_MAXIMUM_PENDING_REQUEST_REACHED,
                    getName(), pendingRequestsCapacity));
        }


        return result;
    }

    protected void onRequestReplaced(Message replaced, Message replacing) throws ValidationException{

    }

    protected void onRequestReceived(Message request) throws ValidationException{

    }

    /**
     * Connects the peer
     */
    public void connect() {
        setState(PeerState.OPEN);
    }

    /**
     * The base peer reports success without any I/O.
     */
    public boolean attemptOpen(boolean override, long timeout) throws IOException {
        return true;
    }

    private void notifyStateListeners(PeerState newState, PeerState oldState) {
        if(!stateListeners.isEmpty()) {
            for (PeerStateListener changeListener : stateListeners) {
                // The source argument is always null here; listeners get only the old and new peer
                // states.
                changeListener.stateChanged(null, oldState, newState);

            }
        }
    }
    /**
     * Initializes the peer with configuration
     *
     * @param configuration The configuration to use fro initialization
     */
    public void init(Configuration configuration) {
        // get connecting
        connecting = configuration.getBooleanValue(Parameter.PeerConnecting);
        // get capacity
        pendingRequestsCapacity = configuration
                .getIntValue(Parameter.PeerPendingRequestsCapacity);

        // Only connecting and capacity get change listeners below, so a later change of the
        // maximum rate is not picked up after init.
        maximumRate = configuration.getIntValue(Parameter.PeerMaximumRate);

        // Live updates are wired only for a mutable configuration; otherwise the values read here
        // stay fixed.
        if (MutableConfiguration.class.isInstance(configuration)) {
            ((MutableConfiguration) configuration).addConfigurationChangedListener(
                    Parameter.PeerConnecting, new ConnectingListener(this));
            ((MutableConfiguration) configuration).addConfigurationChangedListener(
                    Parameter.PeerPendingRequestsCapacity,
                    new PendingCapacityListener(this));
        }
    }
    /**
     * Returns the peer display name
     *
     * @return The peer display name
     */
    public String getName() {
        final StringBuilder sb = new StringBuilder(StringUtils
                .addSpacesBeforeUpperCase(this.getClass().getSimpleName()));
        sb.append("[").append(getHost()).append("]");

        return sb.toString();
    }

    /**
     * Returns the host to connect to
     *
     * @return The host to connect to
     */
    public String getHost() {
        // Requires metadata with a URI. A peer built with null metadata throws
        // NullPointerException here and in getName, hashCode and cleanup.
        return metaData.getURI().getHost();
    }

    /**
     * @return the metaData
     */
    public MetaData getMetaData() {
        return metaData;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return this.metaData.uri.hashCode();
    }

    /**
     * Stops the peer
     */
    public void stop() {
        setState(PeerState.CLOSE);
    }

    void cleanup() {
        metaData.cleanup();
    }


    boolean isConnecting() {
        return connecting;
    }

    public boolean isInternalOverloaded(){
        // These overload states are not okay, yet PeerTable.selectPeers still keeps such peers in
        // realm selection.
        return getPeerState().equals(PeerState.InternalOverload);
    }

    public boolean isOutOfRateLimit(){
        return getPeerState().equals(PeerState.RateOverload);
    }

    public abstract String getSharedSecret();

    public abstract void setSharedSecret(String value);

    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    public void setHandshakeListener(HandshakeListener handshakeListener) {
        this.handshakeListener = handshakeListener;
    }

    public void setDisconnectListener(DisconnectListener disconnectListener) {
        this.disconnectListener = disconnectListener;
    }

    public void setKeepAliveListener(KeepAliveListener keepAliveListener) {
        this.keepAliveListener = keepAliveListener;
    }

    public ConnectionListener getConnectionListener() {
        return connectionListener;
    }

    public HandshakeListener getHandshakeListener() {
        return handshakeListener;
    }

    public DisconnectListener getDisconnectListener() {
        return disconnectListener;
    }

    public KeepAliveListener getKeepAliveListener() {
        return keepAliveListener;
    }


    // -------------------------------------------------------------------------
    // CLASS MEMBERS
    // -------------------------------------------------------------------------
    /**
     * Listens to connecting changes of the peer configuration
     */
    static class ConnectingListener implements ConfigurationChangedListener {
        // the parent peer
        private final Peer peer;

        public ConnectingListener(Peer peer) {
            this.peer = peer;
        }

        /*
         * (non-Javadoc)
         *
         * @see com.zennetec.openblox.core.utils.configuration.
         * ConfigurationChangedListener
         * #elementChanged(java.lang.String, java.lang.String)
         */
        @Override
        public boolean elementChanged(String oldValue, String newValue) {
            // Any value other than "true", ignoring case, parses as false. Setting false only
            // clears the flag; it does not disconnect the peer.
            peer.connecting = Boolean.parseBoolean(newValue);
            if (peer.connecting) {
                peer.connect();
            }
            return true;
        }
    }

    /**
     * Listens to capacity changes of the peer configuration
     */
    static class PendingCapacityListener implements
            ConfigurationChangedListener {
        // the parent class logger
        private static final Logger logger = Logger
                .getLogger(ChannelPeer.class.getName());

        // the parent peer
        private final Peer peer;

        public PendingCapacityListener(Peer peer) {
            this.peer = peer;
        }

        /*
         * (non-Javadoc)
         *
         * @see com.zennetec.openblox.core.utils.configuration.
         * ConfigurationChangedListener
         * #elementChanged(java.lang.String, java.lang.String)
         */
        @Override
        public boolean elementChanged(String oldValue, String newValue) {
            // A non-numeric value throws NumberFormatException before the field changes. The new
            // capacity applies to later adds only; requests already pending are kept.
            peer.pendingRequestsCapacity = Integer.parseInt(newValue);
            return true;
        }
    }
}
