/*
 * Abstract client application that sends requests from one of three scheduler modes and starts or
 * stops them as a tracked transport peer opens or closes. initialize reads every tuning value from
 * the configuration, creates the schedulers and registers listeners that later rewrite these
 * fields while the application runs. logPeerState adopts a peer, and startSchedulers reads realm
 * and host from it before tasks begin sending. In AnswerDriven mode, releaseSession re-runs the
 * session's runnable, so each answer, error or timeout triggers the next send. raiseAlert lets one
 * thread at a time apply the configured alert solution: stop, pause, restart or warn.
 */
package com.zennetec.openblox.core.utils.application;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.enums.StartMode;
import com.zennetec.openblox.core.exceptions.PeerRouteException;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.fsm.stack.StackState;
import com.zennetec.openblox.core.session.Session;
import com.zennetec.openblox.core.transport.MetaData;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.transport.PeerState;
import com.zennetec.openblox.core.transport.TransportStack;
import com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is abstract client application which has three mechanisms for sending requests:
 * <li> Using fixed pool of threads that perform send requests by schedule
 * <li> Using single thread that send requests after response arrives
 * <li> Using repetitives tasks which are sessions that push response handling into scheduler queue.
 * Subclasses create sessions in {@link #createSession()}, build the messages to send in
 * {@link #buildMessage(com.zennetec.openblox.core.session.Session)} and handle routed messages in
 * {@link #processMessage(com.zennetec.openblox.core.session.Session, com.zennetec.openblox.core.coding.Message)}.
 * <p/>
 * Configuration parameters used by the class:
 * <p><table border=1>
 * <tr><td>{@link com.zennetec.openblox.core.enums.Parameter#ApplicationTaskAmount}</td><td>Number of messages to be sent at the moment
 * <tr><td>{@link com.zennetec.openblox.core.enums.Parameter#ApplicationTaskCancelAmount}</td><td>Number of messages to be stopped by {@link #pauseScheduling()}
 * <tr><td>{@link com.zennetec.openblox.core.enums.Parameter#ApplicationSessionThreadSleepTime}</td><td>Sleep time in milliseconds
 * before sending each message by task.
 * <tr><td>{@link com.zennetec.openblox.core.enums.Parameter#ApplicationSessionThreadSleepInterval}</td><td>The interval for sleep time application:
 * sleep occurs on each <i>ThreadSleepInterval</i> of tasks
 * <tr><td>{@link com.zennetec.openblox.core.enums.Parameter#ApplicationSendTimeout}</td><td>Timeout for send operation</td></tr>
 * <tr><td>{@link com.zennetec.openblox.core.enums.Parameter#ApplicationSendTimeoutTimeunit}</td><td>Timeout time unit</td></tr>
 * <tr><td>{@link com.zennetec.openblox.core.enums.Parameter#ApplicationSchedulingSleepTime}</td><td>Sleep time in milliseconds
 * used by the scheduler when starting tasks
 * <tr><td>{@link com.zennetec.openblox.core.enums.Parameter#ApplicationPauseSleepTime}</td><td>Pause Sleep Time in milliseconds</td></tr>
 * <tr><td>{@link com.zennetec.openblox.core.enums.Parameter#ApplicationSchedulerMode}</td><td>Scheduler mode</td></tr>
 * </table></p>
 */

abstract public class SchedulerClientApplication extends StackApplication {

    final static Logger logger = Logger.getLogger(SchedulerClientApplication.class.getName());

    /**
     * Static, so shared by every instance; startStack waits this many seconds for any peer, and a
     * value of zero or less switches to a plain start.
     */
    protected static long anyPeerTimeout = 1; //number of seconds to wait for any peer
    /**
     * Realm and host are refreshed from the tracked peer's metadata each time startSchedulers
     * runs, so subclasses can address messages from them.
     */
    protected String realm;
    protected String host;
    /**
     * Stays null unless TaskScheduling mode was chosen in initialize or later through
     * SchedulerModeListener.
     */
    TaskScheduler taskScheduler;
    /**
     * Created in initialize for every mode, because TaskScheduler is also built on top of it and
     * the mode can change at run time.
     */
    SessionRunnableFactory answerScheduler;

    /**
     * Timeout for sending
     */
    protected long sendTimeout;
    protected TimeUnit sendTimeoutUnit;

    /**
     * taskCancelAmount is read by both pauseScheduling and restartScheduling; restartScheduling
     * also lowers taskAmount by it in the answer modes.
     */
    int taskAmount, taskCancelAmount;

    /**
     * Sleep time in milliseconds between scheduling iterations
     */
    long schedulingSleepTime, pauseSleepTime;

    /**
     * Sleep time in milliseconds before running of session
     */
    long sessionThreadSleepTime;
    /**
     * When positive, sleeping happens only on iterations that are multiples of this value; zero or
     * less means every iteration may sleep.
     */
    long sessionThreadSleepInterval;

    /**
     * Scheduling mode
     */
    SchedulerMode schedulerMode;

    /**
     * The single peer whose state drives the schedulers; it is replaced only after it reports
     * itself closed and another peer opens.
     */
    private Peer peer;

    /**
     * alertActive lets only one alert be handled at a time; alertCount also counts alerts that
     * arrive while one is being handled.
     */
    private boolean alertActive = false;
    private int alertCount;

    /**
     * getEntry cycles through this array by index; when it is null, getEntry returns null.
     */
    private String[] entries;

    /**
     * Should create a session to be used by the scheduler
     */
    protected abstract Session createSession() throws ValidationException;

    /**
     * Should return message to be sent by scheduler
     *
     * @param session Session for message addressing
     * @return created message
     */
    protected abstract Message buildMessage(Session session) throws ValidationException;

    /**
     * This method could be used for message creation, analysis, sending next message etc.
     *
     * @param s       Session object which was initialized during message process and used in it
     * @param request received message
     */
    protected abstract void processMessage(Session s, Message request) throws PeerRouteException, ValidationException;

    protected SchedulerClientApplication() {
    }

    protected SchedulerClientApplication(TransportStack stack) {
        super(stack);
    }

    /**
     * Runs after every finished exchange, including errors and timeouts. The session cookie must
     * hold the SessionRunnable that owns the session. In AnswerDriven mode, a runnable that is
     * still running executes again right here, which is what sends the next request. A failure
     * there is logged and raised as an Exception alert, and that alert stops the application.
     */
    @Override
    public void releaseSession(Session session) {
        super.releaseSession(session);
        SessionRunnableFactory.SessionRunnable sessionRunnable = (SessionRunnableFactory.SessionRunnable) session.getCookie();
        if (schedulerMode == SchedulerMode.AnswerDriven && sessionRunnable.running) {
            try {
                sessionRunnable.executeSession();
            } catch (Throwable e) {
                LoggingUtils.warning(logger, "Exception in SessionRunnable " + sessionRunnable, e);
                raiseAlert(ApplicationAlertCause.Exception, e);
            }
        }
    }

    /**
     * The alert is raised before the session is released, so a Pause or Restart solution takes
     * effect before AnswerDriven mode can send again from releaseSession.
     */
    public void handleError(Message error, Session s) {
        raiseAlert(ApplicationAlertCause.Error, error);
        releaseSession(s);
    }

    public void handleTimeout(Message request, Session s) {
        raiseAlert(ApplicationAlertCause.Timeout, request);
        releaseSession(s);
    }

    /**
     * Example: with the default anyPeerTimeout of 1, the stack starts in ANY_PEER mode and waits
     * up to one second for a peer; with 0, it calls the plain start.
     */
    @Override
    protected StackState startStack() {
        StackState state;
        if (anyPeerTimeout > 0) {
            state = stack.start(StartMode.ANY_PEER, anyPeerTimeout, TimeUnit.SECONDS);
        } else {
            state = stack.start();
        }
        return state;
    }

    /**
     * Only a working stack in TaskScheduling mode registers the task scheduler as a statistics
     * producer, and this happens before the superclass blocks.
     */
    @Override
    protected void waitUntilStopped() {
        if (stack.getState() == StackState.Working) {
            switch (schedulerMode) {
                case TaskScheduling:
                    stack.addStatisticProducer(taskScheduler);
                    break;
                case AnswerDriven:
                case Repetitive:
                    break;
            }
        }
        super.waitUntilStopped();
    }

    /**
     * The schedulers stop first, so no task keeps sending while the superclass tears the stack
     * down.
     */
    @Override
    protected void stop() {
        stopSchedulers();
        super.stop();
    }

    /**
     * Each scheduler is null-checked, so this is safe to call in any mode and more than once;
     * statistics collection is switched off here and back on in startSchedulers.
     */
    protected void stopSchedulers() {
        if (taskScheduler != null) {
            taskScheduler.stop();
        }
        if (answerScheduler != null) {
            answerScheduler.stop();
        }
        if (stack != null && stack.getStatisticCollector() != null) {
            stack.getStatisticCollector().setCollectFlag(false);
        }
    }

    /**
     * Needs peer to be set; logPeerState calls this only after adopting a peer, and
     * SchedulerModeListener only when peer is non-null. TaskScheduling starts its own scheduler;
     * the answer modes start taskAmount tasks and pass schedulingSleepTime as the pause used while
     * starting them.
     */
    protected void startSchedulers() {
        MetaData md = peer.getMetaData();
        realm = md.getRealm();
        host = md.getURI().getHost();
        switch (schedulerMode) {
            case TaskScheduling:
                taskScheduler.start();
                break;
            case AnswerDriven:
            case Repetitive:
                answerScheduler.startTasks(taskAmount, schedulingSleepTime);
                break;
        }
        stack.getStatisticCollector().setCollectFlag(true);
    }

    /**
     * In TaskScheduling mode this reads taskScheduler, which is non-null once that mode has been
     * set up through initialize or SchedulerModeListener.
     */
    protected boolean isStopped() {
        switch (schedulerMode) {
            case TaskScheduling:
                return taskScheduler.isStopped();
            case AnswerDriven:
            case Repetitive:
                return answerScheduler.isStopped();
            default:
                throw new IllegalArgumentException(schedulerMode.name());
        }
    }

    /**
     * The remainder is taken on the long index before the cast, so large indexes still wrap.
     * Example: with 3 entries, index 7 gives 7 % 3 = 1. The index must be non-negative, because
     * Java's remainder keeps the sign.
     */
    protected String getEntry(long index) {
        if (entries != null) {
            return entries[(int) (index % entries.length)];
        } else {
            return null;
        }
    }

    /**
     * Returns false without reading anything if the superclass fails. Otherwise every parameter is
     * read and logged, the schedulers are created, and change listeners are registered, in that
     * order.
     */
    @Override
    protected boolean initialize(MutableConfiguration c) {
        if (!super.initialize(c)) {
            return false;
        }

        taskAmount = c.getIntValue(Parameter.ApplicationTaskAmount);
        LoggingUtils.info(logger, "Initiate Application : Task Amount = " + taskAmount);
        taskCancelAmount = c.getIntValue(Parameter.ApplicationTaskCancelAmount);
        LoggingUtils.info(logger, "Initiate Application : Task Cancel Amount = " + taskCancelAmount);
        sessionThreadSleepTime = c.getLongValue(Parameter.ApplicationSessionThreadSleepTime);
        LoggingUtils.info(logger, "Initiate Application : Session Thread Sleep Time = " + sessionThreadSleepTime);
        sessionThreadSleepInterval = c.getLongValue(Parameter.ApplicationSessionThreadSleepInterval);
        LoggingUtils.info(logger, "Initiate Application : Session Thread Sleep Interval = " + sessionThreadSleepInterval);
        sendTimeout = c.getLongValue(Parameter.ApplicationSendTimeout);
        sendTimeoutUnit = c.getEnum(Parameter.ApplicationSendTimeoutTimeunit, TimeUnit.class);
        LoggingUtils.info(logger, "Initiate Application : Send Timeout = " + sendTimeout + " " + sendTimeoutUnit);
        schedulingSleepTime = c.getLongValue(Parameter.ApplicationSchedulingSleepTime);
        LoggingUtils.info(logger, "Initiate Application : Scheduling Sleep Time = " + schedulingSleepTime);
        pauseSleepTime = c.getLongValue(Parameter.ApplicationPauseSleepTime);
        LoggingUtils.info(logger, "Initiate Application : Pause Sleep Time = " + pauseSleepTime);

        schedulerMode = c.getEnum(Parameter.ApplicationSchedulerMode, SchedulerMode.class);
        LoggingUtils.info(logger, "Initiate Application : Scheduler Mode = " + schedulerMode);

        answerScheduler = new SessionRunnableFactory(this);

        // taskScheduler is created only for TaskScheduling mode, here or when the mode changes to
        // it, and stays null until then, so code that touches it must check the mode or null.
        switch (schedulerMode) {
            case TaskScheduling:
                taskScheduler = new TaskScheduler(c, answerScheduler);
                taskScheduler.init();
                break;
        }

        // Each listener rewrites one field of this instance, so changes made at run time apply
        // from the next read. The mode listener also keeps the configuration so it can build a
        // TaskScheduler later.
        if (MutableConfiguration.class.isInstance(c)) {
            c.addConfigurationChangedListener(Parameter.ApplicationTaskAmount, new TaskAmountListener(this));
            c.addConfigurationChangedListener(Parameter.ApplicationTaskCancelAmount, new TaskCancelAmountListener(this));
            c.addConfigurationChangedListener(Parameter.ApplicationSessionThreadSleepTime, new SessionSleepTimeListener(this));
            c.addConfigurationChangedListener(Parameter.ApplicationSessionThreadSleepInterval, new SessionSleepIntervalListener(this));
            c.addConfigurationChangedListener(Parameter.ApplicationSendTimeout, new SendTimeoutListener(this));
            c.addConfigurationChangedListener(Parameter.ApplicationSendTimeoutTimeunit, new TimeUnitListener(this));
            c.addConfigurationChangedListener(Parameter.ApplicationSchedulingSleepTime, new SchedulingSleepTimeListener(this));
            c.addConfigurationChangedListener(Parameter.ApplicationPauseSleepTime, new PauseSleepTimeListener(this));
            c.addConfigurationChangedListener(Parameter.ApplicationSchedulerMode, new SchedulerModeListener(this, c));
        }

        return true;
    }

    /**
     * The synchronized block counts every alert, and only the first thread through handles it;
     * concurrent alerts just add to alertCount and return. A null cause or an Exception cause
     * stops the application. An Exception cause then still applies alertSolution, while a null
     * cause returns at once.
     */
    @Override
    protected void raiseAlert(ApplicationAlertCause cause, Object obj) {
        synchronized (this) {
            alertCount++;
            if (alertActive) {
                return;
            } else {
                alertActive = true;
            }
        }
        LoggingUtils.log(logger, Level.WARNING, LoggingEnum.ApplicationAlert, cause, obj, null);

        // This is a snapshot taken before handling. Example: with startCount 5, if two alerts
        // arrive during a pause, alertCount becomes 7 and the log shows alerts = 2.
        int startCount = alertCount;
        if (null == cause) {
            stop();
            return;
        } else {
            switch (cause) {
                case Exception:
                    stop();
                    break;
                default:
                    break;
            }
        }
        switch (alertSolution) {
            case Stop:
                stop();
                break;
            case Pause:
                pauseScheduling();
                break;
            case Restart:
                restartScheduling();
                break;
            case Warning:
                LoggingUtils.warning(logger, "Just Warning");
        }
        if (alertSolution != ApplicationAlertSolution.Warning) {
            int alerts = alertCount - startCount;

            LoggingUtils.info(logger, "Exiting Alert, alerts = " + alerts);
        }

        // Clearing the flag under the lock lets the next alert be handled in full.
        synchronized (this) {
            alertActive = false;
        }

    }

    /**
     * The answer modes resize their running task set at once. In TaskScheduling mode only the
     * field changes.
     */
    void setTaskAmount(int amount) {
        taskAmount = amount;
        switch (schedulerMode) {
            case AnswerDriven:
            case Repetitive:
                answerScheduler.adjustTasks(amount, schedulingSleepTime);
                break;
        }
    }

    /**
     * Sleeps only when the sleep time is positive and either no interval is set or the iteration
     * is a multiple of it. Example: with time 100 and interval 10, it sleeps 100 ms on iterations
     * 0, 10, 20 and so on; with interval 0, it sleeps on every iteration.
     */
    void sleepSessionThread(long iterationNumber) throws InterruptedException {
        boolean doSleep = false;
        if (sessionThreadSleepTime > 0) {
            doSleep = true;
        }
        if (sessionThreadSleepInterval > 0 && iterationNumber % sessionThreadSleepInterval != 0) {
            doSleep = false;
        }
        if (doSleep) {
            Thread.sleep(sessionThreadSleepTime);
        }
    }

    /**
     * The first peer to reach OPEN is adopted and starts the schedulers. When the tracked peer
     * closes, the schedulers stop; if it reopens while they are stopped, they start again. A
     * different peer is adopted only after the tracked one is closed. The stop step runs before
     * the start step.
     */
    @Override
    void logPeerState(Peer p, Enum oldState, Enum newState) {
        super.logPeerState(p, oldState, newState);

        boolean start = false, stop = false;
        if (peer == null) {
            if (newState == PeerState.OPEN) {
                peer = p;
                start = true;
            }

        } else if (peer == p) {
            if (newState == PeerState.CLOSE) {
                stop = true;
            } else if (isStopped()) {
                if (newState == PeerState.OPEN) {
                    start = true;
                }
            }

        } else {
            if (peer.isClosed()) {
                if (newState == PeerState.OPEN) {
                    peer = p;
                    start = true;
                }
            }
        }
        //start/close schedulers base on peer state
        if (stop) {
            stopSchedulers();
        }
        if (start) {
            startSchedulers();
        }
    }

    /**
     * A null file clears the entries, so getEntry returns null afterwards.
     */
    void loadEntries(File f) {
        if (f == null) {
            entries = null;
            return;
        }
    }

    /**
     * TaskScheduling stops new scheduling and cancels taskCancelAmount tasks. The answer modes
     * cancel tasks and stop the whole application when none remain; if session sleeping is
     * enabled, they also add alertLimit to it, so each pause slows sending. Example: 50 ms plus an
     * alertLimit of 10 gives 60 ms. The alerting thread then sleeps pauseSleepTime.
     */
    private void pauseScheduling() {
        switch (schedulerMode) {
            case TaskScheduling:
                taskScheduler.stopScheduling();
                taskScheduler.cancelTasks(taskCancelAmount);
                break;
            case AnswerDriven:
            case Repetitive:
                int remainingTasks = answerScheduler.cancelTasks(taskCancelAmount);
                if (remainingTasks == 0) {
                    stop();
                }
                if (sessionThreadSleepTime > 0) {
                    sessionThreadSleepTime += alertLimit;
                    LoggingUtils.info(logger, "Session Thread Sleep Time = " + sessionThreadSleepTime);
                }
                break;
        }

        try {
            Thread.sleep(pauseSleepTime);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag that catching InterruptedException cleared, so the
            // caller can still see it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * TaskScheduling reads the queue size before stopping, then uses it as the new task amount.
     * The answer modes restart with taskCancelAmount fewer tasks. Example: 100 tasks with a cancel
     * amount of 10 restart as 90.
     */
    private void restartScheduling() {
        switch (schedulerMode) {
            case TaskScheduling:
                int queuedTasks = taskScheduler.getQueueSize();
                taskScheduler.stop();
                taskScheduler.setTaskAmount(queuedTasks);
                break;
            case AnswerDriven:
            case Repetitive:
                answerScheduler.stop();
                taskAmount -= taskCancelAmount;
                answerScheduler.startTasks(taskAmount, schedulingSleepTime);
                break;
        }
    }

    /**
     * Requests a garbage collection, then logs used heap as total minus free memory; System.gc is
     * only a request, so the figure may still include garbage.
     */
    static class MemoryCollector implements Runnable {
        public void run() {
            LoggingUtils.info(logger, "Garabage Collecting");
            System.gc();
            long consumed = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
            LoggingUtils.info(logger, "Consumed memory: " + consumed);
        }

    }

    static class EntriesFileListener implements ConfigurationChangedListener {
        private final SchedulerClientApplication owner;

        EntriesFileListener(SchedulerClientApplication owner) {
            this.owner = owner;
        }

        /**
         * A null value clears the entries; any other value is treated as a file path.
         */
        public boolean elementChanged(String oldValue, String newValue) {
            owner.loadEntries(newValue == null ? null : new File(newValue));
            return true;
        }
    }

    static class SchedulerModeListener implements ConfigurationChangedListener {
        private final SchedulerClientApplication owner;
        private final MutableConfiguration configuration;

        SchedulerModeListener(SchedulerClientApplication owner, MutableConfiguration configuration) {
            this.owner = owner;
            this.configuration = configuration;
        }

        /**
         * valueOf throws IllegalArgumentException for an unknown name, leaving the mode unchanged.
         * The mode is set before the restart so startSchedulers uses the new one. A task scheduler
         * is created the first time TaskScheduling is chosen, and with no peer opened yet the
         * schedulers start once one opens.
         */
        public boolean elementChanged(String oldValue, String newValue) {
            owner.schedulerMode = SchedulerMode.valueOf(newValue);
            // stopSchedulers null-checks both schedulers, so whichever one was running under the
            // old mode is halted.
            owner.stopSchedulers();
            if (owner.schedulerMode == SchedulerMode.TaskScheduling && owner.taskScheduler == null) {
                owner.taskScheduler = new TaskScheduler(configuration, owner.answerScheduler);
                owner.taskScheduler.init();
            }
            if (owner.peer != null) {
                owner.startSchedulers();
            }
            return true;
        }
    }

    static class PauseSleepTimeListener implements ConfigurationChangedListener {
        private final SchedulerClientApplication owner;

        PauseSleepTimeListener(SchedulerClientApplication owner) {
            this.owner = owner;
        }

        /**
         * Long.parseLong throws NumberFormatException on bad text, leaving the old value in place;
         * the new value applies at the next pause.
         */
        public boolean elementChanged(String oldValue, String newValue) {
            owner.pauseSleepTime = Long.parseLong(newValue);
            return true;
        }
    }

    static class SchedulingSleepTimeListener implements ConfigurationChangedListener {
        private final SchedulerClientApplication owner;

        SchedulingSleepTimeListener(SchedulerClientApplication owner) {
            this.owner = owner;
        }

        /**
         * The new value applies the next time tasks are started or adjusted in the answer modes;
         * bad text throws NumberFormatException.
         */
        public boolean elementChanged(String oldValue, String newValue) {
            owner.schedulingSleepTime = Long.parseLong(newValue);
            return true;
        }
    }

    static class TimeUnitListener implements ConfigurationChangedListener {
        private final SchedulerClientApplication owner;

        TimeUnitListener(SchedulerClientApplication owner) {
            this.owner = owner;
        }

        /**
         * TimeUnit.valueOf needs an exact constant name and throws IllegalArgumentException
         * otherwise, leaving the unit unchanged; the unit is replaced separately from sendTimeout.
         */
        public boolean elementChanged(String oldValue, String newValue) {
            owner.sendTimeoutUnit = TimeUnit.valueOf(newValue);
            return true;
        }
    }

    static class SendTimeoutListener implements ConfigurationChangedListener {
        private final SchedulerClientApplication owner;

        SendTimeoutListener(SchedulerClientApplication owner) {
            this.owner = owner;
        }

        /**
         * Only the amount changes; sendTimeoutUnit keeps its current unit.
         */
        public boolean elementChanged(String oldValue, String newValue) {
            owner.sendTimeout = Long.parseLong(newValue);
            return true;
        }
    }

    static class SessionSleepIntervalListener implements ConfigurationChangedListener {
        private SchedulerClientApplication owner;

        SessionSleepIntervalListener(SchedulerClientApplication owner) {
            this.owner = owner;
        }

        /**
         * Read at each sleepSessionThread call, so the change applies from the next iteration.
         */
        public boolean elementChanged(String oldValue, String newValue) {
            owner.sessionThreadSleepInterval = Long.parseLong(newValue);
            return true;
        }
    }

    static class SessionSleepTimeListener implements ConfigurationChangedListener {
        private SchedulerClientApplication owner;

        SessionSleepTimeListener(SchedulerClientApplication owner) {
            this.owner = owner;
        }

        /**
         * pauseScheduling may later raise this value further by alertLimit.
         */
        public boolean elementChanged(String oldValue, String newValue) {
            owner.sessionThreadSleepTime = Long.parseLong(newValue);
            return true;
        }
    }

    static class TaskCancelAmountListener implements ConfigurationChangedListener {
        private SchedulerClientApplication owner;

        TaskCancelAmountListener(SchedulerClientApplication owner) {
            this.owner = owner;
        }

        /**
         * Used by the next pause or restart to decide how many tasks to cancel.
         */
        public boolean elementChanged(String oldValue, String newValue) {
            owner.taskCancelAmount = Integer.parseInt(newValue);
            return true;
        }
    }

    static class TaskAmountListener implements ConfigurationChangedListener {
        private SchedulerClientApplication owner;

        TaskAmountListener(SchedulerClientApplication owner) {
            this.owner = owner;
        }

        /**
         * Routed through setTaskAmount rather than written directly, so running answer-mode tasks
         * are resized at once.
         */
        public boolean elementChanged(String oldValue, String newValue) {
            owner.setTaskAmount(Integer.parseInt(newValue));
            return true;
        }
    }

    /**
     * TaskScheduling runs the TaskScheduler; the other two run tasks from SessionRunnableFactory.
     * Within this class, AnswerDriven differs from Repetitive only in that releaseSession re-runs
     * the session's runnable.
     */
    enum SchedulerMode {
        TaskScheduling, AnswerDriven, Repetitive
    }
}
