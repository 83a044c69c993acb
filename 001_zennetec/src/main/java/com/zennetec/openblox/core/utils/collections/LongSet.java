/*
 * Holds boxed longs in a HashSet behind the object's lock; add and remove report whether the set
 * changed.
 */
package com.zennetec.openblox.core.utils.collections;

import java.util.HashSet;

/**
 * A thread-safe set of longs.
 */
public class LongSet {

	private final HashSet<Long> set = new HashSet<Long>();

	public synchronized boolean add(long value) {
		return set.add(value);
	}

	public synchronized boolean remove(long value) {
		return set.remove(value);
	}
}
