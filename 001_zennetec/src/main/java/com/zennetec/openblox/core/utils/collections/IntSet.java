package com.zennetec.openblox.core.utils.collections;

import java.util.LinkedHashSet;

/**
 * A set of ints that keeps the order in which they were added.
 */
public class IntSet {

	private final LinkedHashSet<Integer> set = new LinkedHashSet<Integer>();

	/**
	 * @return false when the value was already present
	 */
	public boolean add(int value) {
		return set.add(value);
	}

	public int size() {
		return set.size();
	}

	public boolean isEmpty() {
		return set.isEmpty();
	}

	public void clear() {
		set.clear();
	}

	/**
	 * @return the values in the order they were added
	 */
	public int[] toArray() {
		int[] values = new int[set.size()];
		int x = 0;
		for (Integer value : set) {
			values[x++] = value;
		}
		return values;
	}
}
