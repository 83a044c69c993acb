/*
 * Drives a Stack through transport state transitions, starting in the idle state. Initiate events
 * carry an array of the stack and its Configuration, and onInitiate replaces that data with the
 * result of configureStack. Start replaces the data with the stack's onStart result; the other
 * events carry the stack itself. Finish-stop needs a TimedStateEvent for the shutdown wait.
 */
package com.zennetec.openblox.core.transport;

import com.zennetec.openblox.core.fsm.StateEvent;
import com.zennetec.openblox.core.fsm.TimedStateEvent;
import com.zennetec.openblox.core.utils.configuration.Configuration;

public class StackStateMachine extends TransportStateMachine {

	protected StackStateMachine() {
		super(idleState);
	}

	@Override
	protected boolean dispatch(StateEvent event) {
		return super.dispatch(event);
	}

	@Override
	protected void onInitiate(StateEvent event) {
		Object[] args = (Object[]) event.getData();
		event.setData(((Stack)args[0]).configureStack((Configuration)args[1]));
	}

	/**
	 * Reads the event data as an array with the Stack at index 0, as onInitiateFailure does.
	 */
	@Override
	protected void onInitiateSuccess(StateEvent event) {
		Object[] args = (Object[]) event.getData();
		((Stack)args[0]).logInitiateSuccess();
	}

	@Override
	protected void onInitiateFailure(StateEvent event) {
		Object[] args = (Object[]) event.getData();
		((Stack)args[0]).handleInitFailure((Configuration)args[1]);
	}

	@Override
	protected void onStart(StateEvent event) {
		event.setData(((Stack)event.getData()).onStart(event));
	}

	@Override
	protected void onStartSuccess(StateEvent event){
		((Stack)event.getData()).logStartSuccess();
	}

	@Override
	protected void onStartFailure(StateEvent event) {
		((Stack)event.getData()).logStartFailure();
	}

	@Override
	protected void onStop(StateEvent event){
		((Stack)event.getData()).doStop();
	}

	@Override
	protected void onFinishStop(StateEvent event){
		TimedStateEvent tEvent = (TimedStateEvent) event;
		((Stack)event.getData()).awaitShutdown(tEvent.getTimeout(), tEvent.getTimeUnit());
	}

	@Override
	protected void onDestroy(StateEvent event) {
		((Stack)event.getData()).releaseResources();
	}
}
