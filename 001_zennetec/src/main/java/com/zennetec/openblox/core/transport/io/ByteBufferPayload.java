package com.zennetec.openblox.core.transport.io;

import java.nio.ByteBuffer;

/**
 * An implementation of the {@link Frame} class based on a single
 * {@link ByteBuffer}.
 * 
 * 
 */
public class ByteBufferPayload extends Frame {
	private ByteBuffer buffer;

	public ByteBufferPayload(ByteBuffer buffer){
		this.buffer = buffer;
	}
	
	@Override
	public ByteBuffer getBuffer() {
		return buffer;
	}

	@Override
	public int getLength() {
		// Length is the bytes between position and limit, so it shrinks as the buffer is consumed.
		return buffer.remaining();
	}

}
