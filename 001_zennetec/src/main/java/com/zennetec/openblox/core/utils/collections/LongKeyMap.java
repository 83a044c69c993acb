package com.zennetec.openblox.core.utils.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * A thread-safe map keyed by long. values() hands back a copy, so callers may iterate it while
 * others change the map.
 */
public class LongKeyMap<V> {

	private final HashMap<Long, V> map = new HashMap<Long, V>();

	/**
	 * @return the value that was stored under the key before, or null
	 */
	public synchronized V put(long key, V value) {
		return map.put(key, value);
	}

	public synchronized V get(long key) {
		return map.get(key);
	}

	public synchronized boolean containsKey(long key) {
		return map.containsKey(key);
	}

	/**
	 * @return the removed value, or null
	 */
	public synchronized V remove(long key) {
		return map.remove(key);
	}

	public synchronized int size() {
		return map.size();
	}

	public synchronized Collection<V> values() {
		return new ArrayList<V>(map.values());
	}
}
