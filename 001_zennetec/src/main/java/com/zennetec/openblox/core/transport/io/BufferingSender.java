/*
 * Collects outgoing buffers under the object's lock and enqueues them on the channel together as
 * one ByteBufferArrayPayload. The send happens when write brings the waiting byte count to
 * sizeLimit, or on a daemon Timer every timeLimit ms after start(). stop() cancels the timer and
 * sends whatever is left.
 */
package com.zennetec.openblox.core.transport.io;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Gathers buffers and hands them to the channel as one frame once sizeLimit bytes are waiting,
 * or when timeLimit milliseconds have passed.
 */
public class BufferingSender extends ChannelWriter {

	private final long timeLimit;
	private final int sizeLimit;
	private final List<ByteBuffer> pending = new ArrayList<ByteBuffer>();
	private int pendingBytes;
	private Timer timer;

	public BufferingSender(long timeLimit, int sizeLimit, TransportChannel channel) {
		super(channel);
		// Timer.schedule rejects a period of zero or less, so timeLimit is raised to at least 1
		// ms.
		this.timeLimit = Math.max(1, timeLimit);
		this.sizeLimit = sizeLimit;
	}

	public synchronized void start() {
		if (timer == null) {
			timer = new Timer("Buffering Sender", true);
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					flush();
				}
			}, timeLimit, timeLimit);
		}
	}

	@Override
	public void write(ByteBuffer buffer) throws IOException {
		synchronized (this) {
			pending.add(buffer);
			pendingBytes += buffer.remaining();
			// With sizeLimit 1000 and three 400-byte buffers, the third write brings pendingBytes
			// to 1200 and flushes.
			if (pendingBytes < sizeLimit) {
				return;
			}
		}
		flush();
	}

	private synchronized void flush() {
		ByteBuffer[] buffers;
		synchronized (this) {
			if (pending.isEmpty()) {
				return;
			}
			buffers = pending.toArray(new ByteBuffer[pending.size()]);
			pending.clear();
			pendingBytes = 0;
		}
		channel.enqueue(new ByteBufferArrayPayload(buffers));
	}

	@Override
	synchronized void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		flush();
	}
}
