package com.zennetec.openblox.core.transport.io;

import java.nio.ByteBuffer;

/**
 * An outgoing payload queued on a channel.
 */
public abstract class Frame {

	/**
	 * @return the bytes to write, from position to limit
	 */
	public abstract ByteBuffer getBuffer();

	/**
	 * @return the number of bytes to write
	 */
	public abstract int getLength();
}
