/*
 * Builds string identifiers of the form prefix;seconds;sequence, where seconds starts at the
 * current epoch second and both numbers are printed as unsigned 32-bit values.
 */
package com.zennetec.openblox.core.utils.pools;

import com.zennetec.openblox.core.utils.IdGenerator;

public class SessionIdPool
        implements IdGenerator {
    private int sequence;
    private int epochSeconds;

    private static final long UINT32_RANGE = 1L << 32;
    private final String prefix;

    public SessionIdPool(final String prefix) {
        this.prefix = prefix;
        reset();
    }

    public String next() {
        final StringBuilder builder = new StringBuilder(40);

        synchronized (prefix) {
            builder.append(prefix).append(';').append(Integer.toUnsignedString(epochSeconds))
                    .append(';').append(Integer.toUnsignedString(sequence));

            sequence++;
            // (int) UINT32_RANGE is 0, so this check fires when sequence wraps past unsigned
            // 4294967295; the seconds part then advances by one, which keeps identifiers distinct.
            if (sequence == (int) UINT32_RANGE) {
                sequence = 0;
                epochSeconds++;
                if (epochSeconds == (int) UINT32_RANGE) {
                    epochSeconds = 0;
                }
            }
        }
        return builder.toString();
    }

    public void reset() {
        // Only the seconds part is refreshed; the sequence keeps counting from where it was.
        epochSeconds = (int) (System.currentTimeMillis() / 1000);
    }
}
