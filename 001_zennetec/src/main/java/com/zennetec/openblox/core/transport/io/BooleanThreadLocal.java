package com.zennetec.openblox.core.transport.io;

/**
 * A per-thread flag that starts false.
 */
public class BooleanThreadLocal extends ThreadLocal<Boolean> {

	@Override
	protected Boolean initialValue() {
		return Boolean.FALSE;
	}
}
