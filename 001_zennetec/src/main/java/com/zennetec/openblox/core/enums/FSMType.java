package com.zennetec.openblox.core.enums;

/**
 * Type of an FSM: stateless, stateful or compound.
 */
public enum FSMType {
	/**
	 * Declaration order fixes ordinal values, so new types should be appended.
	 */
	Stateless,
	Stateful,
	Compound;
}
