/*
 * Builds one read buffer holding two whole Diameter messages and the first 10 bytes of a third. It
 * hands that buffer to a freshly initialised framer, with a transport over an unconnected socket
 * channel.
 */
package com.zennetec.openblox.core.transport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zennetec.openblox.core.transport.io.TcpTransport;
import com.zennetec.openblox.core.utils.buffer.ByteBufferWrapper;
import com.zennetec.openblox.core.utils.configuration.ConfigurationUtils;
import com.zennetec.openblox.diameter.coding.DiameterFramer;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

import org.junit.Test;

/**
 * Received bytes are split into Diameter messages by their length field; a message cut off by
 * the end of a read waits on its channel for the next read.
 */
public class FramingTest {

	private static void putMessage(ByteBuffer buffer, int length) {
		// Version 1 goes in the high byte and the length, header included, in the low three; zero
		// bytes fill the rest of the message.
		buffer.putInt(0x01000000 | length);
		buffer.put(new byte[length - 4]);
	}

	@Test
	public void completeMessagesAreMarkedAndACutOneIsKeptForTheNextRead() throws Exception {
		ByteBuffer bytes = ByteBuffer.allocate(100);
		putMessage(bytes, 24);
		putMessage(bytes, 20);
		// Announces 0x28 = 40 bytes, but only these 4 plus 6 follow.
		bytes.putInt(0x01000028);
		bytes.put(new byte[] {1, 2, 3, 4, 5, 6});
		ByteBufferWrapper read = new ByteBufferWrapper(bytes, 0L, true);

		try (SocketChannel socket = SocketChannel.open()) {
			TcpTransport channel = new TcpTransport(socket, false, null, false);
			DiameterFramer framer = new DiameterFramer(null);
			framer.init(ConfigurationUtils.EMPTY_CONFIGURATION);
			assertTrue(framer.handleInput(read, channel));
			// Offsets 0 and 24 are where the 24-byte and the 20-byte messages start.
			assertArrayEquals(new int[] {0, 24}, read.getOffsets());
			assertArrayEquals(new byte[] {1, 0, 0, 0x28, 1, 2, 3, 4, 5, 6}, channel.takeRawBytes());
			// The kept bytes are handed over only once; a second take finds nothing.
			assertNull(channel.takeRawBytes());
		}
	}
}
