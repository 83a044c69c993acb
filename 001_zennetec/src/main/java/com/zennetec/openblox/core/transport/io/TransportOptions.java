package com.zennetec.openblox.core.transport.io;

import com.zennetec.openblox.core.enums.Parameter;

import java.nio.channels.SelectionKey;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Per-channel write watermarks and counters.
 */
public class TransportOptions {

	public static final int OP_READ = SelectionKey.OP_READ;
	public static final int OP_WRITE = SelectionKey.OP_WRITE;

	/** Write attempts per frame that may move no byte before the frame is left pending. */
	private static final int WRITE_SPIN_COUNT = 16;

	/** Bytes queued for writing. */
	private final AtomicInteger bytesOut = new AtomicInteger();
	/** Set while the queue is above the high-water mark. */
	private final AtomicInteger aboveHighWaterMark = new AtomicInteger();
	private int highWaterMark = Integer.parseInt(Parameter.NetworkWriteBufferHighWaterMark.getDefaultValue());
	private int lowWaterMark = Integer.parseInt(Parameter.NetworkWriteBufferLowWaterMark.getDefaultValue());
	private final ReadSizePredictor readSize = new ReadSizePredictor();

	public AtomicInteger getBytesOut() {
		return bytesOut;
	}

	public AtomicInteger getAboveHighWaterMark() {
		return aboveHighWaterMark;
	}

	public int getHighWaterMark() {
		return highWaterMark;
	}

	public void setHighWaterMark(int highWaterMark) {
		this.highWaterMark = highWaterMark;
	}

	public int getLowWaterMark() {
		return lowWaterMark;
	}

	public void setLowWaterMark(int lowWaterMark) {
		this.lowWaterMark = lowWaterMark;
	}

	public int getWriteSpinCount() {
		return WRITE_SPIN_COUNT;
	}

	/**
	 * @return the size to read next, learnt from the size of the last read
	 */
	public Counter getReadSizePredictor() {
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
