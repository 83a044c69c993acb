package com.zennetec.openblox.core.transport.io;

import java.nio.ByteBuffer;

/**
 * Keeps the last released read buffer for reuse. Used by one selector thread only.
 */
final class BufferCache {

	private ByteBuffer cached;

	/**
	 * @return a cleared buffer with room for at least size bytes
	 */
	ByteBuffer acquire(int size) {
		ByteBuffer buffer = cached;
		if (buffer == null || buffer.capacity() < size) {
			return ByteBuffer.allocate(size);
		}
		cached = null;
		buffer.clear();
		return buffer;
	}

	void release(ByteBuffer buffer) {
		cached = buffer;
	}
}
