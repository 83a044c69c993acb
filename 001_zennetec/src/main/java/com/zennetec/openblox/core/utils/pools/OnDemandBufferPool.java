/*
 * Allocates a new buffer on every request and keeps nothing on release, leaving returned buffers
 * to the garbage collector.
 */
package com.zennetec.openblox.core.utils.pools;

import com.zennetec.openblox.core.utils.buffer.ByteBufferWrapper;

public class OnDemandBufferPool
        extends BufferPool {

    @Override
    public ByteBufferWrapper getBufferWrapper(final boolean read) {
        return createBufferWrapper(read);
    }

    @Override
    public void releaseBufferWrapper(final ByteBufferWrapper buffer) {
    }
}
