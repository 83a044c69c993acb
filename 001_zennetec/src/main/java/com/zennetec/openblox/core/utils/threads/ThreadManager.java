/*
 * Owns the threads of one stack: a stack timer for scheduled tasks, a timeout handler for pending
 * requests, and an executor for handled events, all created from the configuration in init. start
 * creates any missing parts and starts them. stop drains them, and destroy tears them down.
 * handleEvent checks the overload state and submits each event wrapped in ExhaustionGuardedTask.
 * That wrapper schedules an exhaustion notice for the handler timeout and cancels it when the task
 * finishes. Overload is tracked with hysteresis between high and low queue thresholds, and
 * listeners are notified on separate threads.
 */
package com.zennetec.openblox.core.utils.threads;

import com.zennetec.CoreFactory;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.OverloadIndex;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.enums.Runner;
import com.zennetec.openblox.core.session.PendingRequestTask;
import com.zennetec.openblox.core.utils.OverloadManager;
import com.zennetec.openblox.core.utils.URI;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.statistic.StatisticRecord;

import java.util.List;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Manages the threads of a stack: a {@link StackTimer stack timer} for scheduled
 * tasks, a timeout handler for pending requests and an executor for handled
 * events. All threads are created by the thread factory.
 */
public class ThreadManager {
	final static Logger logger = Logger.getLogger(ThreadManager.class.getName());
	final static OverloadIndex handlerQueueOverloadIndex = OverloadIndex.HandlerQueueLimit;
	private final static String overloadThreadName = "Thread Manager Overload Thread";
	private final static String timerThreadName = "Stack Timer";
	/**
	 * Package-visible; it is null before init and after destroy.
	 */
	ExecutorBase eventHandler;
	final OverloadManager overloadManager;
	/**
	 * Changed only in checkOverload. It flips on at the high threshold and off at the low
	 * threshold.
	 */
	boolean overloaded = false;
	private StackTimer timer;
	private TimeoutHandler pendingRequests;
	private String host;
	private final BaseThreadFactory threadFactory;
	/**
	 * Set by stop and destroy, and cleared by start.
	 */
	private boolean stopped = false;
	private Configuration configuration = null;
	private ThreadExhaustionListener threadExhaustionListener;
	/**
	 * For example, a timeout of 30 with TimeUnit.SECONDS gives 30000.
	 */
	private long handlerTimeoutMillis;
	/**
	 * The runner used for a PendingRequestTask that is scheduled without an explicit runner.
	 * RunnerChangeListener can replace it at runtime.
	 */
	Runner timeoutExpiredRunner;
	
	public ThreadManager(OverloadManager overloadManager) {
		threadFactory = CoreFactory.createThreadFactory();
		this.overloadManager = overloadManager;
		this.threadExhaustionListener = null;
	}
	
	/**
	 * Initialize ThreadManager with configuration data.
	 * 
	 * @param config
	 *            instance of Configuration.
	 * @return true if initialization succeeded, false otherwise.
	 */
	public boolean init(Configuration config) {
		this.configuration = config;
		URI uri = config.getUri();
		// Without a URI nothing is created and init reports failure.
		if (uri == null) {
			return false;
		}
		this.host = uri.getHost();
		threadFactory.setName(host);
		this.eventHandler = CoreFactory.createExecutor(config, threadFactory);
		long handlerTimeout = config.getLongValue(Parameter.HandlerThreadTimeout);
		TimeUnit handlerTimeoutUnit = config.getEnum(Parameter.HandlerThreadTimeUnit, TimeUnit.class);
		this.handlerTimeoutMillis = handlerTimeoutUnit.toMillis(handlerTimeout);
		overloadManager.init(config);
		timeoutExpiredRunner = config.getEnum(Parameter.TimeoutExpiredRunner, Runner.class);
		pendingRequests = new TimeoutHandler(threadFactory);
		pendingRequests.init(config);
		if (MutableConfiguration.class.isInstance(config)) {
			((MutableConfiguration) config).addConfigurationChangedListener(Parameter.TimeoutExpiredRunner, new RunnerChangeListener(this));
		}
		LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.INITIATE, this, null);
		return true;
	}
	
	/**
	 * Create a new thread through the thread factory.
	 * 
	 * @param runnable
	 *            the {@link Runnable} instance to be executed.
	 * @param tag
	 *            name used for identifying the thread.
	 */
	public Thread getThread(Runnable runnable, String tag, boolean daemon) {
		return threadFactory.getThread(runnable, tag, daemon);
	}
	
	/**
	 * Starts the ThreadManager; The timer, the pending requests handler and the
	 * <code>eventHandler</code> are started.
	 */
	public void start() {
		stopped = false;
		LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.STARTING, this, null);
		// The parts are created only when null. On the first start the timeout handler and
		// executor from init are reused, and after stop or destroy new ones are built.
		if (timer == null) {
			timer = new StackTimer(timerThreadName + ' ' + host);
			timer.init();
		}
		if (pendingRequests == null) {
			pendingRequests = new TimeoutHandler(threadFactory);
			pendingRequests.init(configuration);
		}
		pendingRequests.start();
		if (eventHandler == null) {
			eventHandler = CoreFactory.createExecutor(configuration, threadFactory);
		}
		eventHandler.start();
	}
	
	/**
	 * Destroys a initiated ThreadManager; Clears queues and cancels timer.
	 */
	public void destroy() {
		// Returns early only when the flag and every part report stopped. After stop with a thread
		// factory that is not yet cleared, destroy still runs.
		if (isStopped()) {
			LoggingUtils.log(logger, Level.FINE, LoggingEnum.ALREADY_STOPPED, this, null);
			return;
		}
		LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.DESTROYING, this, null);
		
		if (timer != null) {
			timer.stopTimer();
		}
		timer = null;
		if (eventHandler != null) {
			eventHandler.destroy();
		}
		eventHandler = null;
		if (threadFactory != null) {
			threadFactory.destroy();
		}
		if (pendingRequests != null) {
			pendingRequests.cancel();
		}
		pendingRequests = null;
		stopped = true;
	}
	
	/**
	 * Stop the ThreadManager and its tasks execution.
	 */
	public void stop(long timeout, TimeUnit unit) {
		// Assumes start has run since the last stop. The timer, executor and pending requests are
		// used without null checks.
		if (stopped) {
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.ALREADY_STOPPED, this, null);
			return;
		}
		LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.STOPPING, this, null);
		timer.stopTimer();
		timer = null;
		eventHandler.stop(timeout, unit);
		// From here on, checkOverload does nothing.
		stopped = true;
		pendingRequests.shutdown(timeout, unit);
		pendingRequests = null;
	}
	
	/**
	 * Check if the ThreadManager and its tasks are stopped.
	 * 
	 * @return true if the ThreadManager is stopped.
	 */
	public boolean isStopped() {
		// All four parts must be stopped or absent as well as the flag, so a running part keeps
		// this false even after stop.
		boolean timerStopped = (timer == null || timer.isCanceled());
		boolean pendingRequestsStopped = (pendingRequests == null || pendingRequests.isCanceled());
		boolean eventHandlerStopped = (eventHandler == null || eventHandler.isStopped());
		boolean threadFactoryCleared = (threadFactory == null || threadFactory.isCleared());
		return stopped && timerStopped && pendingRequestsStopped && eventHandlerStopped && threadFactoryCleared;
	}
	
	public RunnerTimerTask schedule(NamedTask runnable, long delay, final boolean periodic, Runner runner) {
		
		// Callers pass a plain task and cancel through the RunnerTimerTask that is returned.
		if (TimerTask.class.isInstance(runnable)) {
			throw new IllegalArgumentException("Should schedule Runnable and retrieve returned TimerTask");
		}
		// Returns null before start and after stop or destroy, when there is no timer.
		if (timer == null) {
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.MISSING_TIMER, this, null);
			return null;
		}
		Runner executioner;
		// With no runner given, a PendingRequestTask uses timeoutExpiredRunner and every other
		// task goes to the executor.
		if (runner == null) {
			if (PendingRequestTask.class.isInstance(runnable)) {
				executioner = timeoutExpiredRunner;
			}
			else {
				executioner = Runner.Handler;
			}
		}
		else {
			executioner = runner;
		}
		final RunnerTimerTask runnerTask = new RunnerTimerTask(runnable, executioner, this);
		try {
			if (periodic) {
				// The delay serves as both the first delay and the period. For example, 500 fires
				// at 500, 1000, 1500 ms and so on.
				timer.scheduleAtFixedRate(runnerTask, delay, delay);
			}
			else {
				timer.schedule(runnerTask, delay);
			}
		}
		catch (Throwable t) {
			// Any scheduling failure is logged and reported as null.
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_SCHEDULE, runnable, t);
			return null;
		}
		return runnerTask;
	}
	
	public boolean schedulePendingRequest(PendingRequestTask timerTask, long millis) {
		// pendingRequests is null after stop or destroy.
		return pendingRequests.schedule(timerTask, millis);
	}
	
	public PeriodicThread scheduleDedicatedThread(NamedTask runnable, int interval, final boolean runImmediately) {
		PeriodicThread runnerTask = new PeriodicThread(runnable, interval, runImmediately);
		// Runs on its own daemon thread named after the task, not on the timer or the executor.
		threadFactory.getThread(runnerTask, runnable.getName(), true).start();
		return runnerTask;
	}
	
	/**
	 * Hand a task to be executed using this stack's configured handling method.
	 */
	public void handleEvent(NamedTask event) throws RejectedExecutionException {
		// Overload is checked before submitting and again after each guarded task finishes, so the
		// flag follows both queue growth and drain.
		checkOverload();
		eventHandler.execute(new ExhaustionGuardedTask(event, this));
	}
	
	public Level getOverloadExceptionLevel() {
		return overloadManager.getOverloadExceptionLevel();
	}
	
	/**
	 * @return the thread manager timer
	 */
	public StackTimer getTimer() {
		return timer;
	}
	
	public Set<StatisticRecord> getStatisticRecords() {
		// The factory's set is extended with the executor's records and returned.
		Set<StatisticRecord> records = threadFactory.getStatisticRecords();
		if (eventHandler != null) {
			records.addAll(eventHandler.getStatisticRecords());
		}
		return records;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(getClass().getSimpleName());
		if (host != null) {
			builder.append(' ').append(host);
		}
		return builder.toString();
	}
	
	public void setThreadExhaustionListener(ThreadExhaustionListener listener) {
		this.threadExhaustionListener = listener;
		threadFactory.setThreadExhaustionListener(listener);
	}
	
	public ThreadExhaustionListener getThreadExhaustionListener() {
		return threadExhaustionListener;
	}
	
	public void printThreads(Level level, ThreadMatcher matcher, int maxDepth) {
		// Returns at once when the dump would not be logged at this level.
		if (!ThreadDumps.logger.isLoggable(level)) {
			return;
		}
		List<Thread> threads = threadFactory.getThreads();
		if (threads == null) {
			return;
		}
		// The stack timer's thread is appended to the factory's thread list for the dump.
		if (timer != null && timer.timerThread != null) {
			threads.add(timer.timerThread);
		}
		ThreadDumps.logThreads(threads, level, matcher, maxDepth);
	}
	
	/**
	 * For example, with a high threshold of 100 and a low threshold of 20, a queue of 100 sets
	 * overloaded and notifies once. It stays overloaded at 50 and clears at 20. Nothing happens
	 * without a registered listener or after stop.
	 */
	void checkOverload() {
		if (stopped) {
			return;
		}
		if (overloadManager.getOverloadListener(handlerQueueOverloadIndex) != null) {
			long queueSize = eventHandler.getQueueSize();
			LoggingUtils.log(logger, Level.FINEST, LoggingEnum.THREAD_MANAGER_HANDLER_QUEUE_SIZE, queueSize, null);
			if (this.overloaded) {
				if (queueSize <= overloadManager.getLowThreshold(handlerQueueOverloadIndex)) {
					this.overloaded = false;
					// The listener is notified on a new non-daemon thread, not on the submitting
					// or handler thread.
					getThread(new OverloadCeasedTask(queueSize, this), overloadThreadName, false).start();
				}
			}
			else {
				if (queueSize >= overloadManager.getHighThreshold(handlerQueueOverloadIndex)) {
					this.overloaded = true;
					getThread(new OverloadDetectedTask(queueSize, this), overloadThreadName, false).start();
				}
			}
		}
	}
	
	long getHandlerTimeout() {
		return handlerTimeoutMillis;
	}
	
	static class RunnerChangeListener implements ConfigurationChangedListener {
		
		private final ThreadManager threadManager;
		
		RunnerChangeListener(ThreadManager threadManager) {
			this.threadManager = threadManager;
		}
		
		@Override
		public boolean elementChanged(String oldValue, String newValue) {
			// Runner.valueOf throws IllegalArgumentException for a name that is not a Runner
			// constant.
			threadManager.timeoutExpiredRunner = Runner.valueOf(newValue);
			return true;
		}
	}
	
	/**
	 * Reports the handler thread and the task it is still running to the exhaustion listener.
	 */
	static class ExhaustionNotificationTask extends NamedTask {
		
		private static final String simpleName = ExhaustionNotificationTask.class.getSimpleName();
		private final ThreadExhaustionListener listener;
		private final Thread thread;
		private final Runnable runnable;
		
		public ExhaustionNotificationTask(ThreadExhaustionListener listener, Thread thread, Runnable runnable) {
			super(simpleName);
			this.listener = listener;
			this.thread = thread;
			this.runnable = runnable;
		}
		
		@Override
		public String getName() {
			return simpleName;
		}
		
		@Override
		protected void execute() {
			listener.threadExhausted(thread, runnable);
		}
	}
	
	static class OverloadDetectedTask implements Runnable {
		
		private final long queueSize;
		private ThreadManager threadManager;
		
		public OverloadDetectedTask(long queueSize, ThreadManager threadManager) {
			this.queueSize = queueSize;
			this.threadManager = threadManager;
		}
		
		@Override
		public void run() {
			LoggingUtils
					.log(logger, threadManager.getOverloadExceptionLevel(), LoggingEnum.OVERLOAD_DETECTED, handlerQueueOverloadIndex, threadManager, queueSize, null);
			// Relies on the overload listener still being registered when this thread runs.
			threadManager.overloadManager.getOverloadListener(handlerQueueOverloadIndex).overloadDetected(this.queueSize);
		}
	}
	
	static class OverloadCeasedTask implements Runnable {
		
		private final long queueSize;
		private ThreadManager threadManager;
		
		public OverloadCeasedTask(long queueSize, ThreadManager threadManager) {
			this.queueSize = queueSize;
			this.threadManager = threadManager;
		}
		
		@Override
		public void run() {
			LoggingUtils.log(logger, Level.FINE, LoggingEnum.OVERLOAD_CEASED, handlerQueueOverloadIndex, threadManager, queueSize, null);
			threadManager.overloadManager.getOverloadListener(handlerQueueOverloadIndex).overloadCeased(this.queueSize);
		}
	}
	
	/**
	 * Wraps each submitted event so that a run longer than the handler timeout is reported and a
	 * failure is logged and passed to the listener.
	 */
	static class ExhaustionGuardedTask implements Runnable {
		
		private final NamedTask task;
		
		private final ThreadManager threadManager;
		
		public ExhaustionGuardedTask(NamedTask task, ThreadManager threadManager) {
			this.task = task;
			this.threadManager = threadManager;
		}
		
		@Override
		public void run() {
			ThreadExhaustionListener listener = threadManager.getThreadExhaustionListener();
			try {
				RunnerTimerTask notificationTask = null;
				if (listener != null) {
					// Runs on a new thread after the handler timeout. For example, with 30000 ms
					// and a task that takes 45 s, the listener hears of it at 30 s while the task
					// is still running.
					notificationTask = threadManager.schedule(new ExhaustionNotificationTask(listener, Thread.currentThread(), task),
							threadManager.getHandlerTimeout(), false, Runner.NewThread);
				}
				task.run();
				if (notificationTask != null) {
					// A task that ends within the timeout cancels the notice before it fires.
					notificationTask.cancel();
				}
				threadManager.checkOverload();
			}
			catch (Throwable e1) {
				// Failures of the task or of scheduling the notice are logged and, when a listener
				// is set, reported through taskFailed.
				LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_EXECUTE, task, e1);
				if (listener != null) {
					listener.taskFailed(Thread.currentThread(), task, e1);
				}
			}
		}
		
		@Override
		public String toString() {
			return new StringBuilder("<").append(ExhaustionGuardedTask.class.getSimpleName()).append(' ').append(task).append('>').toString();
		}
	}
}
