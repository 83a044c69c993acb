package com.zennetec.openblox.core.utils;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Thread safe counter that wraps around a configurable range.
 *
 */
public class WrappingCounter {

    /** The counter */
    private final AtomicLong counter;

    /** The range to use. Wrapping on this range */
    private volatile int modulus;

    /**
     * Create a wrapping thread safe counter with integer size range start at
     * 0.
     */
    public WrappingCounter() {
        this(Integer.MAX_VALUE);
    }

    /**
     * Create a wrapping thread safe counter with integer size range start at
     * 0.
     *
     * @param range range to use in counter wrap arounds
     */
    public WrappingCounter(int range) {
        this(range, 0);
    }

    /**
     * Create a wrapping thread safe counter with integer size range.
     *
     * @param range range to use in counter wrap arounds
     * @param start start number
     */
    public WrappingCounter(int range, int start) {

        if (range <= 0 ) {
            throw new IllegalArgumentException("Must have positive range");
        }

        this.modulus = range;
        // The start value is not reduced here; get() reduces it on read, so start 15 with range 10
        // reads as 5.
        this.counter = new AtomicLong(start);
    }

    /**
     * Set the current counter value.
     *
     * @param value the value to set
     */
    public void set(int value) {
        // Java's % keeps the sign of the dividend, so -3 % 10 gives -3; the step below turns that
        // into 7 so the result is always in [0, modulus).
        int mod = value % modulus;

        if (mod < 0) {
            mod = (mod + modulus) % modulus;
        }

        counter.set(mod);

    }

    /**
     * Set the range to use
     *
     * @param range range to use in counter wrap arounds
     */
    public void setModulus(int range) {
        if (range <= 0 ) {
            throw new IllegalArgumentException("Must have positive range");
        }

        this.modulus = range;
    }

    /**
     * Get the current counter value.
     *
     * @return the current counter value
     */
    public int get() {
        // The stored long grows without wrapping and is reduced only on read, so a later
        // setModulus changes what get() returns: counter 12 reads 2 with modulus 10, 2 with
        // modulus 5.
        long mod = counter.get() % modulus;

        if (mod < 0) {
            mod = (mod + modulus) % modulus;
        }

        return (int) mod;
    }

    /**
     * Atomically increments by one the current value.
     *
     * @return previous value
     */
    public int getAndIncrement() {
        // Increment and read happen as one atomic step; only the returned previous value is
        // wrapped.
        long mod = counter.getAndIncrement() % modulus;

        if (mod < 0) {
            mod = (mod + modulus) % modulus;
        }

        return (int) mod;
    }

    /**
     * Return the used range (Size).
     *
     * @return the used range
     */
    public int size() {
        return modulus;
    }
}
