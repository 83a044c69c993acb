package com.zennetec.openblox.core.utils.collections;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * A blocking queue that holds at most a fixed number of elements.
 */
public class BoundedQueue<T> extends ArrayBlockingQueue<T> {

	private static final long serialVersionUID = 1L;

	public BoundedQueue(int capacity) {
		super(capacity);
	}
}
