/*
 * Seven stack states, from Idle through Working to Stopped, with no behaviour.
 */
package com.zennetec.openblox.core.fsm.stack;

public enum StackState {
	Idle,
	Initiating,
	Configured,
	Starting,
	Working,
	Stopping,
	Stopped;
}
