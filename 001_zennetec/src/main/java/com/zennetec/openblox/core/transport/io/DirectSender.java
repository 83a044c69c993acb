package com.zennetec.openblox.core.transport.io;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Queues each buffer on the channel and flushes it at once on the caller's thread.
 */
public class DirectSender extends ChannelWriter {

	public DirectSender(TransportChannel channel) {
		super(channel);
	}

	@Override
	public void write(ByteBuffer buffer) throws IOException {
		channel.enqueue(new ByteBufferPayload(buffer));
	}

	@Override
	void stop() {
	}
}
