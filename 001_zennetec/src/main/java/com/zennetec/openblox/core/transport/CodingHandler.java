package com.zennetec.openblox.core.transport;

import com.zennetec.openblox.core.transport.io.ByteBufferPayload;
import com.zennetec.openblox.core.transport.io.Frame;
import com.zennetec.openblox.core.utils.buffer.ByteBufferWrapper;
import com.zennetec.openblox.core.utils.statistic.StatisticProducer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Base for frame and buffer handlers bound to one peer; subclasses implement encode and
 * decode.
 */
public abstract class CodingHandler implements StatisticProducer {

	/** Peer using this codingHandler */
	protected final ChannelPeer peer;

	/**
	 * CodingHandler Constructor.
	 */
	protected CodingHandler(ChannelPeer peer) {
		this.peer = peer;
	}

	/**
	 * Handles a frame.
	 */
	public abstract boolean encode(Frame frame) throws IOException;

	/**
	 * Handles a buffer.
	 */
	public abstract boolean decode(ByteBufferWrapper bb) throws IOException;

	@Override
	public String getName() {
		// The statistics name is whatever toString returns, so a subclass sets its name by
		// overriding toString.
		return toString();
	}

	/**
	 * Queues the buffer on the peer's channel.
	 */
	protected void enqueueBuffer(ByteBuffer bb) throws IOException {
		// Sends through the channel the peer holds at the time of the call.
		peer.getChannel().enqueue(new ByteBufferPayload(bb));
	}
}
