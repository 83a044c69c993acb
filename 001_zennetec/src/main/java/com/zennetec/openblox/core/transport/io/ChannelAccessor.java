package com.zennetec.openblox.core.transport.io;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectableChannel;
import java.nio.channels.Selector;

/**
 * Gives the transport package access to the protected members of a TransportChannel.
 */
public final class ChannelAccessor {

	private ChannelAccessor() {
	}

	public static SelectableChannel getChannel(TransportChannel channel) {
		return channel.getSelectableChannel();
	}

	/**
	 * Registers the channel for reading; a closed channel is not registered.
	 */
	public static void registerSelector(TransportChannel channel, Selector selector) {
		try {
			channel.register(selector, TransportOptions.OP_READ, channel);
		} catch (ClosedChannelException e) {
			// nothing to read from a closed channel
		}
	}

	public static void closeChannel(TransportChannel channel, boolean force) {
		try {
			channel.shutdown(force);
		} catch (IOException e) {
			channel.close();
		}
	}

	public static int readInto(TransportChannel channel, ByteBuffer buffer) throws IOException {
		return channel.read(buffer);
	}

	public static int writeFrom(TransportChannel channel, ByteBuffer buffer) throws IOException {
		return channel.write(buffer);
	}

	/**
	 * Keeps the bytes on the channel; the next read puts them in front of what it reads.
	 */
	public static void setRawBytes(TransportChannel channel, byte[] bytes) {
		channel.setRawBytes(bytes);
	}
}
