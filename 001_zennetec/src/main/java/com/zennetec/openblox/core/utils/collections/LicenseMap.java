package com.zennetec.openblox.core.utils.collections;

import java.util.Collection;
import java.util.TreeMap;

/**
 * A map keyed by int. keys() and values() come in ascending key order.
 */
public class LicenseMap<V> {

	private final TreeMap<Integer, V> map = new TreeMap<Integer, V>();

	public LicenseMap() {
	}

	/**
	 * @param initialCapacity expected number of entries; the map grows as needed
	 */
	public LicenseMap(int initialCapacity) {
	}

	/**
	 * @return the value that was stored under the key before, or null
	 */
	public V put(int key, V value) {
		return map.put(key, value);
	}

	public V get(int key) {
		return map.get(key);
	}

	public boolean containsKey(int key) {
		return map.containsKey(key);
	}

	public V remove(int key) {
		return map.remove(key);
	}

	public int[] keys() {
		int[] keys = new int[map.size()];
		int x = 0;
		for (Integer key : map.keySet()) {
			keys[x++] = key;
		}
		return keys;
	}

	public Collection<V> values() {
		return map.values();
	}

	public boolean isEmpty() {
		return map.isEmpty();
	}
}
