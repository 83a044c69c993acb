/*
 * Base class for a protocol stack that builds its parts from a Configuration and moves through its
 * life cycle by sending StackEvents to a StackStateMachine. The public init, start, stop and
 * destroy calls dispatch those events while holding the state machine's monitor, so only one
 * life-cycle change runs at a time. configureStack wires metadata, parser, buffer pool, session
 * factory, storage, network, dispatcher, message handler, notifications and statistics in a fixed
 * order, because later parts take earlier ones as arguments. Subclasses supply task scheduling,
 * and protected hooks hold the start, stop and release work.
 */
package com.zennetec.openblox.core.transport;

import com.zennetec.CoreFactory;
import com.zennetec.openblox.core.coding.AvpHandler;
import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.coding.ProtocolStack;
import com.zennetec.openblox.core.enums.Layer;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.enums.Runner;
import com.zennetec.openblox.core.enums.StartMode;
import com.zennetec.openblox.core.exceptions.StackClosedValidationException;
import com.zennetec.openblox.core.fsm.StateEvent;
import com.zennetec.openblox.core.fsm.TimedStateEvent;
import com.zennetec.openblox.core.fsm.stack.StackEvent;
import com.zennetec.openblox.core.fsm.stack.StackState;
import com.zennetec.openblox.core.session.MessageHandler;
import com.zennetec.openblox.core.session.PendingRequestTask;
import com.zennetec.openblox.core.session.SessionAccessor;
import com.zennetec.openblox.core.session.SessionFactory;
import com.zennetec.openblox.core.storage.MessageSerializer;
import com.zennetec.openblox.core.storage.Storage;
import com.zennetec.openblox.core.transport.io.ConnectionInfo;
import com.zennetec.openblox.core.utils.OverloadManager;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener;
import com.zennetec.openblox.core.utils.configuration.ConfigurationException;
import com.zennetec.openblox.core.utils.configuration.ConfigurationUtils;
import com.zennetec.openblox.core.utils.configuration.MutableConfigurationImpl;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.logging.StackLogger;
import com.zennetec.openblox.core.utils.logging.StringUtils;
import com.zennetec.openblox.core.utils.notification.NotificationDispatcher;
import com.zennetec.openblox.core.utils.notification.NotificationHandler;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.core.utils.statistic.StatisticCollector;
import com.zennetec.openblox.core.utils.statistic.StatisticProducer;
import com.zennetec.openblox.core.utils.statistic.StatisticRecord;
import com.zennetec.openblox.core.utils.threads.NamedTask;
import com.zennetec.openblox.core.utils.threads.RunnerTimerTask;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class Stack implements StatisticProducer {

    private static final Logger logger = Logger.getLogger(Stack.class.getName());
    /**
     * Sleep step, in milliseconds, between checks in the timed start and in awaitShutdown; a
     * 2-second limit allows at most about eight checks.
     */
    protected static final long POLL_INTERVAL_MILLIS = 250;
    /**
     * Registry shared by every stack in the process; its record set is the base that
     * getStatisticRecords adds to.
     */
    private static final StatisticsRegistry internalStatistics = StatisticsRegistry.getInstance();
    
    /**
     * Created once per stack in the constructor and never replaced, unlike the other parts, which
     * configureStack may create.
     */
    protected final OverloadManager overloadManager;

    protected BufferPool bufferPool;
    
    protected Network network;

    protected MessageHandler messageHandler;
    
    /**
     * Created by configureStack only while still null, then initialised with the config and given
     * the session factory; setRedirectListener dereferences it.
     */
    protected Transport2 dispatcher;

    protected MetaData metaData;  
    
    private SessionFactory sessionFactory;
    
    private Storage storage;
    
    private ProtocolStack messageParser;
    
    private StatisticCollector statisticCollector;
    
    /**
     * Its monitor serialises init, start, stop and destroy; the timed start keeps the monitor for
     * its whole polling wait, so other life-cycle calls block until it ends.
     */
    private StackStateMachine stateMachine;
    
    /**
     * Extra statistic sources appended to the built-in ones in getStatisticRecords, in the order
     * they were added.
     */
    private List<StatisticProducer> statisticProducers;
    
    private NotificationDispatcher notificationManager;
    
    private AvpHandler messageEncoder;
    
    private Layer layer;
    
    private MessageSerializer messageSerializer;
    
    /**
     * Plain flag, set only through setBusy; nothing else in this class reads it besides
     * isNodeBusy.
     */
    private boolean busy;

    /**
     * Static, so one value is shared by every Stack; configureStack sets it from the Statistics
     * child configuration and StatisticCountingListener rewrites it when that entry changes.
     */
    public static boolean statisticCounting = false;

    /**
     * When a start attempt fails, a stored failure from this thread is cast to IOException and
     * passed to connectionListener.
     */
    protected ConnectionsThread connectionsThread;

    protected ConnectionListener connectionListener;

    /**
     * Builds the parts that do not depend on configuration; everything else waits for
     * configureStack.
     */
    protected Stack(Layer layer) {
        this.layer = layer;
        this.overloadManager = new OverloadManager();
        this.bufferPool = CoreFactory.createOnDemandBufferPool();
        this.network = new Network(layer);
        stateMachine = new StackStateMachine();
        statisticProducers = new LinkedList<StatisticProducer>();
    }
    
    /**
     * A handler given here stays in place, because configureStack calls createMessageHandler only
     * when messageHandler is null.
     */
    protected Stack(MessageHandler handler, Layer layer) {
        this.layer = layer;
        this.messageHandler = handler;
        this.overloadManager = new OverloadManager();
        this.bufferPool = CoreFactory.createOnDemandBufferPool();
        this.network = new Network(layer);
        stateMachine = new StackStateMachine();
        statisticProducers = new LinkedList<StatisticProducer>();
    }

    /**
     * Gets the overload manager of the <code>Stack</code>
     * 
     * @return OverloadManager
     */
    public OverloadManager getOverloadManager(){
        return overloadManager;
    }
    
    public MessageHandler getMessageHandler() {
        return messageHandler;
    }

    /**
     * Gets the SessionFactory of this Stack
     * 
     * @return SessionFactory
     */
    public SessionFactory getSessionFactory() {
        return sessionFactory;
    }
    
    /**
     * Gets the Stack's MetaData object
     * 
     * @return MetaData
     */
    public MetaData getMetaData() {
        return metaData;
    }
    
    public StatisticCollector getStatisticCollector() {
        return statisticCollector;
    }

    /**
     * Needs metaData, which configureStack sets; before that it throws NullPointerException, so
     * toString checks metaData first.
     */
    public String getHost() {
        return metaData.getURI().getHost();
    }

    /**
     * Returns the PeerTable of this Stack
     * 
     * @return PeerTable
     */
    public PeerTable getPeerTable() {
        return network.getPeerTable();
    }

    /**
     * Returns the RoutingTable of this Stack
     * 
     * @return RoutingTable
     */
    public RoutingTable getRoutingTable() {
        return network.getRoutingTable();
    }
    
    public Storage getStorage() {
        return storage;
    }
    
    public Layer getLayer() {
        return layer;
    }

    /**
     * Subclasses decide how a named task runs after a delay and whether it repeats at a fixed
     * rate; the exception lets them refuse work once the stack is closed.
     */
    protected abstract RunnerTimerTask schedule(NamedTask task, long delay,
            boolean isFixedRate, Runner runner) throws StackClosedValidationException;

    protected abstract boolean schedulePendingRequest(PendingRequestTask task, long timeout)
        throws StackClosedValidationException;

    /**
     * Sets this Stack's Sessions Storage
     *
     * @param storage Storage - the storage for this Stack's Sessions
     */
    public void setStorage(Storage storage) {
        // Setting storage before init makes configureStack keep this instance instead of calling
        // createStorage, though it still calls init on it.
        this.storage = storage;
    }

    /**
     * Adding a notification handler to the Stack
     * 
     * @param handler NotificationHandler - the input handler
     * @return boolean - <code>true</code> on successful notification registration
     * 
     * @see #removeNotificationHandler(NotificationHandler)
     */
    public boolean addNotificationHandler(NotificationHandler handler) {
        // Relies on the notification dispatcher that configureStack creates; before configuration
        // the field is null and this call throws.
        return this.notificationManager.addNotificationHandler(handler);
    }

    /**
     * Removing a notification handler from the Stack
     * 
     * @param handler NotificationHandler - the input notification handler
     * @return <code>true</code> if this Stack contained the handler
     * 
     * @see #addNotificationHandler(NotificationHandler)
     */
    public boolean removeNotificationHandler(NotificationHandler handler) {
        return this.notificationManager.removeNotificationHandler(handler);
        
    }

    /**
     * Checking the Stack busy status
     * 
     * @return boolean - the Stack busy status
     * 
     * @see #setBusy(boolean)
     */
    public boolean isNodeBusy() {
        return this.busy;
    }

    /**
     * Setting this Stack new busy status.
     * @param busy 
     *          indicating if this Stack will be considered as busy
     *  
     * @see #isNodeBusy()
     */
    public void setBusy(boolean busy) {
        this.busy = busy;
    }
    
    /**
     * Destroys this Stack if it is not stopped and releases its references.
     */
    public void clear() {
        // A stack that is not yet Stopped gets the Destroy event first, so its resources are
        // released before the references below are dropped.
        if (getState() != StackState.Stopped) {
            destroy();
        }
        storage = null;
        sessionFactory = null;
        messageHandler = null;
        
        bufferPool = null;
        // Each peer is removed by host name before the network reference is dropped; after clear,
        // network-based getters such as getPeerTable fail.
        PeerTable peerTable = this.network.getPeerTable();
        for(Peer peer : peerTable.getPeers()) {
            peerTable.removePeer(peer.getHost());
        }
        network = null;
    }
    
    public void addStatisticProducer(StatisticProducer statisticProducer) {
        // A null producer is logged and skipped, so it can never reach getStatisticRecords.
        if (statisticProducer == null) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.NULL_ARGUMENT, StatisticProducer.class, null);
        } else {
            statisticProducers.add(statisticProducer);
        }
    }
    
    /**
     * Getting the Stack's current state
     * 
     * @return StackState - the Stack's state
     */
    public StackState getState() {
        return (StackState) stateMachine.getState();
    }
    
    AvpHandler getMessageEncoder() {
        return messageEncoder;
    }

    /**
     * Return <code>true</code> if this Stack is active
     */
    public boolean isActive() {
        return stateMachine.getState() == StackState.Working;
    }

    public Set<StatisticRecord> getStatisticRecords() {
        // Merges into the set returned by the registry, then adds records from the parser, session
        // factory, network, dispatcher, storage and each registered producer. Any of those fields
        // still null, as before configureStack, causes a NullPointerException.
        Set<StatisticRecord> statistics = internalStatistics.getStatisticRecords();
        statistics.addAll(messageParser.getStatisticRecords());
        statistics.addAll(sessionFactory.getStatisticRecords());
        statistics.addAll(network.getStatisticRecords());
        statistics.addAll(dispatcher.getStatisticRecords());
        statistics.addAll(storage.getStatisticRecords());
        for (StatisticProducer producer : statisticProducers) {
            statistics.addAll(producer.getStatisticRecords());
        }
        return statistics;
    }

    /**
     * Initializing this Stack
     * 
     * @param config Configuration 
     * 
     * @return SessionFactory - The Stack's protocol session, or <code>null</code> if no configuration is given
     */
    public SessionFactory init(Configuration config) {
        // Without a configuration the state machine is left untouched and null is returned.
        if (config == null) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.MISSING_CONFIGURATION, this, null);
            return null;
        }

        // Create init state event
        Object[] eventDetails = new Object[]{this, config};
        // Both the follow-up success and failure events carry the same details array, so they see
        // the same stack and configuration.
        StateEvent event = new StateEvent(StackEvent.Initiate, eventDetails);
        synchronized (stateMachine) {
            // A false result means the state machine did not accept Initiate in its current state,
            // and no follow-up event is sent.
            if (stateMachine.dispatch(event)) {
                // The Initiate handling leaves a Boolean in the event data, which picks
                // InitiateSuccess or InitiateFailure.
                if ((Boolean) event.getData()) {
                    stateMachine.dispatch(new StateEvent(StackEvent.InitiateSuccess, eventDetails));
                } else {
                    stateMachine.dispatch(new StateEvent(StackEvent.InitiateFailure, eventDetails));
                }
            }
        }
        // Returns the session factory field whatever the outcome, which can be null after a failed
        // first initialisation.
        return sessionFactory;
    }
    /**
     *  Starts this Stack and waits until the time limit expires or
     *  the normal activity state is reached.
     * @param startMode StartMode the start condition to wait for
     * @param timeout Long      the time limit
     * @param timeUnit TimeUnit the time unit of the timeout argument
     * @return StackState - the Stack's state after the operation
     */
    public StackState start(StartMode startMode, long timeout, TimeUnit timeUnit) {
        LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.STARTING_WITH_TIME, this, startMode, timeout, timeUnit, null);
        // A missing start mode or time unit leaves the state unchanged and returns the current
        // state without dispatching anything.
        if (startMode == null) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.CANNOT_START_MISSING_PARAMETER, this,
                    StartMode.class.getSimpleName(), null);
            return (StackState) stateMachine.getState();
        }
        if (timeUnit == null) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.CANNOT_START_MISSING_PARAMETER, this,
                    TimeUnit.class.getSimpleName(), null);
            return (StackState) stateMachine.getState();
        }
        StateEvent startEvent = new TimedStateEvent(StackEvent.Start, this, timeout, timeUnit);
        synchronized (stateMachine) {
            boolean startResult = stateMachine.dispatch(startEvent);
            Object startEventResult =  startEvent.getData();
            // StartFailure is the default outcome; only the polling loop below can replace it with
            // StartSuccess.
            StateEvent startedEvent = new StateEvent(StackEvent.StartFailure, this);
            if(startResult && (Boolean) startEventResult){
                // Polls the peer table until it reports that the start condition holds or the
                // deadline passes. For example, a 1-second timeout allows checks at about 0, 250,
                // 500 and 750 ms before StartFailure is sent.
                final long waitUntil = System.currentTimeMillis() + timeUnit.toMillis(timeout);
                while(System.currentTimeMillis()<waitUntil) {
                    if (network.getPeerTable().canStart(startMode)) {
                        startedEvent = new StateEvent(StackEvent.StartSuccess, this);
                        break;
                    }
                    try {
                        Thread.sleep(POLL_INTERVAL_MILLIS);
                    } catch (InterruptedException ex) {
                        // Interruption ends the wait early, and the default StartFailure event is
                        // then dispatched.
                        LoggingUtils.log(logger, Level.WARNING, LoggingEnum.INTERRUPTED, startMode,ex);
                        break;
                    }
                }
            } else {
                // Start was refused or its handling reported false; a stored connection failure,
                // if any, goes to the listener before StartFailure.
                if(connectionsThread != null && connectionsThread.getFailure() != null && connectionListener != null) {
                    connectionListener.onFailure((IOException) connectionsThread.getFailure());
                }
            }
            // Exactly one of StartSuccess or StartFailure is dispatched on every path through this
            // block.
            stateMachine.dispatch(startedEvent);
        }
        return (StackState) stateMachine.getState();
    }
    /**
     * Setting this Stack into the proper state for its operation, i.e. setting the Stack to its Working state
     * 
     * @return StackState - the Stack's state after the operation
     */
    public StackState start() {
        // Untimed variant: success depends only on the Boolean left in the Start event, with no
        // wait for peers.
        StateEvent startEvent = new StateEvent(StackEvent.Start, this);
        synchronized (stateMachine) {
            if (stateMachine.dispatch(startEvent)) {
                if ((Boolean) startEvent.getData()) {
                    stateMachine.dispatch(new StateEvent(StackEvent.StartSuccess, this));
                } else {
                    if(connectionsThread != null && connectionsThread.getFailure() != null && connectionListener != null) {
                        connectionListener.onFailure((IOException) connectionsThread.getFailure());
                    }
                    stateMachine.dispatch(new StateEvent(StackEvent.StartFailure, this));
                }
            }
        }
        return (StackState) stateMachine.getState();
    }
    /**
     * Stopping this Stack
     * 
     * @return StackState -  the Stack's state after the operation
     * 
     * @see #destroy()
     */
    public StackState stop(long timeout, TimeUnit timeUnit) {
        LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.STOPPING_WITH_TIME, this,timeout,timeUnit, null);
        StateEvent event = new StateEvent(StackEvent.Stop, this);
        synchronized (stateMachine) {
            // FinishStop, which carries the time limit, is sent only when the state machine
            // accepted Stop.
            if (stateMachine.dispatch(event)) {
                TimedStateEvent finishEvent = new TimedStateEvent(StackEvent.FinishStop, this, timeout, timeUnit);
                stateMachine.dispatch(finishEvent);
            }
        }
        return (StackState) stateMachine.getState();
    }
    
    /**
     * Destroying this Stack
     * 
     * @return StackState - the Stack's state after the operation
     * 
     * @see #stop(long,TimeUnit)
     */
    public StackState destroy() {
        synchronized (stateMachine) {
            // Destroy is dispatched in any state; the state machine decides whether it has an
            // effect.
            stateMachine.dispatch(new StateEvent(StackEvent.Destroy, this));
        }
        return (StackState) stateMachine.getState();
    }
    /**
     * Gets a human-readable name for this stack
     *
     * @return a human-readable name for this stack
     */
    public String getName() {
        return toString();
    }

    @Override
    public String toString() {
        // Produces the class name with spaces inserted, then in parentheses the host when metadata
        // exists and the state when it is known.
        StringBuilder sb = new StringBuilder(StringUtils.addSpacesBeforeUpperCase(getClass().getSimpleName()));
        sb.append('(');
        if (metaData != null) {
            sb.append(getHost());
        }
        StackState state = getState();
        if (state != null) {
            sb.append(' ').append(state);
        }
        sb.append(')');
        return sb.toString();
    }

    public Peer createPeer(MetaData peerMetaData) {
        // Peer creation is unsupported at this level and throws unless a subclass overrides it.
        throw new UnsupportedOperationException();
    }
    
    protected ProtocolStack getMessageParser() {
        return messageParser;
    }
    
    protected BufferPool getBufferPool(){
    	return bufferPool;
    }
    
    /**
     * Returns false at the first missing or failed part, leaving any parts built so far in place.
     * Order matters: the message handler needs storage, session factory, dispatcher and routing
     * table, and the dispatcher needs the session factory.
     */
    protected boolean configureStack (Configuration config) {
    	ProxyPolicy.init(config);
    	// The stack is not configured unless ProxyPolicy accepts this configuration; this check
    	// runs before logging and message helpers are set up.
    	if (!ProxyPolicy.isLicensed(config)) {
    		return false;
    	}
    	StackLogger.init(config);
        MessageHelper.init(config);
        // The StackType entry is required even though only its presence is checked here.
        if (!config.hasEntry(Parameter.StackType)) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.MISSING_CONFIGURATION_PARAMETER, Parameter.StackType, config, null);
            return false;
        }
        metaData = CoreFactory.createMetaData(config);
        if (metaData == null) {
            return false;
        }
        // On re-initialisation the existing parser is kept and only given the new metadata.
        if (messageParser == null) {
            messageParser = CoreFactory.createProtocolStack(metaData);
        } else {
            messageParser.setStackMetadata(metaData);
        }

        bufferPool.init(config);
        if (messageParser == null || bufferPool == null) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_INITIATE, this, config, null);
            return false;
        }
        // The encoder is rebuilt on every configuration from the AVP registry of the current
        // parser.
        messageEncoder = CoreFactory.createAvpHandler(MessageHelper.getAvpRegistry(messageParser));
        if (sessionFactory == null) {
        	sessionFactory = CoreFactory.createSessionFactory(network, this, metaData, layer);
        }
        if (storage == null) {
            createStorage();
        }
        try {
            // Storage is initialised before it is linked to the session factory; a
            // ConfigurationException aborts configuration.
            storage.init(config);
            SessionAccessor.assignStorage(sessionFactory, storage);
        } catch (ConfigurationException ex) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_INITIATE, storage, config, ex);
            return false;
        }
        // Network initialisation comes after storage and session factory exist and before the
        // dispatcher is created.
        network.init(Stack.this);

        if (dispatcher == null) {
            dispatcher = CoreFactory.createInputHandler(this, bufferPool);
        }
        dispatcher.init(config);
        dispatcher.setSessionFactory(sessionFactory);
        if (messageHandler == null) {
            createMessageHandler(config);
        }
        if(messageHandler == null) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_INITIATE, this, config, null);
            return false;
        }

        // create notification dispatcher
        notificationManager = new NotificationDispatcher(Stack.this);
        // Only the first Notifications child is used; when it is absent an empty configuration is
        // used instead, so the dispatcher is always initialised.
        Configuration notificationConfig = config.getChildConfiguration(Parameter.Notifications, 0);
        if(notificationConfig == null) {
            notificationConfig = ConfigurationUtils.EMPTY_CONFIGURATION;
        }
        notificationManager.init(notificationConfig);

        statisticCollector = createStatisticCollector();
        statisticCollector.init(config);
        // Counting is read only when a Statistics child exists; otherwise the shared flag keeps
        // its previous value.
        Configuration statisticConfig = config.getChildConfiguration(Parameter.Statistics, 0);
        if (statisticConfig != null) {
            statisticCounting = statisticConfig.getBooleanValue(Parameter.StatisticsCounting);
            // Only mutable configurations get a listener, so later changes to StatisticsCounting
            // update the flag without re-initialising.
            if (config instanceof MutableConfigurationImpl) {
                ((MutableConfigurationImpl) config).addConfigurationChangedListener(
                        Parameter.StatisticsCounting, new StatisticCountingListener(this));
            }
        }
        
        return true;
    }

    /**
     * Uses storage, session factory, dispatcher and routing table, so it must run after those are
     * created in configureStack.
     */
    protected void createMessageHandler(Configuration config) {
        messageHandler = CoreFactory.createMessageHandler(storage, sessionFactory, config.getStandardType(),dispatcher, network.getRoutingTable());
    }
    
    protected void createStorage() {
        storage = CoreFactory.createStorage(this);
    }
    
    protected void logInitiateSuccess() {
        LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.SUCCESS, StackEvent.Initiate, metaData.getURI().getHost(), null);
    }

    /**
     * Logs the failure and releases whatever parts were already created.
     */
    protected void handleInitFailure(Configuration config) {
        LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_INITIATE, this, config, null);
        releaseResources();
    }
    
    protected boolean onStart(StateEvent startEvent) {
    	// ProxyPolicy port opening is checked first; if it refuses, nothing else is started.
    	if(!ProxyPolicy.startPorts()){
    		return false;
    	}
        LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.STARTING, this, null);
        // Each required part must exist; a missing one fails the start without touching storage or
        // network.
        if ((metaData == null) || (messageParser == null) || bufferPool == null || (network == null) || (messageHandler == null)) {
            return false;
        }
        try {
            // Storage starts before the network receives the Start event; any Throwable from
            // either turns into a false result.
            storage.start();
            network.handleStateEvent(startEvent);
        } catch (Throwable ex) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_START, this, ex);
            return false;
        }
        return true;
    }

    protected void logStartSuccess() {
        LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.SUCCESS, StackEvent.Start, getHost(), null);
    }

    protected void logStartFailure() {
        LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_START, this, null);
        releaseResources();
    }
    
    protected void doStop() {
    	// Ports are closed before storage is stopped.
    	ProxyPolicy.closePorts();        
        String oldName = getHost();
        LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.STOPPING, oldName, null);
        try {
            storage.stop();
        } catch (Throwable ex) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_STOP, this, ex);
            // Resources are released only when stopping storage throws.
            releaseResources();
        }
    }

    /**
     * Waits, within the given time limit, for the storage to clear and the peers to stop,
     * then destroys the storage and stops all peers.
     */
    protected void awaitShutdown(long timeout, TimeUnit timeUnit) {
        // One deadline covers both waits below. For example, with a 5-second limit and storage
        // clearing after 2 seconds, the peer wait gets about 3 seconds.
        final long waitUntil = System.currentTimeMillis() + timeUnit.toMillis(timeout);
        try {
            // Statistic collection is switched off before the wait starts.
            statisticCollector.setCollectFlag(false);
            while (System.currentTimeMillis() < waitUntil) {
                if (storage.isCleared()) {
                    break;
                }
                Thread.sleep(POLL_INTERVAL_MILLIS);
            }
            // Receives the full original timeout, not the time left before the shared deadline.
            network.getPeerTable().disconnectAll(timeout, timeUnit);
            while (System.currentTimeMillis() < waitUntil) {
                if(network.getPeerTable().isStopped()) {
                    break;
                }
                Thread.sleep(POLL_INTERVAL_MILLIS);
            }
        } catch (InterruptedException ex) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.INTERRUPTED, StackEvent.Stop, ex);
            // Restores the interrupt flag so callers can still see the interruption.
            Thread.currentThread().interrupt();
        }
        // Runs even when the deadline passed without the storage clearing or the peers stopping,
        // and when the thread was interrupted.
        storage.destroy();
        network.getPeerTable().stopAll();
    }
    
    protected void releaseResources() {
        LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.DESTROYING, this, null);
        try {
            // Each part is handled only if present, but one try covers them all, so a Throwable
            // from an earlier step skips every later one.
            if (storage != null) {
                storage.destroy();
            }
            if (network != null) {
                network.getPeerTable().stopAll();
            }
            if (bufferPool != null) {
                bufferPool.destroy();
            }
            if (sessionFactory != null) {
                sessionFactory.destroy();
            }
            if (statisticCollector != null) {
                statisticCollector.setCollectFlag(false);
            }
            
        } catch (Throwable ex) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_DESTROY, this, ex);
        }
    }
    
    public void setRedirectListener(RedirectListener redirectListener){
    	// Needs the dispatcher created by configureStack; before that it throws
    	// NullPointerException.
    	dispatcher.setRedirectListener(redirectListener);
    }
    
    public MessageSerializer getMessageSeralizer(){
    	// Created on first call and reused afterwards.
    	if (messageSerializer == null){
    		messageSerializer = new MessageSerializer(this);
    	}
    	return messageSerializer;
    }
   
    StatisticCollector createStatisticCollector() {
        return new StatisticCollector(this, null);
    }
    
    Network getNetwork() {
        return network;
    }
    
    ConnectionInfo getConnectionsHandler() {
        // Returns null when no connections thread exists; otherwise each call asks the thread for
        // its next handler.
        if (connectionsThread == null) {
            return null;
        }
        return connectionsThread.nextHandler();
    }
    
    Transport2 getDispatcher(){
    	return dispatcher;
    }

    /**
     * Keeps the shared counting flag in step with the configuration entry it was registered for.
     */
    static class StatisticCountingListener implements ConfigurationChangedListener {
        private final Stack stack;

        StatisticCountingListener(Stack stack) {
            this.stack = stack;
        }

        @Override
        public boolean elementChanged(String oldValue, String newValue) {
            // Boolean.parseBoolean gives true only for "true" in any letter case; null or any
            // other text clears the flag, and the change is always accepted.
            stack.statisticCounting = Boolean.parseBoolean(newValue);
            return true;
        }
    }

    /**
     * The listener is used only when a start attempt fails and the connections thread holds a
     * failure.
     */
    public void setConnectionListener(ConnectionListener listener) {
        this.connectionListener = listener;
    }
}
