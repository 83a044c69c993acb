package com.zennetec.openblox.core.utils.collections;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * An unbounded thread-safe queue of tasks.
 */
public class TaskQueue<T> extends ConcurrentLinkedQueue<T> {

	private static final long serialVersionUID = 1L;
}
