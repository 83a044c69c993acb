/*
 * Runs handed-over tasks on a ThreadPoolExecutor whose core and maximum pool size are both
 * corePoolSize, fed by a bounded queue wrapped for statistics. init reads the core size,
 * keep-alive time and queue capacity from the configuration. If the configuration is mutable, init
 * also registers listeners that apply later changes by rebuilding the queue and/or recreating the
 * executor. The queue field is shared between the current executor and getQueueSize and isStopped.
 * rebuildQueue must come before recreateExecutor because an executor keeps the queue it was built
 * with.
 */
package com.zennetec.openblox.core.utils.threads;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.utils.collections.BoundedQueue;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.logging.StringUtils;
import com.zennetec.openblox.core.utils.statistic.StatisticEnum;
import com.zennetec.openblox.core.utils.statistic.StatisticRecord;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PooledHandlerQueue extends ExecutorBase {
	
	/**
	 * Static so the nested listener classes can log through it as well.
	 */
	final static Logger logger = Logger.getLogger(PooledHandlerQueue.class.getName());
	private final BaseThreadFactory threadFactory;
	/**
	 * Package-visible so the configuration listeners can test and recreate it. It stays null until
	 * the first start.
	 */
	ThreadPoolExecutor executor;
	/**
	 * These three values are read by init, overwritten by the listeners and used each time the
	 * queue or executor is rebuilt.
	 */
	int corePoolSize;
	long keepAliveTime;
	int queueCapacity;
	static int instanceCount = 1;
	/**
	 * Tracks the highest executor queue size sampled after each execute. getStatisticRecords
	 * resets it to 0, so each report covers the time since the previous report.
	 */
	private int largestQueueSize = 0;
	/**
	 * Replaced by rebuildQueue and set to null by stop and destroy.
	 */
	private WrappedBlockingQueue<Runnable> queue;
	
	public PooledHandlerQueue(BaseThreadFactory threadFactory) {
		this.threadFactory = threadFactory;
	}
	
	/**
	 * Must run before start. Until then the sizes are 0, and ThreadPoolExecutor rejects a maximum
	 * pool size of 0 with IllegalArgumentException.
	 */
	public void init(Configuration config) {
		corePoolSize = config.getIntValue(Parameter.HandlerPoolCoreSize);
		keepAliveTime = config.getLongValue(Parameter.HandlerPoolKeepAliveTime);
		queueCapacity = config.getIntValue(Parameter.HandlerQueueCapacity);
		// Listeners are attached only to a mutable configuration. Each listener parses the new
		// value and refuses anything below 1.
		if (MutableConfiguration.class.isInstance(config)) {
			MutableConfiguration mutableConfiguration = (MutableConfiguration) config;
			mutableConfiguration.addConfigurationChangedListener(Parameter.HandlerPoolCoreSize, new CoreSizeListener(this));
			mutableConfiguration.addConfigurationChangedListener(Parameter.HandlerPoolKeepAliveTime, new KeepAliveListener2(this));
			mutableConfiguration.addConfigurationChangedListener(Parameter.HandlerQueueCapacity, new QueueCapacityListener(this));
		}
		LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.INITIATE, this, null);
	}
	
	@Override
	public Set<StatisticRecord> getStatisticRecords() {
		Set<StatisticRecord> records = new LinkedHashSet<StatisticRecord>(4);
		// Before the first start there is no executor, so only queue records, if any, are
		// returned. Before start and after stop or destroy the set is empty.
		if (executor != null) {
			records.add(new StatisticRecord(StatisticEnum.ExecutorLargestPoolSize, executor.getLargestPoolSize(), this));
			records.add(new StatisticRecord(StatisticEnum.ExecutorTaskCount, executor.getTaskCount(), this));
			records.add(new StatisticRecord(StatisticEnum.ExecutorCompletedTaskCount, executor.getCompletedTaskCount(), this));
			records.add(new StatisticRecord(StatisticEnum.ExecutorLargestQueueSize, largestQueueSize, this));
			largestQueueSize = 0;
		}
		if (queue != null) {
			records.addAll(queue.getStatisticRecords());
		}
		return records;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(
				StringUtils.addSpacesBeforeUpperCase(ExecutorBase.class.getSimpleName()));
		// For example, core size 4, capacity 100 and keep-alive 60000 append "[c4 q100 k60000ms]".
		builder.append("[c").append(corePoolSize);
		builder.append(" q").append(queueCapacity);
		builder.append(" k").append(keepAliveTime).append("ms");
		builder.append(']');
		return builder.toString();
	}
	
	void rebuildQueue() {
		// Build a new queue and register its statistics, logging the replaced one.
		if (queue != null) {
			// Logs the replaced queue's total capacity next to the new capacity.
			LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.OVERRIDING, queue, queue.getTotalCapacity(),
					queueCapacity, null);
		}
		queue = new WrappedBlockingQueue<Runnable>(new BoundedQueue<Runnable>(queueCapacity), this);
		queue.initStatistics(StatisticEnum.EventHandlerBlockingQueueSizeAverage, StatisticEnum.EventHandlerBlockingQueueSizeMaximum);
	}
	
	void recreateExecutor() {
		// Build a new executor with the current configuration and shut the old
		// one down.
		LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.RESETTING, this, null);
		ThreadPoolExecutor oldExecutor = executor;
		// Core and maximum sizes are both corePoolSize, so the pool never grows past it. When the
		// pool is full and the queue cannot take a task, ThrowingRejectionHandler throws
		// RejectedExecutionException back to execute's caller.
		executor = new ThreadPoolExecutor(corePoolSize, corePoolSize, keepAliveTime, TimeUnit.MILLISECONDS,
				queue, threadFactory, new ThrowingRejectionHandler("EventHandler event rejected."));
		if (oldExecutor != null) {
			// shutdown rather than shutdownNow, so tasks already queued on the old executor's own
			// queue still run while new tasks go to the new executor.
			oldExecutor.shutdown();
		}
	}
	
	@Override
	protected void start() {
		
		LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.STARTING, this, null);
		// Use a new blocking queue, to zero all possibly held data.
		rebuildQueue();
		// A live executor is kept and only a warning is logged.
		if (executor == null || executor.isShutdown()) {
			recreateExecutor();
		}
		else {
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.ALREADY, this, executor, null);
		}
	}
	
	@Override
	protected void stop(long timeout, TimeUnit unit) {
		// Assumes start has run: executor and queue are used without null checks. Tasks still
		// queued when the wait times out are dropped by the clear below.
		executor.shutdown();
		try {
			executor.awaitTermination(timeout, unit);
		}
		catch (InterruptedException ie) {
			LoggingUtils.log(logger, Level.FINE, LoggingEnum.INTERRUPTED, this, ie);
			executor.shutdownNow();
		}
		queue.clear();
		// With the queue gone, getQueueSize reports 0.
		queue = null;
	}
	
	@Override
	protected void destroy() {
		// Both fields are null-checked, so destroy also works on a queue that was never started.
		if (executor != null) {
			executor.shutdownNow();
		}
		if (queue != null) {
			queue.clear();
		}
		queue = null;
	}
	
	@Override
	protected boolean isStopped() {
		// Any pending task means not stopped. With an empty queue, a missing or terminated
		// executor means stopped. For example, a handler task that asks this while it is the only
		// active worker sees true, because calledByThreadPool finds its own ExhaustionGuardedTask
		// frame.
		if (queue != null && !queue.isEmpty()) {
			return false;
		}
		if (executor == null) {
			return true;
		}
		if (executor.isTerminated()) {
			return true;
		}
		if (executor.getActiveCount() == 1
				&& calledByThreadPool()) {
			return true;
		}
		else {
			return false;
		}
	}
	
	@Override
	protected long getQueueSize() {
		return queue == null ? 0 : queue.size();
	}
	
	@Override
	protected void execute(Runnable event) throws RejectedExecutionException {
		// A shut-down executor drops the event with a warning instead of throwing.
		if (executor.isShutdown()) {
			LoggingUtils.warning(logger, "Executor is Shutdown, Can't handle " + event);
		}
		else {
			executor.execute(event);
			// Sampled right after submission to keep largestQueueSize as a running maximum.
			int size = executor.getQueue().size();
			if (size > largestQueueSize) {
				largestQueueSize = size;
			}
		}
	}
	
	// True when the current thread is running a task handed over by the ThreadManager.
	private boolean calledByThreadPool() {
		// Scans the current thread's stack for an ExhaustionGuardedTask frame, which is present
		// while running a task submitted through ThreadManager.handleEvent.
		if (Thread.currentThread() != null) {
			StackTraceElement[] handlerThreadStack = Thread.currentThread().getStackTrace();
			for (StackTraceElement element : handlerThreadStack) {
				if (ThreadManager.ExhaustionGuardedTask.class.getName().equals(element.getClassName())) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Turns saturation of the pool and queue into an exception for the submitter instead of
	 * silently running or dropping the task.
	 */
	static class ThrowingRejectionHandler implements RejectedExecutionHandler {
		
		String message;
		
		public ThrowingRejectionHandler(String message) {
			this.message = message;
		}
		
		@Override
		public void rejectedExecution(Runnable event, ThreadPoolExecutor threadPool) {
			throw new RejectedExecutionException(message);
		}
	}
	
	static class QueueCapacityListener extends ConfigurationListenerBase implements ConfigurationChangedListener {
		
		QueueCapacityListener(PooledHandlerQueue owner) {
			super(owner);
		}
		
		@Override
		public boolean elementChanged(String oldValue, String newValue) {
			// Integer.parseInt throws NumberFormatException for non-numeric text. A value below 1
			// leaves everything unchanged and returns false.
			int newQueueCapacity = Integer.parseInt(newValue);
			if (newQueueCapacity < 1) {
				LoggingUtils.log(logger, Level.WARNING, LoggingEnum.INVALID_VALUE, newQueueCapacity,
						Parameter.HandlerQueueCapacity, null);
				return false;
			}
			owner.queueCapacity = newQueueCapacity;
			// The queue is always rebuilt. If no executor is running, start builds a queue again
			// anyway.
			owner.rebuildQueue();
			if (owner.executor != null && !owner.executor.isShutdown()) {
				owner.recreateExecutor();
			}
			return true;
		}
	}
	
	static class KeepAliveListener2 extends ConfigurationListenerBase implements ConfigurationChangedListener {
		
		KeepAliveListener2(PooledHandlerQueue owner) {
			super(owner);
		}
		
		@Override
		public boolean elementChanged(String oldValue, String newValue) {
			// Parsed as an int even though the field is a long, so values beyond the int range
			// throw NumberFormatException.
			int newKeepAliveTime = Integer.parseInt(newValue);
			if (newKeepAliveTime < 1) {
				LoggingUtils.log(logger, Level.WARNING, LoggingEnum.INVALID_VALUE, newKeepAliveTime,
						Parameter.HandlerPoolKeepAliveTime, null);
				return false;
			}
			owner.keepAliveTime = newKeepAliveTime;
			if (owner.executor != null && !owner.executor.isShutdown()) {
				owner.recreateExecutor();
			}
			return true;
		}
	}
	
	static class CoreSizeListener extends ConfigurationListenerBase implements ConfigurationChangedListener {
		
		CoreSizeListener(PooledHandlerQueue owner) {
			super(owner);
		}
		
		@Override
		public boolean elementChanged(String oldValue, String newValue) {
			int newCorePoolSize = Integer.parseInt(newValue);
			if (newCorePoolSize < 1) {
				LoggingUtils.log(logger, Level.WARNING, LoggingEnum.INVALID_VALUE, newCorePoolSize,
						Parameter.HandlerPoolCoreSize, null);
				return false;
			}
			owner.corePoolSize = newCorePoolSize;
			// Pool sizes are fixed here at construction, so a running executor is replaced to take
			// the new size.
			if (owner.executor != null && !owner.executor.isShutdown()) {
				owner.recreateExecutor();
			}
			return true;
		}
	}
	
	/**
	 * Holds the queue whose fields the listeners rewrite.
	 */
	static class ConfigurationListenerBase {
		
		final PooledHandlerQueue owner;
		
		protected ConfigurationListenerBase(PooledHandlerQueue owner) {
			this.owner = owner;
		}
	}
}
