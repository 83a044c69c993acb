/*
 * Matches threads whose current state is BLOCKED; a null thread is never matched.
 */
package com.zennetec.openblox.core.utils.threads;

public class BlockedThreadMatcher extends ThreadMatcher {

    @Override
    public boolean matches(Thread t) {
        if (t == null) {
            return false;
        }
        return Thread.State.BLOCKED == t.getState();
    }
}
