/*
 * Produces a wrapping sequence and random bytes from one SecureRandom, locking on that generator
 * for both.
 */
package com.zennetec.openblox.core.utils.pools;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Thread-safe pseudo-random counter that increments by a random amount
 * below the maximal gap and wraps around at the maximal value
 */
public class RandomGapCounter {
    private final Random random;
    private final long maxValue;
    private final int maxGap;
    private long current;

    public RandomGapCounter(final long maxValue, final int maxGap) {
        if (maxValue <= 0) {
            throw new IllegalArgumentException("Maximal value must be positive");
        }
        if (maxGap <= 0) {
            throw new IllegalArgumentException("Maximal gap must be positive");
        }
        if (maxValue < maxGap) {
            throw new IllegalArgumentException(
                    "Maximal value should be bigger than maximal gap");
        }
        this.maxValue = maxValue;
        this.maxGap = maxGap;
        this.random = new SecureRandom();
        // floorMod keeps the start within 0..maxValue-1 even when the random long is negative.
        current = Math.floorMod(random.nextLong(), maxValue);
    }

    public long next() {
        synchronized (random) {
            // The step is 0..maxGap-1, so a value can repeat; with maxValue 10, maxGap 3, current
            // 9 and a step of 2, the sum 11 wraps to 1.
            current += random.nextInt(maxGap);
            if (current >= maxValue) {
                current -= maxValue;
            }
            return current;
        }
    }
    
    public void nextBytes(final byte[] bytes)
    {
        // Locks on the same generator as next, so the two uses are serialized.
        synchronized (random) {
            random.nextBytes(bytes);
        }
    }
}
