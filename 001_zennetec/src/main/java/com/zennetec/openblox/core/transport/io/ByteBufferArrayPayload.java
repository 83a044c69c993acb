package com.zennetec.openblox.core.transport.io;

import java.nio.ByteBuffer;

/**
 * An implementation of the {@link Frame} class based a set of
 * {@link ByteBuffer}s that should be concatenated on output.
 * 
 * 
 */
public class ByteBufferArrayPayload extends Frame {
	private ByteBuffer[] buffers;
	private int totalSize;
	private int count;
	
	public ByteBufferArrayPayload(ByteBuffer[] buffers, int count){
		this.buffers = buffers;
		this.count = count;
		// The total is fixed at construction from the remaining bytes of the first count buffers
		// only.
		for(int i=0 ; i<this.count ; i++)
			this.totalSize += buffers[i].remaining();
	}
	
	public ByteBufferArrayPayload(ByteBuffer[] buffers) {
		this(buffers, buffers.length);
	}
	
	@Override
	public ByteBuffer getBuffer() {
		// Each call allocates a new buffer and drains the sources into it, since put advances
		// their positions; a later call copies nothing. Any copy failure returns null.
		ByteBuffer buffer = ByteBuffer.allocate(totalSize);
		try{
			copyInto(buffer);
			buffer.flip();
		}catch(Exception e){
			buffer = null;
		}
		return buffer;
	}

	@Override
	public int getLength() {
		return totalSize;
	}
	
	public void copyInto(ByteBuffer dest) throws Exception {
		for(int i =0; i<count ; i++){
			// put throws BufferOverflowException when dest has less room than the source has
			// remaining.
			dest.put(buffers[i]);
		}
	}
}
