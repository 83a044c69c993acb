/*
 * Event passed to a state machine, made of an enum type and arbitrary data, marked as
 * transport-layer by default, with an ordering method and a readable string form.
 */
package com.zennetec.openblox.core.fsm;

public class StateEvent
{
	/**
	 * Stays true unless the three-argument constructor clears it; ThreadedStateMachine serialises
	 * only events where this is true.
	 */
	private boolean transportLayer = true;
	private int order;
	protected Enum type;
	protected Object data;

	public StateEvent(Enum type, Object data) {
		this.type = type;
		this.data = data;
		order = 0;
	}

	public StateEvent(Enum type, Object data, boolean transportLayer) {
		this.type = type;
		this.data = data;
		this.transportLayer = transportLayer;
		order = 0;
	}

	public Enum getType() {
		return this.type;
	}

	public Object getData() {
		return this.data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public boolean isTransportLayerEvent() {
		return transportLayer;
	}

	public boolean isTimedStateEvent() {
		return false;
	}

	/**
	 * Both constructors set the private order to 0 and this class offers no setter, so this
	 * returns 0 for any two events; a non-StateEvent argument throws ClassCastException.
	 */
	public int compareTo(Object next) {
		StateEvent event = (StateEvent) next;
		if (order < event.order) {
			return -1;
		}
		return order > event.order ? 1 : 0;
	}

	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append('<');
		if (type != null) {
			builder.append(type);
		}
		// Array data prints space-separated, e.g. type A with {1, 2, 3} gives <A 1 2 3>; an empty
		// array gives <A >.
		if (data instanceof Object[]) {
			builder.append(' ');
			Object[] array = (Object[]) data;
			int n = array.length - 1;
			for (int i = 0; i < n; i++) {
				builder.append(array[i]);
				builder.append(' ');
			}
			if (array.length > 0) {
				builder.append(array[n]);
			}
		} else {
			if (data != null) {
				builder.append(' ').append(data.toString());
			}
		}
		builder.append(">");
		return builder.toString();
	}
}
