/*
 * Drives one Diameter peer's connection lifecycle by mapping the generic state machine's actions
 * (connect, election, CER/CEA, DWR/DWA, DPR/DPA, disconnect) onto calls on the DiameterPeer,
 * feeding any event those calls return back in through processTransportEvent. A dedicated per-peer
 * timer thread, armed by notifyStateChange, fires PeerTimerTask, which calls timeoutExpired to
 * inject a Timeout event. The stopped flag, shared by stop, start, switchState and forceState,
 * decides whether the timer may be rearmed. A TwTimerListener registered on mutable configuration
 * reacts to TWTimer changes by enforcing the minimum and rearming a scheduled timer. Every state
 * switch also pushes the derived PeerState onto the peer.
 */
package com.zennetec.openblox.diameter.transport;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.fsm.State;
import com.zennetec.openblox.core.fsm.StateEvent;
import com.zennetec.openblox.core.fsm.TimedStateEvent;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.transport.PeerState;
import com.zennetec.openblox.core.transport.SimpleEncoder;
import com.zennetec.openblox.core.transport.TransportHelper;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.threads.NamedTask;
import com.zennetec.openblox.core.utils.threads.PeriodicThread;
import com.zennetec.openblox.core.utils.threads.ThreadDumps;

import java.nio.channels.ClosedByInterruptException;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Every peer-specific action casts peer to DiameterPeer, so this machine only works with
 * DiameterPeer instances; it starts in the shared closed state.
 */
public class DiameterPeerStateMachine extends PeerStateMachine {

    private final static Logger logger = Logger.getLogger(DiameterPeerStateMachine.class.getName());

    /**
     * Fixed seed, so the jitter sequence is identical on every run; the instance is shared by all
     * peer machines.
     */
    private final static Random random = new Random(2404);
    /**
     * Period handed to the thread manager when the dedicated timer thread is scheduled.
     */
    private final static int PEER_TIMER_INTERVAL = 100;
    /**
     * Compared directly with the configured TWTimer value in setTwInit, but multiplied by 1000
     * before comparison with the millisecond TwInit in notifyStateChange.
     */
    private final static int MIN_TW_INIT = 6;

    /**
     * Assigned only when a mutable configuration arrives; the TWTimer listener is registered right
     * after, so setTwInit reached through that listener always finds it set.
     */
    private MutableConfiguration configuration;
    /**
     * Created lazily by notifyStateChange and replaced whenever the existing thread is no longer
     * active.
     */
    PeriodicThread peerTimer;
    private boolean stopped = false;

    DiameterPeerStateMachine(Peer peer) {
        super(closedState, peer);
    }

    @Override
    public void configurationChanged(Configuration oldConfig,
                                     Configuration newConfig) {
        super.configurationChanged(oldConfig, newConfig);
        // Each call registers a fresh listener on the new configuration; immutable configurations
        // get no TWTimer tracking.
        if (MutableConfiguration.class.isInstance(newConfig)) {
            configuration = (MutableConfiguration) newConfig;
            configuration.addConfigurationChangedListener(Parameter.TWTimer, new TwTimerListener(this));
        }
    }


    @Override
    public String toString() {
        return new StringBuilder().append('<')
                .append("DPSM").append(' ')
                .append(peer.getHost()).append(' ')
                .append(state.getType())
                .append('>').toString();
    }

    @Override
    public void appendTo(StringBuilder buffer) {
        super.appendTo(buffer);
        // Nothing timer-related is appended before the first timer has been created.
        if ((peerTimer != null)) {
            buffer.append("\n\t\tTW Task Running:").append(peerTimer.isRunning());
            buffer.append("\n\t\tTW Task Expiration Time:").append(peerTimer.getDeadline());
        }
    }

    @Override
    protected void stop() {
        // Repeated calls do nothing until start or an Open switch clears the flag.
        if (!stopped) {
            LoggingUtils.log(logger, Level.FINEST, LoggingEnum.STOPPING, peerTimer);
            if (peerTimer != null) {
                peerTimer.stop();
            }
            stopped = true;
        }
    }

    @Override
    protected void start() {
        LoggingUtils.log(logger, Level.FINEST, LoggingEnum.STARTING, this);
        // Only clears the flag; the timer thread itself is created or rearmed by the next
        // notifyStateChange.
        stopped = false;
    }

    @Override
    protected boolean isStopped() {
        return stopped;
    }

    @Override
    protected boolean dispatch(StateEvent event) {
        return super.dispatch(event);
    }

    @Override
    protected void switchState(State newState, Enum reason) {
        super.switchState(newState, reason);
        // When the peer is still active, a null event rearms the timer so Timeout events keep
        // arriving in Closed; an inactive peer stops the machine instead, which also blocks later
        // null-event rearms.
        if (newState.getType() == DiameterPeerState.Closed) {
            if(TransportHelper.isPeerActive(peer)){
                notifyStateChange(null);
            }
            else{
                stop();    
            }
        }
        // The cast assumes every state type is a DiameterPeerState; a foreign type throws
        // ClassCastException after the switch has already happened.
        DiameterPeerState diameterPeerState = (DiameterPeerState) newState.getType();
        if (diameterPeerState == DiameterPeerState.Open) {
            // Reaching Open re-enables timer rearming after an earlier stop.
            stopped = false;
        }
        //update the exported PeerState
        PeerState peerState = ((DiameterPeer) peer).toPeerState(diameterPeerState);
        ((DiameterPeer) peer).setState(peerState);
    }

    @Override
    protected void disconnect(StateEvent event) {
        // In ProcessCER the close is delayed by 10 ms; an interrupt during that wait is logged and
        // the close still proceeds.
        if (getState() == DiameterPeerState.ProcessCER) {
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                LoggingUtils.log(logger, Level.FINE, LoggingEnum.INTERRUPTED, this, e);
            }
        }
        ((DiameterPeer) peer).closeChannel();
        ((DiameterPeer) peer).swapOutputHandler(new SimpleEncoder((DiameterPeer) peer));
    }

    @Override
    protected void elect(StateEvent event) {
        // Only a winning election produces a follow-up event, reusing the original event's data;
        // losing leaves the state to later events.
        boolean winner = ((DiameterPeer) peer).elect(event);
        if (winner) {
            processTransportEvent(
                    createEvent(DiameterPeerEvent.WinElection, event.getData()));
        }

    }

    @Override
    protected void reportError(StateEvent event) {
        LoggingUtils.log(logger, Level.WARNING, LoggingEnum.PEER_ERROR, peer, state, event);
        Level level = Level.FINER;
        // A thread dump of up to 20 threads is written only when this logger's level is explicitly
        // FINER or finer; an inherited (null) level skips it.
        if (logger.getLevel() != null && logger.getLevel().intValue() <= level.intValue()) {
            ThreadDumps.logThreads(ThreadDumps.getAllThreads(), level, null, 20);
        }
    }

    /**
     * Starting the watchdog maps to a failback on the peer, and stopping it below maps to a
     * failover.
     */
    @Override
    protected void startWatchdog(StateEvent event) {
        ((DiameterPeer) peer).failback();
    }

    @Override
    protected void stopWatchdog(StateEvent event) {
        ((DiameterPeer) peer).failover();
    }

    @Override
    protected void disconnectInitiator(StateEvent event) {
        ((DiameterPeer) peer).closeInitiatorChannel();
    }

    @Override
    protected void processMessage(StateEvent event) {
        ((DiameterPeer) peer).dispatchEvent(event);
    }

    @Override
    protected void processCEA(StateEvent event) {
        // The event produced by CEA processing is fed straight back into the machine, as with CER
        // below.
        processTransportEvent(((DiameterPeer) peer).processCea(event));
    }

    @Override
    protected void processCER(StateEvent event) {
        processTransportEvent(((DiameterPeer) peer).processCer(event));
    }

    @Override
    protected void processDPA(StateEvent event) {
        ((DiameterPeer) peer).processDpa(event);
    }

    @Override
    protected void processDPR(StateEvent event) {
        ((DiameterPeer) peer).processDpr(event);
    }

    @Override
    protected void processDWA(StateEvent event) {
        ((DiameterPeer) peer).processDwa(event);
    }

    @Override
    protected void processDWR(StateEvent event) {
        ((DiameterPeer) peer).processDwr(event);
    }

    @Override
    protected void disconnectResponder(StateEvent event) {
        ((DiameterPeer) peer).closeResponderChannel();
    }

    @Override
    public void notifyStateChange(StateEvent event) {
        // Once stopped, only a Success event may rearm the timer; null events from switchState or
        // setTwInit are ignored.
        if (stopped) {
            if (event == null || event.getType() != DiameterPeerEvent.Success) {
                //if already stopped this timer stops
                return;
            }
        }
        // The dedicated thread is kept across rearms and only recreated when missing or inactive.
        if (peerTimer == null || !peerTimer.isActive()) {
            PeerTimerTask timerTask = new PeerTimerTask(this, "Peer Timer " + peer.getHost());
            peerTimer = threadManager.scheduleDedicatedThread(timerTask, PEER_TIMER_INTERVAL, false);
        }

        long twInit = peer.getMetaData().getTwInit();
        if (event != null && event.isTimedStateEvent()) {
            TimedStateEvent timedEvent = (TimedStateEvent) event;
            timedEvent.getTimeUnit().toMillis(timedEvent.getTimeout());
        }
        long delay;
        // Jitter applies only above 6000 ms: TwInit 30000 gives a delay in [28000, 32000), while
        // TwInit 6000 stays exactly 6000.
        if (twInit > MIN_TW_INIT * 1000L)
        //linearly distribute in [twInit-2000, twInit+2000)
        {
            delay = twInit - 2000L + random.nextInt(2 * 2000);
        } else {
            delay = twInit;
        }

        LoggingUtils.log(logger, Level.FINEST, LoggingEnum.PEER_TIMER_DELAY_SETTING, delay, peer.getHost());
        // Arms the next expiry, which calls timeoutExpired through PeerTimerTask.
        peerTimer.set(delay);
    }

    @Override
    protected void sendCEA(StateEvent event) {
        ((DiameterPeer) peer).sendCea(event);
    }

    @Override
    protected void processConnAck(StateEvent event) {
        StateEvent stateEvent = ((DiameterPeer) peer).sendCer();
        // sendCer may yield no event, in which case the machine waits for a later event.
        if (stateEvent != null) {
            processTransportEvent(stateEvent);
        }
    }

    @Override
    protected void openTransport(StateEvent event) {
        // A timed event supplies its own budget converted to milliseconds; otherwise TwInit is
        // used.
        long delay = -1;
        if (event.isTimedStateEvent()) {
            TimedStateEvent timedEvent = (TimedStateEvent) event;
            delay = timedEvent.getTimeout();
            delay = timedEvent.getTimeUnit().toMillis(delay);
        } else {
            delay = peer.getMetaData().getTwInit();
        }
        DiameterPeerEvent peerEvent = DiameterPeerEvent.RcvConnNack;
        boolean connected = false;
        try {
            // A false result reports RcvConnNack, and an interrupt that closes the channel is
            // reported as Timeout rather than as a failure.
            connected = openWithTimeout(delay);
            if (connected) {
                peerEvent = DiameterPeerEvent.RcvConnAck;
            }
        } catch (ClosedByInterruptException e) {
            peerEvent = DiameterPeerEvent.Timeout;
        }
        StateEvent newEvent = null;
        // A successful timed connect passes on 90% of its budget, e.g. 10000 ms becomes 9000 ms;
        // every other outcome carries no timeout.
        if (connected && event.isTimedStateEvent()) {
            newEvent = createTimedEvent(peerEvent, null, (long) (0.9 * delay), TimeUnit.MILLISECONDS);
        } else {
            newEvent = createEvent(peerEvent, null);
        }
        processTransportEvent(newEvent);
    }

    @Override
    protected void sendDPA(StateEvent event) {
        ((DiameterPeer) peer).sendDpa(event);
        try {
            // Pauses 10 ms after sending DPA; an interrupt is only logged at WARNING.
            Thread.sleep(10L);
        } catch (InterruptedException e) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.THROWING, e);
        }
    }

    @Override
    protected void sendDPR(StateEvent event) {
        ((DiameterPeer) peer).sendDpr(event);
        // The caller's event is changed in place, e.g. 5 seconds becomes 4500 milliseconds, so
        // whoever reads the timeout next sees the shortened value.
        if (event.isTimedStateEvent()) {
            //shorten the timeout to 90% of its value, in milliseconds
            TimedStateEvent timedEvent = (TimedStateEvent) event;
            long delay = timedEvent.getTimeout();
            delay = (long) (0.9 * timedEvent.getTimeUnit().toMillis(delay));
            timedEvent.setTimeout(delay);
            timedEvent.setTimeUnit(TimeUnit.MILLISECONDS);
        }
    }

    @Override
    protected void sendDWA(StateEvent event) {
        ((DiameterPeer) peer).sendDwa(event);
    }

    @Override
    protected void sendDWR(StateEvent event) {
        ((DiameterPeer) peer).sendDwr();
    }

    @Override
    protected void onRejected(StateEvent event) {
        ((DiameterPeer) peer).sendTooBusyAnswer(event);
    }

    @Override
    protected void forceState(State newState) {
        //lock the state while it is forced
        Enum newStateType = newState.getType();
        // The forced state stays locked for the whole update, including the stop that a forced
        // Closed state triggers.
        lockState(newStateType);
        super.forceState(newState);
        if (newStateType == DiameterPeerState.Closed) {
            stop();
        }
        unlockState(newStateType);
    }

    void timeoutExpired() {
        // Each expiry injects a Timeout carrying TwInit milliseconds as its own timeout.
        StateEvent event = createTimedEvent(DiameterPeerEvent.Timeout, null, peer.getMetaData().getTwInit(), TimeUnit.MILLISECONDS);
        processTransportEvent(event);
    }

    void setTwInit(int newTwInit) {
        // A value below 6 is logged and the minimum is written back into the configuration, so the
        // stored value never stays below it.
        if (newTwInit < MIN_TW_INIT) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.CONFIGURATION_PCB_SMALL_TWINIT, newTwInit, MIN_TW_INIT);
            configuration.set(Parameter.TWTimer, MIN_TW_INIT);
        }
        // Only a timer that is currently scheduled is rearmed, picking up the new TwInit.
        if (peerTimer != null && peerTimer.isScheduled()) {
            notifyStateChange(null);
        }
    }

    /**
     * Maps each DiameterPeerState to the shared static state object; a value without a case yields
     * null.
     */
    public static State stateOf(DiameterPeerState state) {
        switch (state) {
            case Closed:
                return DiameterPeerStateMachine.closedState;
            case Closing:
                return DiameterPeerStateMachine.closingState;
            case Down:
                return DiameterPeerStateMachine.downState;
            case Open:
                return DiameterPeerStateMachine.openState;
            case OpenPending:
                return DiameterPeerStateMachine.openPendingState;
            case ProcessCEA:
                return DiameterPeerStateMachine.processCEAState;
            case ProcessCEAOpen:
                return DiameterPeerStateMachine.processCEAOpenState;
            case ProcessCER:
                return DiameterPeerStateMachine.processCERState;
            case ProcessCEROpen:
                return DiameterPeerStateMachine.processCEROpenState;
            case ProcessCERWaitReturns:
                return DiameterPeerStateMachine.processCERWaitReturnsState;
            case WaitCEA:
                return DiameterPeerStateMachine.waitCEAState;
            case WaitConnAck:
                return DiameterPeerStateMachine.waitConnAckState;
            case WaitReturns:
                return DiameterPeerStateMachine.waitReturnsState;
            default:
                return null;
        }
    }

    /**
     * Receives TWTimer changes as strings; a non-numeric value makes Integer.parseInt throw
     * NumberFormatException before setTwInit runs.
     */
    static class TwTimerListener implements ConfigurationChangedListener {

        private final DiameterPeerStateMachine owner;

        TwTimerListener(DiameterPeerStateMachine owner) {
            this.owner = owner;
        }

        public boolean elementChanged(String oldValue, String newValue) {
            owner.setTwInit(Integer.parseInt(newValue));
            return true;
        }
    }

    /**
     * The timer thread runs this task on each expiry, which reports the timeout back to its owning
     * machine.
     */
    static class PeerTimerTask extends NamedTask {

        private final static String CLASS_NAME = PeerTimerTask.class.getSimpleName();

        private final DiameterPeerStateMachine owner;

        PeerTimerTask(DiameterPeerStateMachine owner, String taskName) {
            super(taskName);
            this.owner = owner;
        }

        @Override
        protected void execute() {
            owner.timeoutExpired();
        }

        @Override
        public String toString() {
            return new StringBuilder().append(CLASS_NAME).append('(').
                    append(owner.toString()).append(')').toString();
        }
    }

}
