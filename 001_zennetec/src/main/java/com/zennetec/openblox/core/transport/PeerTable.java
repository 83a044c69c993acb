package com.zennetec.openblox.core.transport;

import com.zennetec.CoreFactory;
import com.zennetec.openblox.core.enums.Layer;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.enums.StartMode;
import com.zennetec.openblox.core.fsm.StateEvent;
import com.zennetec.openblox.core.utils.URI;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationAddedListener;
import com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener;
import com.zennetec.openblox.core.utils.configuration.ConfigurationRemovedListener;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.statistic.StatisticRecord;

import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class represents an manageable table of peers, creates new peers from
 * configuration and holds them in a hash table by their host name.
 *
 */
public class PeerTable {
    // -------------------------------------------------------------------------
    // STATIC FIELDS
    // -------------------------------------------------------------------------
    /**
     * The parent class logger
     */
    static final Logger logger = Logger.getLogger(PeerTable.class.getName());

    // -------------------------------------------------------------------------
    // PRIVATE FIELDS
    // -------------------------------------------------------------------------
    /**
     * A map of peers by their host names
     */
    private final Map<String, Peer> peersByHost = new HashMap<String, Peer>(0);
    /**
     * The parent stack
     */
    private Stack stack;
    /**
     * Listeners for peer table changes
     */
    private final Set<PeerTableListener> listeners = new HashSet<PeerTableListener>();
    private Layer layer;
    private int version;
    private List<Peer> okayPeersCache;

    // -------------------------------------------------------------------------
    // CONSTRUCTORS
    // -------------------------------------------------------------------------
    public PeerTable(Layer layer) {
        this.layer = layer;
    }

    // -------------------------------------------------------------------------
    // PUBLIC PROPERTIES
    // -------------------------------------------------------------------------
    /**
     * Returns read only collection of added peers
     *
     * @return a read only collection of peers
     */
    public Collection<Peer> getPeers() {
        // A read-only live view that reflects later adds and removals.
        return Collections.unmodifiableCollection(peersByHost.values());
    }

    /**
     * Returns whether this peer table does not have any peers
     *
     * @return true if the peers map is empty, false otherwise
     */
    public boolean isEmpty() {
        return peersByHost.isEmpty();
    }

    // -------------------------------------------------------------------------
    // PUBLIC METHODS
    // -------------------------------------------------------------------------
    /**
     * Sets the table listener For notifications about table changes
     *
     * @param peerTableListener
     *            The peer table listener
     */
    public void setPeerTableListener(PeerTableListener peerTableListener) {
        // Adds rather than replaces; earlier listeners keep getting notifications.
        addPeerTableListener(peerTableListener);
    }

    /**
     * Adds a listener for notifications about table changes
     *
     * @param peerTableListener
     *            The peer table listener
     * @return TRUE if listener has been added, FALSE if already exist
     */
    public boolean addPeerTableListener(PeerTableListener peerTableListener) {
        return listeners.add(peerTableListener);
    }

    /**
     * Return a peer added to this peer table by its host name
     *
     * @param peerHost
     *            The host name of the peer to search for
     * @return The peer corresponding to that host, null if not found
     */
    public Peer getPeer(String peerHost) {
        return getPeer(peerHost, true);
    }

    /**
     * Return a peer added to this peer table by its host name
     *
     * @param peerHost
     *            The host name of the peer to search for
     * @return The peer corresponding to that host, null if not found
     */
    public Peer getPeer(String peerHost, boolean checkInetAddr) {
        Peer result = peersByHost.get(peerHost);
        if (result == null && checkInetAddr) {
            try {
                InetAddress address = InetAddress.getByName(peerHost);
                String ip = address.getHostAddress();
                result = peersByHost.get(ip);
            } catch (UnknownHostException e) {
                LoggingUtils.log(logger, Level.FINE,
                        LoggingEnum.UNKNOWN_PEER, peerHost, e);
            }
        }
        return result;
    }

    /**
     * Return a peer added to this peer table by its ip/address
     *
     * @param address The host ip address of the peer
     * @return The peer corresponding to that host, null if not found
     */
    public Peer getPeerByAddress(String address) {
        Peer result = getPeer(address);
        if (result != null) {
            return result;
        }

        // The fallback resolves every peer's FQDN, one DNS lookup per peer. Peers whose name does
        // not resolve are skipped.
        for(Peer peer : peersByHost.values()) {
            try {
                InetAddress inetAddress = InetAddress.getByName(peer.getMetaData().getURI().getFQDN());
                if(inetAddress.getHostAddress().equals(address)) {
                    return peer;
                }
            } catch (UnknownHostException e) {
                // Ignore
            }
        }

        return null;
    }


        /**
         * Adds a new peer according to configuration.
         *
         * @param peerConfiguration The configuration of the peer to create
         * @return The newly created peer object, NULL if none has been created
         */
    public Peer addPeer(Configuration peerConfiguration) {
        URI uri = peerConfiguration.getUri();
        if (uri == null) {
            LoggingUtils.log(logger, Level.WARNING,
                    LoggingEnum.FAILED_TO_INITIATE, Peer.class.getSimpleName(),
                    peerConfiguration, null);
            return null;
        }
        String host = uri.getHost();
        if (host == null) {
            LoggingUtils.log(logger, Level.WARNING,
                    LoggingEnum.MISSING_PEER_HOST, peerConfiguration, null);
            return null;
        }
        // Duplicates are rejected before the factory runs, so no peer object is created for a host
        // already in the table.
        Peer previousPeer = peersByHost.get(host);
        if (previousPeer != null) {
            LoggingUtils.log(logger, Level.WARNING,
                            LoggingEnum.ALREADY_HAD_PEER, previousPeer, peerConfiguration, null);
            return null;
        }

        Peer peer = CoreFactory.createPeer(peerConfiguration, stack, layer);
        // The state listener is attached before the peer becomes visible in the map or to table
        // listeners.
        peer.addPeerStateListener(new PeerStateChangeListener(this));
        previousPeer = peersByHost.put(host, peer);
        assert previousPeer == null : "had " + previousPeer;

        for (PeerTableListener listener : listeners) {
            listener.peerAccepted(peer);
        }

        return peer;
    }


    public Set<StatisticRecord> getRecords() {
        // Insertion order is kept, and records equal across peers collapse into one.
        Set<StatisticRecord> result = new LinkedHashSet<StatisticRecord>(10);

        Collection<Peer> allPeers = getPeers();
        for (Peer peer : allPeers) {
            Set<StatisticRecord> records = peer.getStatisticRecords();
            result.addAll(records);
        }

        return result;
    }

    /**
     * Returns number of peers in this table
     *
     * @return The number of peers in this table
     */
    public int size() {
        return peersByHost.size();
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return peersByHost.toString();
    }

    // -------------------------------------------------------------------------
    // CORE METHODS
    // -------------------------------------------------------------------------
    /**
     * Initiates the peers according to configuration
     *
     * @param stack
     *            The parent stack to which this table belongs to
     */
    void init(Stack stack) {
        this.stack = stack;
        Configuration coreConfiguration = this.stack.getMetaData()
                .getConfiguration();

        List<Configuration> peerConfigurations = coreConfiguration
                .getChildren(Parameter.PeerTable);
        // for each peer configuration add a peer to the table
        for (Configuration peerConfiguration : peerConfigurations) {
            // Configurations without URI, without host, or with a duplicate host are logged and
            // skipped, and init continues.
            addPeer(peerConfiguration);
        }

        // listen to current peers configuration changes if it's mutable and
        // modifiable
        if (MutableConfiguration.class.isInstance(coreConfiguration)) {
            MutableConfiguration mutable = (MutableConfiguration) coreConfiguration;
            // Listeners are registered only after the initial peers are added, and only on a
            // mutable configuration.
            mutable.addConfigurationAddedListener(Parameter.PeerTable,
                    new PeerConfigAddedListener(this));

            mutable.addConfigurationRemovedListener(Parameter.PeerTable,
                    new PeerConfigRemovalListener(this));
        }
    }

    Peer removePeer(String peerHost) {
        // Removal uses the exact host key, with no DNS fallback.
        Peer peer = peersByHost.remove(peerHost);
        if (peer == null) {
            LoggingUtils
                    .log(logger, Level.WARNING, LoggingEnum.UNKNOWN_PEER,
                            peerHost, null);
            return null;
        }

        LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.PEER_REMOVING, peer,
                null);
        // The peer leaves the map first. Stop then moves it to CLOSE, which also clears the
        // selection caches.
        peer.stop();
        for (PeerTableListener listener : listeners) {
            listener.peerRemoved(peer);
        }

        return peer;
    }

    void connectionRejected(SocketAddress remote) {
        for (PeerTableListener listener : listeners) {
            listener.connectionRejected(remote);
        }
    }

    // connects the peers that are marked as connecting
    void dispatchStateEvent(StateEvent event) {
        // Iterates a snapshot, so peers added or removed during connect do not break the loop.
        for (Peer peer : peerArray()) {
            try {
                // try to start peer
                if (peer.isConnecting()) {
                    // Transport peers get the triggering event; other peers use the plain connect.
                    if (AbstractTransportPeer.class.isInstance(peer)) {
                        ((AbstractTransportPeer) peer).doConnect(event);
                    }
                    else {
                        peer.connect();
                    }
                }
            } catch (Throwable e) {
                // Any Throwable from one peer is logged, so the remaining peers still get their
                // connect attempt.
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_START,
                        peer, e);
            }
        }
    }

    // disconnects all peers
    void disconnectAll(long gracefulTime, TimeUnit timeUnit) {
        Peer[] peers = peerArray();
        for (Peer peer : peers) {
            peer.disconnect(gracefulTime, timeUnit);
        }
    }

    void stopAll(){
        Peer[] peers = peerArray();
        for (Peer peer : peers) {
            peer.stop();
        }
    }

    boolean canStart(StartMode startMode) {
        // With no peers, ANY_PEER can start and ALL_PEERS cannot.
        if (peersByHost.size() == 0) {
            if (startMode == StartMode.ANY_PEER)
                return true;
            assert startMode == StartMode.ALL_PEERS : startMode.name();
            return false;
        }
        Peer[] peers = peerArray();
        // Three peers with one okay give true for ANY_PEER and false for ALL_PEERS; ALL_PEERS
        // needs every peer okay.
        for (Peer peer : peers) {
            if (peer.isOkay()) {
                if (startMode == StartMode.ANY_PEER)
                    return true;
            } else if (startMode == StartMode.ALL_PEERS)
                return false;
        }
        if (startMode == StartMode.ANY_PEER)
            return false;
        assert startMode == StartMode.ALL_PEERS : startMode.name();
        return true;
    }

    boolean isStopped() {
        // An empty table counts as stopped, and CONNECTING peers count as closed here.
        Peer[] peers = peerArray();
        for (Peer peer : peers) {
            if (!peer.isClosed()) {
                return false;
            }
        }
        return true;
    }

    // -------------------------------------------------------------------------
    // PACKAGE METHODS
    // -------------------------------------------------------------------------

    List<Peer> selectPeers(Realm realm){
        List<Peer> peers;
        if(realm == null){
            peers = okayPeers();
        }
        else if(realm.getPeerTableVersion() == version){
            peers = realm.getPeers();
        }
        else{
            // get URI's of the group
            List<URI> uris = realm.getUris();
            peers =  new ArrayList<Peer>(uris.size());
            for(URI uri : uris){
                // When no exact key matches, the host is resolved through DNS, so this loop may
                // block.
                Peer peer = getPeer(uri.getHost());
                // Unlike the okay list, realm lists also keep peers that are internally overloaded
                // or over their rate limit.
                if(peer != null && (peer.isOkay() || peer.isInternalOverloaded() || peer.isOutOfRateLimit())){
                    peers.add(peer);
                }
            }
            realm.updatePeers(peers, version);
        }

        return peers;
    }

    /**
     * One Peer.setState reaches here twice, through notifyPeerTable and through
     * PeerStateChangeListener, so the version advances by two per state change.
     */
    void invalidate() {
        okayPeersCache = null;
        version++;
    }

    // -------------------------------------------------------------------------
    // PRIVATE METHODS
    // -------------------------------------------------------------------------

    /**
     * Creates a snapshot array of the peers
     *
     * @return An array of peers
     */
    private Peer[] peerArray() {
        // The array is a snapshot, unaffected by later changes to the map.
        Peer[] result = new Peer[peersByHost.size()];
        return peersByHost.values().toArray(result);
    }

    /**
     * Built on first use and shared until the next invalidate. Callers get the cache itself and
     * must not modify it.
     */
    private List<Peer> okayPeers() {
        if (okayPeersCache == null) {
            // create a view for the selector
            okayPeersCache = new ArrayList<Peer>(peersByHost.size());

            for (Peer peer : peersByHost.values()) {
                if (peer.isOkay()) {
                    okayPeersCache.add(peer);
                }
            }
        }
        return okayPeersCache;
    }

    // -------------------------------------------------------------------------
    // CLASS MEMBERS
    // -------------------------------------------------------------------------
    /**
     * Listens to peer state changes and invalidates the table's cached peers
     */
    static class PeerStateChangeListener implements PeerStateListener {

        /**
         * The peer table you're listening for state change events
         */
        private final PeerTable table;

        public PeerStateChangeListener(PeerTable table) {
            this.table = table;
        }

        /* (non-Javadoc)
         * @see com.zennetec.openblox.core.transport.PeerStateListener#originStateIdChanged(long, long)
         */
        @Override
        public void originStateIdChanged(long oldOriginStateId,
                long newOriginStateId) {

        }

        /* (non-Javadoc)
         * @see com.zennetec.openblox.core.fsm.StateChangeListener#stateChanged(java.lang.Enum, java.lang.Enum, java.lang.Enum)
         */
        @Override
        public void stateChanged(Enum source, Enum oldState, Enum newState) {
            table.invalidate();
        }
    }

    /**
     * Listens to connecting changes of an added peer configuration and adds
     * the peer to the table once
     */
    static class PeerConnectingListener implements ConfigurationChangedListener {
        /**
         * The configuration you're listening for adding peer changes
         */
        private final MutableConfiguration configuration;

        /**
         * The peer table you're listening for adding peer changes
         */
        private final PeerTable table;

        /**
         * Locks for peer adding
         */
        private final Object lock = new Object();
        /**
         * The state that indicates whether the peer was added during
         * synchronized operation
         */
        private boolean peerAdded = false;

        public PeerConnectingListener(MutableConfiguration configuration,
                PeerTable table) {
            this.configuration = configuration;
            this.table = table;
        }

        public boolean elementChanged(String oldValue, String newValue) {

            synchronized (lock) {

                // The peer is added at most once per configuration, and the lock keeps two
                // concurrent changes from both calling addPeer. Once it is added, later changes to
                // this value are not handled here.
                if (!peerAdded) {
                    // try to add the peer
                    Peer peer = table.addPeer((Configuration) configuration);
                    // On failure the flag stays false, so the next change of the connecting value
                    // retries the add.
                    if (peer == null) {
                        LoggingUtils.log(logger, Level.WARNING,
                                LoggingEnum.FAILED_TO_CREATE_FROM, Peer.class
                                        .getSimpleName(), configuration, null);
                    }
                    else {
                        peerAdded = true;
                        // The peer connects now only if its configuration marks it connecting.
                        if (peer.isConnecting()) {
                            peer.connect();
                        }
                    }
                }
            }
            return true;
        }
    }

    /**
     * Listens to peers removal from the configuration and cascade the removal
     * on the stack peers table
     */
    static class PeerConfigRemovalListener implements
            ConfigurationRemovedListener {
        /**
         * The peer table you're listening for removal changes
         */
        private final PeerTable table;

        public PeerConfigRemovalListener(PeerTable table) {
            this.table = table;
        }

        @Override
        public void configurationRemoved(Configuration peerConfig) {
            URI uri = peerConfig.getUri();
            if (uri == null) {
                LoggingUtils.log(logger, Level.WARNING,
                        LoggingEnum.FAILED_TO_REMOVE, peerConfig, this, null);
                return;
            }
            // Matching is by URI host only, against the exact table key.
            if (table.removePeer(uri.getHost()) == null) {
                LoggingUtils.log(logger, Level.WARNING,
                        LoggingEnum.FAILED_TO_REMOVE_PEER, peerConfig,
                        null);
            }
        }
    }

    /**
     * Listens to peers added to the configuration and registers for
     * configuration changes
     */
    static class PeerConfigAddedListener implements ConfigurationAddedListener {
        /**
         * The peer table you're listening for adding peer changes
         */
        private final PeerTable table;

        public PeerConfigAddedListener(PeerTable table) {
            this.table = table;
        }

        /*
         * (non-Javadoc)
         *
         * @see com.zennetec.openblox.core.utils.configuration.
         * ConfigurationAddedListener
         * #configurationAdded(com.zennetec.openblox.core.utils
         * .configuration.MutableConfiguration)
         */
        @Override
        public void configurationAdded(MutableConfiguration peerConfiguration) {
            // A newly added configuration does not create a peer yet; the peer is added on the
            // first change of its connecting value.
            ConfigurationChangedListener connecting = new PeerConnectingListener(
                    peerConfiguration, table);
            peerConfiguration.addConfigurationChangedListener(
                    Parameter.PeerConnecting, connecting);

        }

    }
}
