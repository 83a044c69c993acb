package com.zennetec.openblox.core.utils.buffer;

import com.zennetec.openblox.core.utils.collections.IntSet;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.nio.ByteBuffer;
import java.util.logging.Logger;

/**
 * Wraps a byte buffer together with its epoch, its read/write flag and the
 * set of offsets currently associated with it.
 */
public class ByteBufferWrapper {
	
	private static final Logger logger = Logger.getLogger(ByteBufferWrapper.class.getName());
	
    private final ByteBuffer byteBuffer;
    /**
     * The epoch and read flag are fixed for the wrapper's lifetime; only buffer contents and
     * offsets change.
     */
    private final long epoch;
    private final boolean read;
    private final IntSet offsetSet;

    /**
     * @param byteBuffer
     *            the byte buffer to wrap
     * @param epoch
     *            the epoch this byte buffer belongs to
     * @param read
     *            true for a read buffer, false for a write buffer
     */
    public ByteBufferWrapper(ByteBuffer byteBuffer, long epoch, boolean read) {
        this.byteBuffer = byteBuffer;
        this.epoch = epoch;
        this.read = read;
        offsetSet = new IntSet();
    }

    /**
     * @return the byte buffer
     */
    public ByteBuffer getBuffer() {
        return byteBuffer;
    }

    /**
     * @return the read
     */
    public boolean isRead() {
        return read;
    }

    /**
     * @return the epoch id
     */
    public long getEpoch() {
        return epoch;
    }

    /**
     * @return the number of offsets associated with this buffer
     */
    public int getOffsetCount() {
        return offsetSet.size();
    }

    /**
     * @return the offset set currently associated with this buffer
     */
    public int[] getOffsets() {
        // Taken under the set's lock so that it does not interleave with addOffset or reset.
        synchronized (offsetSet) {
            return offsetSet.toArray();
        }
    }

    /**
     * @param offset
     *            the offset to associate with this buffer; a warning is
     *            logged if it is already present
     */
    public void addOffset(int offset) {
        synchronized (offsetSet) {

            // A duplicate leaves the set and its count unchanged and only logs a warning.
            if (!offsetSet.add(offset)) {
                LoggingUtils.warning(logger, "offset " + offset + " already exists");
            }

        }
    }
    
    /**
     * Reset the byte buffer and its offsets to the initial state.
     */
    public void reset() {
        synchronized (offsetSet) {
            // Leftover offsets are logged and dropped. The buffer is cleared either way: position
            // goes to 0 and limit to capacity, and the bytes themselves are left in place.
            if (!offsetSet.isEmpty()) {
                LoggingUtils.warning(logger, "Reset " + toString() + " with non empty offsets set");
                offsetSet.clear();
            }
            byteBuffer.clear();
        }
    }
    
    /**
     * Dump the Byte Buffer wrapper content to a string buffer - used for
     * debugging and monitoring
     * 
     * @param sb
     *            the string buffer to dump to
     */
    public void dump(StringBuffer sb) {
        synchronized (this) {
            synchronized (byteBuffer) {
                // Writes one line for the wrapper, then one line per offset indented by two tabs.
                sb.append('\t').append(this.toString()).append('\n');

                int[] offsets = getOffsets();
                for (int offset : offsets) {
                    sb.append("\t\t").append(offset).append('\n');
                }
            }
        }

    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("[ByteBufferWrapper ");
        // The flag is followed directly by the epoch with no space, e.g. "[ByteBufferWrapper READ7
        // offsets Counter=2 pos=0 lim=1024 cap=1024]".
        sb.append(read ? "READ" : "WRITE").append(epoch).append(
                " offsets Counter=").append(getOffsetCount()).append(
                " pos=").append(byteBuffer.position())
                .append(" lim=").append(byteBuffer.limit()).append(
                        " cap=").append(byteBuffer.capacity()).append(']');
        return sb.toString();
    }

}
