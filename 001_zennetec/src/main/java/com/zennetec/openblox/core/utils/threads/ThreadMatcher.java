/*
 * Thread predicate with a shared default instance that matches BLOCKED threads.
 */
package com.zennetec.openblox.core.utils.threads;

public abstract class ThreadMatcher {

    private static final ThreadMatcher INSTANCE = new BlockedThreadMatcher();

    public abstract boolean matches(Thread t);

    public static ThreadMatcher getInstance() {
        return INSTANCE;
    }
}
