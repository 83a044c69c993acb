package com.zennetec.openblox.core.utils.collections;

import java.util.HashMap;

/**
 * Holds one long value per key; a key with no value gives 0.
 */
public class ProducerValueMap<K> {

	private final HashMap<K, Long> map = new HashMap<K, Long>();

	public synchronized long get(K key) {
		Long value = map.get(key);
		return value == null ? 0 : value;
	}

	public synchronized void put(K key, long value) {
		map.put(key, value);
	}
}
