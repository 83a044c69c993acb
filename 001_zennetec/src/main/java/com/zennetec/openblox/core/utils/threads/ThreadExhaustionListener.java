/*
 * Callbacks for a handler task that overruns its timeout or fails.
 */
package com.zennetec.openblox.core.utils.threads;

public interface ThreadExhaustionListener {
	
	void threadExhausted(Thread thread, Runnable runnable);
	
	void taskFailed(Thread thread, Runnable runnable, Throwable t);
}
