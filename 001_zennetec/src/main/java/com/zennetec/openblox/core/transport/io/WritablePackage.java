package com.zennetec.openblox.core.transport.io;

import com.sun.nio.sctp.MessageInfo;
import com.sun.nio.sctp.SctpChannel;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

/**
 * The encoded form of a frame while it is being written; finished once no byte remains.
 */
public class WritablePackage {

	private final ByteBuffer buffer;

	WritablePackage(ByteBuffer buffer) {
		this.buffer = buffer;
	}

	public boolean finished() {
		return !buffer.hasRemaining();
	}

	/**
	 * The bytes are not pooled, so nothing is given back.
	 */
	public void release() {
	}

	public long writeTo(WritableByteChannel channel) throws IOException {
		return channel.write(buffer);
	}

	public long writeToSctp(SctpChannel channel, MessageInfo messageInfo) throws IOException {
		return channel.send(buffer, messageInfo);
	}
}
