/*
 * Supplies bounded, wrapping long sequence numbers through SequenceSource, starting from a random
 * point seeded by the clock.
 */
package com.zennetec.openblox.core.utils.pools;

import java.util.Random;

/**
 * Thread-safe counter that increments by one and wraps to zero when it
 * reaches the bound
 */
public class CyclicCounter
        implements SequenceSource {
    private static final Random seedSource =
            new Random(System.currentTimeMillis());

    protected final long bound;

    
    private Object lock = new Object();
    private long current;

    public CyclicCounter(final long bound) {
        if (bound <= 0) {
            throw new IllegalArgumentException("Must be positive");
        }
        this.bound = bound;
        
        // The remainder lies in (-bound, bound), so abs keeps the start within 0..bound-1: with
        // bound 10, a remainder of -3 gives 3.
        this.current = Math.abs(seedSource.nextLong() % bound);
    }

    public long next() {
        // With bound 10, a counter at 9 returns 0 next, so values always stay within 0..bound-1.
        synchronized (lock) {
            current++;
            if (current == bound) {
                current = 0;
            }
            return current;
        }
    }
}
