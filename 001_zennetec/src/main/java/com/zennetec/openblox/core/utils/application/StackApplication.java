/*
 * Runs a TransportStack as an application, keeping a set of settings in step with the
 * configuration. initialize takes the peer table and the session factory from the stack, reads the
 * settings, and registers change listeners that write those fields while the application runs. run
 * then starts the stack and blocks in waitUntilStopped, which polls once a second until running is
 * cleared or the stack leaves Working. stop either hands the shutdown to a StackStopper thread or
 * clears running directly. Session threads read reuseSession and sessionReleaseTime in
 * releaseSession and report failures through raiseAlert; listener threads change those fields at
 * any time.
 */
package com.zennetec.openblox.core.utils.application;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.enums.Runner;
import com.zennetec.openblox.core.fsm.stack.StackState;
import com.zennetec.openblox.core.session.Session;
import com.zennetec.openblox.core.session.SessionFactory;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.transport.PeerState;
import com.zennetec.openblox.core.transport.PeerStateListener;
import com.zennetec.openblox.core.transport.PeerTable;
import com.zennetec.openblox.core.transport.PeerTableListener;
import com.zennetec.openblox.core.transport.Stack;
import com.zennetec.openblox.core.transport.TransportHelper;
import com.zennetec.openblox.core.transport.TransportStack;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.core.utils.input.InputReader;
import com.zennetec.openblox.core.utils.logging.LoggerMonitorHandler;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.statistic.LoggerStatisticListener;
import com.zennetec.openblox.core.utils.threads.NamedTask;
import com.zennetec.openblox.core.utils.threads.ThreadMatcher;
import com.zennetec.openblox.diameter.transport.WatchDogListener;

import java.net.SocketAddress;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Subclasses supply the session work and can replace the peer-state and keep-alive listeners
 * through the protected factory methods.
 */
public abstract class StackApplication {

    /**
     * if we should reuse the session
     */
    boolean reuseSession;

    /**
     * after send request time for session release (if not reuseSession)
     */
    long sessionReleaseTime;

    /**
     * the configured string value
     */
    String stringValue;

    /**
     * Volatile because it is cleared on a StackStopper or listener thread and polled by the thread
     * blocked in waitUntilStopped.
     */
    volatile boolean running = true;

    /**
     * raiseAlert reacts only to Stop; any other value, including the default null, means the alert
     * is only logged.
     */
    ApplicationAlertSolution alertSolution;
    int alertLimit;

    /**
     * The {@link TransportStack} upon which the application runs.
     */
    protected final TransportStack stack;
    /**
     * Set from stack.init in initialize; a null result makes initialize return false.
     */
    protected SessionFactory sessionFactory;
    protected PeerTable peerTable;

    static final Logger logger = Logger.getLogger(StackApplication.class.getName());

    /**
     * The root logger (empty name), so updateLogMonitor watches every logger that hands records up
     * to it.
     */
    private static final Logger rootLogger = Logger.getLogger("");

    boolean monitorLogs;
    boolean inputEnabled;
    int displayInterval;

    private InputReader inputReader;

    /**
     * Creates its own stack; the other constructor takes one from the caller.
     */
    protected StackApplication() {
        stack = new TransportStack();
    }

    protected StackApplication(TransportStack stack) {
        this.stack = stack;
    }

    /**
     * Stops the stack on its own thread so that stop() returns at once instead of blocking for up
     * to the 10-second stop wait.
     */
    static class StackStopper implements Runnable {

        private final StackApplication application;
        private final TransportStack stack;

        StackStopper(StackApplication application, TransportStack stack) {
            super();
            this.application = application;
            this.stack = stack;
        }

        public void run() {
            try {
                stack.stop(10, TimeUnit.SECONDS);
            } catch (Throwable e1) {
                LoggingUtils.warning(logger, "Failed to stop stack", e1);
            }
            // Cleared even when the stack stop throws, so waitUntilStopped still leaves its loop.
            application.running = false;
        }
    }

    /**
     * Boolean.parseBoolean treats any value other than "true" (case ignored) as false, and the
     * change is applied to the root logger at once.
     */
    static class MonitorLogsListener implements ConfigurationChangedListener {

        private final StackApplication application;

        MonitorLogsListener(StackApplication application) {
            super();
            this.application = application;
        }

        public boolean elementChanged(String oldValue, String newValue) {
            application.monitorLogs = Boolean.parseBoolean(newValue);
            application.updateLogMonitor();
            return true;
        }
    }

    static class ThreadPrintListener implements ConfigurationChangedListener {

        private final StackApplication application;

        public ThreadPrintListener(StackApplication application) {
            super();
            this.application = application;
        }

        public boolean elementChanged(String oldValue, String newValue) {
            ThreadMatcher matcher = null;
            // A value beginning with "b" filters the printout through the shared ThreadMatcher;
            // any other value passes a null matcher.
            if (newValue.startsWith("b")) {
                matcher = ThreadMatcher.getInstance();
            }
            TransportHelper.getThreadManager(application.stack).printThreads(Level.INFO,
                    matcher, 10);
            return true;
        }
    }

    /**
     * Releases a session on the stack's task runner; releaseSession schedules it for delays
     * between 1 and 999 ms.
     */
    static class SessionReleaseTask extends NamedTask {

        private final Session session;
        private static final String taskName = SessionReleaseTask.class.getSimpleName();

        public SessionReleaseTask(Session session) {
            super(taskName);
            this.session = session;
        }

        @Override
        protected void execute() {
            session.release();
        }
    }

    static class AlertLimitListener implements ConfigurationChangedListener {

        private final StackApplication application;

        AlertLimitListener(StackApplication application) {
            super();
            this.application = application;
        }

        public boolean elementChanged(String oldValue, String newValue) {
            // A non-integer value throws NumberFormatException and alertLimit keeps its old value.
            application.alertLimit = Integer.parseInt(newValue);
            return true;
        }
    }

    static class AlertSolutionListener implements ConfigurationChangedListener {

        private final StackApplication application;

        AlertSolutionListener(StackApplication application) {
            super();
            this.application = application;
        }

        public boolean elementChanged(String oldValue, String newValue) {
            // valueOf needs the exact constant name, such as "Stop"; any other spelling throws
            // IllegalArgumentException and the field is left unchanged.
            application.alertSolution = ApplicationAlertSolution.valueOf(newValue);
            return true;
        }
    }

    static class DisplayIntervalListener implements ConfigurationChangedListener {

        private final StackApplication application;

        DisplayIntervalListener(StackApplication application) {
            super();
            this.application = application;
        }

        public boolean elementChanged(String oldValue, String newValue) {
            application.displayInterval = Integer.parseInt(newValue);
            return true;
        }
    }

    static class InputEnabledListener implements ConfigurationChangedListener {

        private final StackApplication application;

        InputEnabledListener(StackApplication application) {
            super();
            this.application = application;
        }

        public boolean elementChanged(String oldValue, String newValue) {
            // Starts or stops the input thread straight away through updateInputThread.
            application.inputEnabled = Boolean.parseBoolean(newValue);
            application.updateInputThread();
            return true;
        }
    }

    static class SessionReleaseTimeListener implements ConfigurationChangedListener {

        private final StackApplication application;

        SessionReleaseTimeListener(StackApplication application) {
            super();
            this.application = application;
        }

        public boolean elementChanged(String oldValue, String newValue) {
            // The sign and size of the value select the behaviour of releaseSession.
            application.sessionReleaseTime = Long.parseLong(newValue);
            return true;
        }
    }

    static class StringValueListener implements ConfigurationChangedListener {

        private final StackApplication application;

        StringValueListener(StackApplication application) {
            super();
            this.application = application;
        }

        public boolean elementChanged(String oldValue, String newValue) {
            application.stringValue = newValue;
            LoggingUtils.info(logger, "Setting stringValue to " + application.stringValue);
            return true;
        }
    }

    static class ReuseSessionListener implements ConfigurationChangedListener {

        private final StackApplication application;

        public ReuseSessionListener(StackApplication application) {
            super();
            this.application = application;
        }

        public boolean elementChanged(String oldValue, String newValue) {
            application.reuseSession = Boolean.parseBoolean(newValue);
            return true;
        }
    }

    static class StopListener implements ConfigurationChangedListener {

        private final StackApplication application;

        StopListener(StackApplication application) {
            super();
            this.application = application;
        }

        /**
         * Any change to the parameter stops the application, whatever the old and new values are.
         */
        public boolean elementChanged(String oldValue, String newValue) {
            application.stop();
            return true;
        }
    }

    protected enum ApplicationAlertSolution {
        Stop, Pause, Restart, Warning
    }

    protected enum ApplicationAlertCause {
        Timeout, Error, Exception, RequestCreationFailure, PeerDown
    }

    public Stack getStack() {
        return stack;
    }

    public int getDisplayInterval() {
        return displayInterval;
    }

    public String getStringValue() {
        return stringValue;
    }

    /**
     * When the stack fails to reach Working, this returns at once, without waiting and without
     * destroying the stack.
     */
    public void run() {
        StackState state = startStack();
        if (state == StackState.Working) {
            if (monitorLogs) {
                updateLogMonitor();
            }
            waitUntilStopped();
        }
    }

    /**
     * Subclasses can override this to change how the stack is started.
     */
    protected StackState startStack() {
        return stack.start();
    }

    /**
     * Initializes the stack and the application settings from the given configuration.
     * 
     * @return if initialization succeeded or not
     */
    protected boolean initialize(MutableConfiguration configuration) {
        peerTable = stack.getPeerTable();
        // The PeerTableLogger gives each accepted peer a state listener and a keep-alive listener
        // from the overridable factory methods.
        peerTable.addPeerTableListener(new PeerTableLogger(this));

        // A null factory ends initialization here, before any setting is read or any listener is
        // registered.
        sessionFactory = stack.init((Configuration) configuration);

        if (sessionFactory == null) {
            return false;
        }

        LoggerStatisticListener listener = new LoggerStatisticListener();
        // The statistics listener is attached only when its own initialization from the same
        // configuration succeeds.
        if (listener.init((Configuration) configuration)) {
            stack.getStatisticCollector().addStatisticListener(listener);
        }

        displayInterval = configuration.getIntValue(Parameter.ApplicationDisplayInterval);
        LoggingUtils.info(logger, "Initiate Application : Display Interval = " + displayInterval);

        reuseSession = configuration.getBooleanValue(Parameter.ApplicationReuseSession);
        LoggingUtils.info(logger, "Initiate Application : Reuse Session = " + reuseSession);

        sessionReleaseTime = configuration.getLongValue(Parameter.ApplicationSessionReleaseTime);
        LoggingUtils.info(logger, "Initiate Application : Session Release Time = "
                + sessionReleaseTime);

        stringValue = configuration.getStringValue(Parameter.ApplicationStringValue);
        LoggingUtils.info(logger, "Initiate Application : stringValue = " + stringValue);

        monitorLogs = configuration.getBooleanValue(Parameter.ApplicationMonitorLogs);
        LoggingUtils.info(logger, "Initiate Application : Monitor Logs = " + monitorLogs);

        // The listeners registered below rewrite the matching fields whenever the configuration
        // changes after this point.
        if (MutableConfiguration.class.isInstance(configuration)) {
            configuration.addConfigurationChangedListener(Parameter.ApplicationDisplayInterval,
                    new DisplayIntervalListener(this));
            configuration.addConfigurationChangedListener(Parameter.ApplicationPrintThreads,
                    new ThreadPrintListener(this));
            configuration.addConfigurationChangedListener(Parameter.ApplicationStop,
                    new StopListener(this));
            configuration.addConfigurationChangedListener(Parameter.ApplicationReuseSession,
                    new ReuseSessionListener(this));
            configuration.addConfigurationChangedListener(Parameter.ApplicationSessionReleaseTime,
                    new SessionReleaseTimeListener(this));
            configuration.addConfigurationChangedListener(Parameter.ApplicationStringValue,
                    new StringValueListener(this));
            configuration.addConfigurationChangedListener(Parameter.ApplicationMonitorLogs,
                    new MonitorLogsListener(this));
        }

        return true;
    }

    /**
     * Every alert is logged at WARNING; the session runnables raise it on exceptions and when no
     * request could be built.
     */
    protected void raiseAlert(ApplicationAlertCause cause, Object info) {
        LoggingUtils.log(logger, Level.WARNING, LoggingEnum.ApplicationAlert, cause, info, null);
        if (alertSolution == ApplicationAlertSolution.Stop) {
            stop();
        }
    }

    /**
     * When the stack is Working, running is cleared later by the StackStopper thread, after the
     * stack stop returns or fails; otherwise it is cleared here.
     */
    protected void stop() {
        if (stack.getState() == StackState.Working) {
            StackStopper stopper = new StackStopper(this, stack);
            Thread newThread = new Thread(stopper, StackStopper.class.getSimpleName());
            newThread.start();
        } else {
            running = false;
        }
    }

    /**
     * Enables or disables input handling first, then waits; any exception, including an interrupt
     * during the sleep, ends the wait early. A stack that is not Stopped afterwards is destroyed.
     */
    protected void waitUntilStopped() {
        updateInputThread();

        try {
            boolean alive = stack.getState() == StackState.Working;
            while (running && alive) {
                Thread.sleep(1000);
                alive = stack.getState() == StackState.Working;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (stack.getState() != StackState.Stopped) {
            stack.destroy();
        }
        System.out.println("Finished");
    }

    /**
     * sessionReleaseTime chooses how the session ends. With 2000 the caller sleeps 2000 ms and
     * then releases it; with 500 a SessionReleaseTask releases it 500 ms later and this returns at
     * once; with 0 it is released at once; with -300 it is released and the caller then sleeps 300
     * ms. Above 10000, or with reuseSession set, nothing is released here.
     */
    protected void releaseSession(Session session) {

        if (reuseSession) {
            return;
        }

        if (sessionReleaseTime > 10 * 1000) {
            return;
        }

        try {
            if (sessionReleaseTime >= 1000) {
                Thread.sleep(sessionReleaseTime);
            } else if (0 < sessionReleaseTime) {
                SessionReleaseTask task = new SessionReleaseTask(session);
                TransportHelper.scheduleTask(stack, task, sessionReleaseTime, false, Runner.Handler);
                return;
            }
        } catch (Throwable e) {
            // When the sleep or the scheduling throws, the session is released at once below.
            LoggingUtils.warning(logger, "Throwable in doReleaseOperations", e);
        }

        session.release();

        // A negative value works as a pause after the release, so it slows down the calling
        // thread.
        if (sessionReleaseTime < 0) {
            try {
                Thread.sleep(sessionReleaseTime * -1);
            } catch (InterruptedException e) {
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.INTERRUPTED, Thread
                        .currentThread(), e);
            }
        }
    }

    /**
     * Logs Origin-State-Id changes and passes state changes to logPeerState on the owning
     * application.
     */
    public static class PeerStateLogger implements PeerStateListener {

        private final StackApplication application;
        private final Peer peer;

        public PeerStateLogger(StackApplication application, Peer peer) {
            super();
            this.application = application;
            this.peer = peer;
        }

        public void originStateIdChanged(long originStateId, long newOriginStateId) {
            LoggingUtils.info(logger, "Origin-State-Id of " + peer.getHost() + " changed from "
                    + originStateId + " to " + newOriginStateId);
        }

        public void stateChanged(Enum event, Enum oldState, Enum newState) {
            application.logPeerState(peer, oldState, newState);
        }
    }

    /**
     * Called for every accepted peer; subclasses can return their own listener.
     */
    protected PeerStateListener createPeerStateListener(Peer peer) {
        return new PeerStateLogger(this, peer);
    }

    protected WatchDogListener createKeepAliveListener(Peer peer) {
        // With this default, accepted peers are given a null keep-alive listener.
        return null;
    }

    /**
     * Attached in initialize; besides logging, it wires the per-peer listeners when a peer is
     * accepted.
     */
    static class PeerTableLogger implements PeerTableListener {

        private final StackApplication application;

        public PeerTableLogger(StackApplication application) {
            super();
            this.application = application;
        }

        public void peerAccepted(Peer peer) {
            LoggingUtils.info(logger, "Accepted " + peer);
            peer.addPeerStateListener(application.createPeerStateListener(peer));
            peer.setKeepAliveListener(application.createKeepAliveListener(peer));
        }

        public void peerRemoved(Peer peer) {
            LoggingUtils.info(logger, "Removed " + peer);
        }

        public void connectionRejected(SocketAddress socketAddress) {
            LoggingUtils.info(logger, "Rejected " + socketAddress);
        }
    }

    /**
     * Switches the monitor on the root logger on or off to match monitorLogs.
     */
    protected void updateLogMonitor() {
        if (monitorLogs) {
            LoggerMonitorHandler.monitor(rootLogger, 10, 100L, 5000L);
        } else {
            LoggerMonitorHandler.unMonitor(rootLogger);
        }
    }

    void logPeerState(Peer peer, Enum oldState, Enum newState) {
        // Only transitions into CLOSE or OPEN are logged; other states pass through silently.
        if (newState == PeerState.CLOSE) {
            LoggingUtils.info(logger, " ************** " + peer.getHost() + " is DOWN *************** ");
        } else if (newState == PeerState.OPEN) {
            LoggingUtils.info(logger, " ************** " + peer.getHost() + " is OKAY ************** ");
        }
    }

    /**
     * At most one InputReader is kept. Enabling it again logs a warning instead of starting a
     * second one, and disabling it stops and drops the reader, so the next enable creates a fresh
     * one.
     */
    void updateInputThread() {
        if (inputEnabled) {
            if (inputReader == null) {
                inputReader = new InputReader(stack);
                Thread newThread = TransportHelper.getThreadManager(stack).getThread(inputReader,
                        "Input Thread", true);
                newThread.start();
            } else {
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.ALREADY_CONTAINS, this
                        .getClass().getSimpleName(), inputReader, null);
            }

        } else if (inputReader != null) {
            inputReader.stop();
            inputReader = null;
        }
    }
}
