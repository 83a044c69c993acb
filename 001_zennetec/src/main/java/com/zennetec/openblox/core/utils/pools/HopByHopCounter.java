/*
 * Adds no behaviour to CyclicCounter; it is a separate type for hop-by-hop sequence numbers.
 */
package com.zennetec.openblox.core.utils.pools;

public class HopByHopCounter extends CyclicCounter {
    public HopByHopCounter(final long bound) {
        super(bound);
    }
}
