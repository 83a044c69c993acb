package com.zennetec.openblox.core.transport.io;

import com.zennetec.openblox.core.enums.Parameter;

import java.nio.channels.SelectionKey;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Per-channel write watermarks and counters. The send buffer size holds the high-water mark and
 * the receive buffer size the low-water mark.
 */
public class TransportOptions {

	public static final int OP_READ = SelectionKey.OP_READ;
	public static final int OP_WRITE = SelectionKey.OP_WRITE;

	/** Write attempts per frame that may move no byte before the frame is left pending. */
	private static final int WRITE_SPIN_COUNT = 16;

	/** Bytes queued for writing. */
	private final AtomicInteger bytesOut = new AtomicInteger();
	/** Set while the queue is above the high-water mark. */
	private final AtomicInteger bytesIn = new AtomicInteger();
	private int sendBufferSize = Integer.parseInt(Parameter.NetworkWriteBufferHighWaterMark.getDefaultValue());
	private int receiveBufferSize = Integer.parseInt(Parameter.NetworkWriteBufferLowWaterMark.getDefaultValue());
	private final ReadSizePredictor readSize = new ReadSizePredictor();

	public AtomicInteger getBytesOut() {
		return bytesOut;
	}

	public AtomicInteger getBytesIn() {
		return bytesIn;
	}

	public int getSendBufferSize() {
		return sendBufferSize;
	}

	public void setSendBufferSize(int sendBufferSize) {
		this.sendBufferSize = sendBufferSize;
	}

	public int getReceiveBufferSize() {
		return receiveBufferSize;
	}

	public void setReceiveBufferSize(int receiveBufferSize) {
		this.receiveBufferSize = receiveBufferSize;
	}

	public int getBufferCount() {
		return WRITE_SPIN_COUNT;
	}

	/**
	 * @return the size to read next, learnt from the size of the last read
	 */
	public Counter getBufferPool() {
		return readSize;
	}

	/**
	 * Expects the next read to be as large as the last one, and never less than the read buffer
	 * size.
	 */
	private static final class ReadSizePredictor implements Counter {
		private static final int MINIMUM = Integer.parseInt(Parameter.ReadBufferSize.getDefaultValue());
		private volatile int size = MINIMUM;

		@Override
		public int getOffset() {
			return size;
		}

		@Override
		public void setOffset(int lastRead) {
			size = Math.max(MINIMUM, lastRead);
		}
	}
}
