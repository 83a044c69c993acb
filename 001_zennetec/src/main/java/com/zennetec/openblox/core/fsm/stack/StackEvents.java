/*
 * Holds the same nine event constants as StackEvent, with VALUES cached likewise.
 */
package com.zennetec.openblox.core.fsm.stack;

public enum StackEvents {
	Initiate,
	InitiateSuccess,
	InitiateFailure,
	Start,
	StartSuccess,
	StartFailure,
	Stop,
	Destroy,
	FinishStop;
	
	public static final StackEvents[] VALUES = values();

}
