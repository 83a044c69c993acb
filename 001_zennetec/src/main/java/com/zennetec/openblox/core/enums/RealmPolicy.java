/*
 * The choices for a realm policy; DefaultRealmPolicy defaults to ByPrecedence.
 */
package com.zennetec.openblox.core.enums;

public enum RealmPolicy {

    ByPrecedence,
    RoundRobin,
    LastUsed,
    Hash,
    Randomize,
    External;

    private int roundRobinCounter = 0;

    /**
     * Returns the value before incrementing (0, then 1); each constant has its own counter, shared
     * by every caller.
     */
    public synchronized int incrementRoundRobinCounter() {
        return roundRobinCounter++;
    }
}
