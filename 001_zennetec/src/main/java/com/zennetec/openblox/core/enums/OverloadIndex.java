package com.zennetec.openblox.core.enums;

/**
 * Available overload indexes, the ordinal of the enum represents the index of the
 * overload vector; {@link OverloadIndex#VALUES} should not be directly changed
 * 
 * 
 */
public enum OverloadIndex {
	/**
	 * Overload index for the handler queue
	 */
	HandlerQueueLimit(Parameter.HandlerQueueCapacity), /**
	 * Overload index for opened sessions
	 */
	OpenedSessionsLimit(Parameter.OpenedSessionsMaximum), MemoryLimit(null);

	/**
	 * MemoryLimit passes null here, so callers must allow for an index with no capacity parameter.
	 */
	private final Parameter totalCapacityParameter;

	private OverloadIndex(final Parameter totalCapacityParameter) {
		this.totalCapacityParameter = totalCapacityParameter;
	}

	/**
	 * Constant order sets each vector position: HandlerQueueLimit 0, OpenedSessionsLimit 1,
	 * MemoryLimit 2.
	 */
	public static final OverloadIndex[] VALUES = values();

	public static OverloadIndex valueOf(final int value) {

		// A value outside 0 to size()-1 throws ArrayIndexOutOfBoundsException.
		return VALUES[value];
	}

	/**
	 * Returns the number of overload indexes
	 * 
	 * @return number of OverloadIndex in {@link #VALUES}
	 */
	public static final int size() {
		return VALUES.length;
	}

	/**
	 * Returns the parameter for the total configured capacity
	 * 
	 * @return the capacity parameter, or null if the index has none
	 */
	public Parameter getTotalCapacityParameter() {
		return this.totalCapacityParameter;
	}
}
