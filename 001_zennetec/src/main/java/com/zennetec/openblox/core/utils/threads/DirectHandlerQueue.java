package com.zennetec.openblox.core.utils.threads;

import com.zennetec.openblox.core.utils.statistic.StatisticRecord;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * A mock implementation of a thread pool executor, which doesn't execute tasks in
 * a pool, but instead run them directly in the current thread.
 */
public class DirectHandlerQueue extends ExecutorBase {
	
	/**
	 * Shared and unmodifiable. Callers must copy the records, not add to this set.
	 */
	private static final Set<StatisticRecord> emptyRecords = Collections.unmodifiableSet(new HashSet<StatisticRecord>());
	
	private boolean running = false;
	
	public DirectHandlerQueue() {
	}
	
	@Override
	public Set<StatisticRecord> getStatisticRecords() {
		return emptyRecords;
	}
	
	@Override
	protected void start() {
		this.running = true;
	}
	
	@Override
	protected void stop(long timeout, TimeUnit timeUnit) {
		this.running = false;
	}
	
	@Override
	protected void destroy() {
		this.running = false;
	}
	
	@Override
	protected boolean isStopped() {
		return !running;
	}
	
	@Override
	protected long getQueueSize() {
		// Nothing is ever queued, so the overload check always sees 0.
		return 0;
	}
	
	@Override
	protected void execute(Runnable r) throws RejectedExecutionException {
		// The exception propagates out of ThreadManager.handleEvent.
		if (!running) {
			throw new RejectedExecutionException("Not running");
		}
		r.run();
	}
}
