/*
 * State machine that can hand event handling to a thread pool and serialises transport-layer
 * events with a reentrant lock. dispatch wraps an event in a StateEventTask for the ThreadManager,
 * or runs it on the caller's thread when there is no manager; both paths end in
 * processTransportEvent. Events that would change state run while the lock is held, and nested
 * events raised meanwhile are queued and drained before release. Other events run unlocked against
 * a snapshot of the state. Subclasses implement onRejected.
 */
package com.zennetec.openblox.core.fsm;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.threads.ThreadManager;
import com.zennetec.openblox.core.utils.threads.NamedTask;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ThreadedStateMachine extends StateMachine {
	private static final Logger logger = Logger.getLogger(ThreadedStateMachine.class.getName());
	protected final ThreadManager threadManager;
	private final ReentrantLock lock;
	/**
	 * Accessed only while the lock is held.
	 */
	private final Queue<StateEvent> pendingEvents;

	private boolean processing;

	protected abstract void onRejected(StateEvent event);

	protected ThreadedStateMachine(ThreadManager threadManager, State state) {
		super(state);
		this.threadManager = threadManager;
		lock = new ReentrantLock();
		pendingEvents = new LinkedList<StateEvent>();
	}

	/**
	 * Only logs at CONFIG level; neither configuration is read.
	 */
	public void configurationChanged(Configuration oldConf, Configuration newConf) {
		LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.INITIATE, this);
	}

	/**
	 * True means the task was handed to the pool, not that a state handled it; a rejected task
	 * goes to onRejected and yields false. With no ThreadManager, the event is processed on this
	 * thread before the null check.
	 */
	@Override
	protected boolean dispatch(StateEvent event) {
		if (this.threadManager == null) {
			return processTransportEvent(event);
		}

		if (event == null) {
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.MISSING, "Event", this);
			return false;
		}
		try {
			NamedTask task = createTask(event);
			this.threadManager.handleEvent(task);
			return true;
		} catch (RejectedExecutionException exception) {
			onRejected(event);
		}
		return false;
	}

	protected boolean processTransportEvent(StateEvent event) {
		// Events that are not transport-layer skip both the lock and the queue.
		if (!event.isTransportLayerEvent()) {
			return dispatchTo(this, state, event);
		}
		Enum key = event.getType();

		// Events arriving while another one is processed are queued and drained by the active caller.
		lockState(key);
		// Other threads block in lockState while this is true, so only a handler on the same
		// thread dispatching again lands here, and that nested call returns true before its event
		// runs.
		if (processing) {
			pendingEvents.add(event);
			unlockState(key);
			return true;
		}
		processing = true;

		boolean processed = true;
		// Results are ANDed, so one failed drained event makes the whole call false; queued events
		// see any state the earlier ones switched to.
		if (stateWouldChange(key)) {
			processed = dispatchTo(this, state, event);
			while (!pendingEvents.isEmpty()) {
				StateEvent pending = pendingEvents.poll();
				processed &= dispatchTo(this, state, pending);
			}
			processing = false;
			unlockState(key);
		} else {
			// Dispatching after unlock lets the handler run without the lock, and capturing the
			// state first keeps a concurrent switch from redirecting this event.
			State currentState = state;
			processing = false;
			unlockState(key);
			processed &= dispatchTo(this, currentState, event);
		}
		return processed;
	}

	protected NamedTask createTask(StateEvent event) {
		return new StateEventTask(StateEventTask.simpleName, this, event);
	}

	/**
	 * Each call must be paired with unlockState; the key is used only for logging.
	 */
	protected void lockState(Enum key) {
		lock.lock();

		LoggingUtils.log(logger, Level.FINEST, LoggingEnum.STATE_LOCKED, this, key, lock.getHoldCount());
	}

	protected void unlockState(Enum key) {
		LoggingUtils.log(logger, Level.FINEST, LoggingEnum.STATE_UNLOCKED, this, key, lock.getHoldCount());

		lock.unlock();
	}

	/**
	 * Pool task that replays its event through processTransportEvent; the result is discarded, so
	 * failures show only in the log.
	 */
	protected static class StateEventTask extends NamedTask {
		private static final String simpleName = StateEventTask.class.getSimpleName();
		private final ThreadedStateMachine machine;
		private final StateEvent event;

		public StateEventTask(String name, ThreadedStateMachine machine, StateEvent event) {
			super(name);
			this.machine = machine;
			this.event = event;
		}

		@Override
		protected void execute() {
			machine.processTransportEvent(event);
		}

		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append('<').append(getClass().getSimpleName()).append(' ');
			buffer.append(event.toString()).append('>');
			return buffer.toString();
		}
	}

	static class OwnerConfigListener implements ConfigurationChangedListener {
		private final ThreadedStateMachine owner;

		OwnerConfigListener(ThreadedStateMachine owner) {
			this.owner = owner;
		}

		/**
		 * Returns true for every change without reading either value.
		 */
		public boolean elementChanged(String oldValue, String newValue) {
			return true;
		}
	}
}
