/*
 * Common contract for counters that return the next long of a sequence; CyclicCounter implements
 * it.
 */
package com.zennetec.openblox.core.utils.pools;

public interface SequenceSource {
    long next();
}
