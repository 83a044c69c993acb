/*
 * Keeps fixed sets of preallocated read and write buffers in two lists, lends them out last-in
 * first-out and takes them back on release. Half of the configured pool size goes to each list. An
 * empty list makes getBufferWrapper throw instead of allocating more.
 */
package com.zennetec.openblox.core.utils.pools;

import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.utils.buffer.ByteBufferWrapper;
import com.zennetec.openblox.core.utils.configuration.Configuration;

import java.util.ArrayList;
import java.util.List;

public class ListBufferPool
        extends BufferPool {

    private List<ByteBufferWrapper> readBuffers;
    private List<ByteBufferWrapper> writeBuffers;

    public ListBufferPool(final Configuration configuration) {
        final int poolSize =
                configuration.getIntValue(Parameter.BuffersPoolSize);
        readBuffers = new ArrayList<ByteBufferWrapper>(poolSize);
        writeBuffers = new ArrayList<ByteBufferWrapper>(poolSize);

        // Integer division drops one buffer for an odd size: 9 gives four read buffers and four
        // write buffers.
        for (int i = 0; i < (poolSize / 2); i++) {
            readBuffers.add(createBufferWrapper(true));
            writeBuffers.add(createBufferWrapper(false));
        }
    }

    /**
     * Leaves both lists null, so init must run before any buffer is requested or released.
     */
    public ListBufferPool() {
    }

    @Override
    public ByteBufferWrapper getBufferWrapper(final boolean read) {
        ByteBufferWrapper buffer;
        if (read) {
            synchronized (readBuffers) {
                if (readBuffers.isEmpty()) {
                    throw new IllegalStateException("No more read bufffers");
                }
                // Removing from the end avoids shifting the ArrayList; each list has its own lock,
                // so read and write requests do not block each other.
                buffer = readBuffers.remove(readBuffers.size() - 1);
            }
        } else {
            synchronized (writeBuffers) {
                if (writeBuffers.isEmpty()) {
                    throw new IllegalStateException("No more write bufffers");
                }
                buffer = writeBuffers.remove(writeBuffers.size() - 1);
            }
        }
        return buffer;
    }

    @Override
    public void releaseBufferWrapper(final ByteBufferWrapper buffer) {
        // The buffer is reset before other threads can see it, and it goes back to the list that
        // matches its read flag.
        buffer.reset();
        if (buffer.isRead()) {
            synchronized (readBuffers) {
                readBuffers.add(buffer);
            }
        } else {
            synchronized (writeBuffers) {
                writeBuffers.add(buffer);
            }
        }
    }

    @Override
    public void init(final Configuration configuration) {
        // super.init sets the buffer sizes first, so the buffers created below get the configured
        // sizes; any buffers made by the constructor are replaced.
        super.init(configuration);

        final int poolSize =
                configuration.getIntValue(Parameter.BuffersPoolSize);
        readBuffers = new ArrayList<ByteBufferWrapper>(poolSize);
        writeBuffers = new ArrayList<ByteBufferWrapper>(poolSize);

        for (int i = 0; i < (poolSize / 2); i++) {
            readBuffers.add(createBufferWrapper(true));
            writeBuffers.add(createBufferWrapper(false));
        }
    }
}
