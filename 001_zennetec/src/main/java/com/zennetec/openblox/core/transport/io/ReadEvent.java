/*
 * A LinkedBlockingQueue under another name, with no capacity bound and no added behavior.
 */
package com.zennetec.openblox.core.transport.io;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * An unbounded blocking queue.
 */
public class ReadEvent<T> extends LinkedBlockingQueue<T> {

	private static final long serialVersionUID = 1L;
}
