package com.zennetec.openblox.core.transport.io;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Responsible for writing on a channel.
 * 
 * 
 */
public abstract class ChannelWriter {
	protected TransportChannel channel; 
	
	/**
	 * A writer is bound to one channel. stop() is package-private, so only classes in this package
	 * can shut a writer down.
	 */
	public ChannelWriter(TransportChannel channel){
		this.channel = channel;
	}
	
	/**
	 * Attempt to write the given {@link ByteBuffer} on the {@link TransportChannel}.
	 * The behavior of this method is implementation specific.
	 * @param buffer
	 */
	public abstract void write(ByteBuffer buffer) throws IOException;

	/**
	 * An order to shutdown the writer.
	 */
	abstract void stop();

}
