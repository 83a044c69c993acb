/*
 * Pairs one ByteBufferWrapper with one int offset and never changes either after construction;
 * toString prints the offset and then the wrapper's own description, for example [12
 * [ByteBufferWrapper READ3 offsets Counter=...]].
 */
package com.zennetec.openblox.core.utils.buffer;

public class OffsetBuffer {
    private final ByteBufferWrapper buffer;
    private final int offset;

    public OffsetBuffer(ByteBufferWrapper buffer, int offset) {
        this.buffer = buffer;
        this.offset = offset;
    }

    public ByteBufferWrapper getBuffer() {
        return buffer;
    }

	/**
	 * @return the offset
	 */
	public int getOffset() {
		return offset;
	}

	@Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append('[').append(offset).append(' ').append(buffer).append(']');
        return builder.toString();
    }
}
