package com.zennetec.openblox.core.utils.collections;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of ids over the whole unsigned 32-bit range, e.g. Diameter application ids.
 */
public class IdBitSet {

	private final Set<Long> ids = new HashSet<Long>();

	public synchronized void set(long id) {
		ids.add(id);
	}

	public synchronized boolean isSet(long id) {
		return ids.contains(id);
	}

	public synchronized void clear() {
		ids.clear();
	}
}
