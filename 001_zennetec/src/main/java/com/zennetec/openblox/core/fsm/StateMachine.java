/*
 * Base state machine that holds the current State and routes events through dispatchTo, which asks
 * a state to process the event against this machine. Subclasses call dispatch to deliver an event
 * and switchState from handlers to move on; this class does no locking.
 */
package com.zennetec.openblox.core.fsm;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class StateMachine {
	private static final Logger logger = Logger.getLogger(StateMachine.class.getName());

	protected State state;

	protected StateMachine(State state) {
		this.state = state;
	}

	public Enum getState() {
		return state.getType();
	}

	public boolean stateWouldChange(Enum event) {
		return state.stateWouldChange(event);
	}

	public String toString() {
		return '<' + getClass().getSimpleName() + ' ' + state.getType() + '>';
	}

	protected boolean dispatch(StateEvent event) {
		return dispatchTo(this, state, event);
	}

	/**
	 * The event argument is not used; only the machine and the new state are logged.
	 */
	protected void switchState(State state, Enum event) {
		LoggingUtils.log(logger, Level.FINER, LoggingEnum.STATE_SWITCHING, this, state);
		this.state = state;
	}

	/**
	 * Static and taking an explicit state, so callers can target a captured state rather than the
	 * current one; a Throwable from the handler is logged and turned into false, never rethrown.
	 */
	protected static boolean dispatchTo(StateMachine stateMachine, State state, StateEvent event) {
		LoggingUtils.log(logger, Level.FINEST, LoggingEnum.EVENT_PROCESSING, stateMachine, event);
		boolean processed;
		try {
			processed = state.processEvent(stateMachine, event);
		} catch (Throwable error) {
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.EVENT_NOT_PROCESSED, state, event, error);
			return false;
		}
		if (!processed) {
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.EVENT_NOT_PROCESSED, state, event);
		}
		return processed;
	}
}
