package com.zennetec.openblox.core.transport.io;

import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.enums.TransportProtocol;
import com.zennetec.openblox.core.transport.ChannelPeer;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.transport.PeerState;
import com.zennetec.openblox.core.transport.SelectionKeyTask;
import com.zennetec.openblox.core.transport.Stack;
import com.zennetec.openblox.core.transport.TransportHelper;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.statistic.StatisticEnum;
import com.zennetec.openblox.core.utils.statistic.StatisticRecord;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.LinkedHashSet;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A connection (link) to a certain peer.
 * 
 */
public abstract class TransportChannel {
	
	/**
	 * Raw bytes handed over once by {@link #takeRawBytes()}.
	 */
	protected byte[] rawBytes;

	protected volatile int interestOps;

	/**
	 * Write buffer watermarks and counters.
	 */
	protected TransportOptions watermarks;

	/**
	 * Returns the interest operations the channel should be registered with.
	 * 
	 * @return
	 */
	protected int getInterestOps() {
		if (!isOpen()) {
			return TransportOptions.OP_WRITE;
		}

		int ops = getInterest();
		int queued = watermarks.getBytesOut().get();

		// With nothing queued, write readiness is never requested.
		if (queued == 0) {
			return ops & ~TransportOptions.OP_WRITE;
		}

		/*
		 * the queue went over the high mark: keep write interest down to the low mark
		 */
		if (watermarks.getAboveHighWaterMark().get() > 0) {
			if (queued >= watermarks.getLowWaterMark()) {
				return ops | TransportOptions.OP_WRITE;
			}
			return ops & ~TransportOptions.OP_WRITE;
		}

		if (queued >= watermarks.getHighWaterMark()) {
			return ops | TransportOptions.OP_WRITE;
		}
		return ops & ~TransportOptions.OP_WRITE;
	}
	
	public abstract boolean isOpen();
	
	public abstract SocketAddress getRemoteSocketAddress();

	protected abstract TransportProtocol getTransportProtocol();

	protected abstract int read(ByteBuffer byteBuffer) throws IOException;
	
	public abstract boolean isConnected();
 	
 	protected abstract SelectionKey keyFor(Selector selector);
 	
 	protected abstract void register(Selector selector, int ops, TransportChannel attachment) throws ClosedChannelException;
 	
 	/**
 	 * Writes the given packet.
 	 * 
 	 * @return
 	 */
 	protected abstract long writeTo(WritablePackage writablePackage) throws IOException;
 	
 	/**
 	 * Writes the given buffer.
 	 * 
 	 * @return
 	 */
 	protected abstract int write(ByteBuffer buffer) throws IOException;
 	
 	protected abstract void shutdown(boolean forceClose) throws IOException;

 	public abstract void close();
 	
 	protected abstract SelectableChannel getSelectableChannel();
 	
 	protected abstract void setChannelBlocking(boolean blocking);
 	
	protected Queue<Frame> writeQueue;

	protected TransportChannel(ConnectionInfo info) {
		this.peerStack = info;
	}

	public void init(Configuration configuration) {
		// No write may happen before init, since the queue, ready task and writer are null until
		// then. The watermarks must also be configured first, because offer reads them.
		readyTask = new ChannelReadyTask(this);
		writeQueue = new WriteQueue(this);
		setupWriteHandler(configuration);
		interestOps = TransportOptions.OP_READ;
	}

	protected void configureWatermarks(ChannelPeer connection) {
		Configuration configuration = connection.getMetaData().getConfiguration();
		if (watermarks == null) {
			watermarks = new TransportOptions();
		}
		watermarks.setHighWaterMark(configuration.getIntValue(Parameter.NetworkWriteBufferHighWaterMark));
		watermarks.setLowWaterMark(configuration.getIntValue(Parameter.NetworkWriteBufferLowWaterMark));
	}

	/**
	 * Whether the channel is currently writable.
	 * 
	 * @return
	 */
	public abstract boolean isWritable();

	/**
	 * This constructor creates the statistics; the other leaves them null until setConnection.
	 */
	protected TransportChannel(ChannelPeer connection,boolean handshakeDone, ConnectionInfo info) {
		this.peerStack = info;
		this.connection = connection;
		stats = new SentStatistics(connection);
		this.handshakeDone = handshakeDone;
	}

	/**
	 * Just a wrapper to simplify the Thread usage.
	 */
	private static final class ChannelReadyTask implements Runnable {
		TransportChannel owner;

		ChannelReadyTask(TransportChannel owner) {

			this.owner = owner;

		}

		@Override
		public void run() {
			owner.scheduled.set(false);
			owner.peerStack.requestWriteIfIdle(owner);
		}

	}

	/**
	 * One-shot handoff: the first call returns the bytes, and later calls return null until they
	 * are set again.
	 */
	public byte[] takeRawBytes() {
		byte[] bytes = rawBytes;
		rawBytes = null;
		return bytes;
	}

	void setRawBytes(byte[] rawBytes) {
		this.rawBytes = rawBytes;
	}

	public ConnectionInfo getPeerStack() {
		return peerStack;
	}
	
	public ChannelPeer getConnection() {
		return connection;
	}

	/**
	 * Returns the handshake flag once, then false until it is set again.
	 */
	public boolean consumeHandshake() {
		boolean done = handshakeDone;
		handshakeDone = false;
		return done;
	}
  
    protected void setupWriteHandler(Configuration conf) {
		if (writeHandler == null) {
			// Only the first call creates a writer. A buffering writer is started at once with its
			// time and size limits.
			if (conf.getBooleanValue(Parameter.BufferedWriteHandler)) {
				writeHandler = new BufferingSender(conf.getLongValue(Parameter.BufferedWriteHandlerTimeLimit), conf.getIntValue(Parameter.BufferedWriteHandlerSizeLimit), this);
				((BufferingSender) writeHandler).start();
			} else {
				writeHandler = new DirectSender(this);
			}
		}
	}

	public void writeBuffer(ByteBuffer buffer) throws IOException {
		writeHandler.write(buffer);
		// Counts limit(), not remaining(), so any bytes before the buffer's position are counted
		// too. Needs stats, which exist only once a connection is set.
		stats.addSentBytes(buffer.limit());
	}

	public void setConnection(ChannelPeer connection) {
		this.connection = connection;
		// The first connection creates the statistics. Later calls point them at the new peer and
		// keep the byte count.
		if (stats == null) {
			stats = new SentStatistics(connection);
		} else {
			stats.setPeer(connection);
		}
	}
	
	public SelectionKeyTask getSelectionKeyTask() {
		return selectionKeyTask;
	}
	
	public void setSelectionKeyTask(SelectionKeyTask selectionKeyTask) {
		this.selectionKeyTask = selectionKeyTask;
	}
	
	public Set<StatisticRecord> getStatisticRecords() {
		return stats.getStatisticRecords();
	}

	public boolean isServerSide() {
		return isServer;
	}

	/**
	 * A queue of bytes to be written to a channel.
	 * 
	 * 
	 */
	protected static final class WriteQueue extends ReadEvent<Frame> {

		private static final long serialVersionUID = -246694024103520626L;

		/**
		 * Prevents re-entrant interest-op updates on the same thread.
		 */
		private final BooleanThreadLocal updating = new BooleanThreadLocal();
		private TransportChannel owner;

		/**
		 * Creates a new empty queue.
		 */
		WriteQueue(TransportChannel owner) {
			this.owner = owner;

		}

		/**
		 * Inserts an output frame to the tail of this queue.
		 * 
		 * @param frame the frame to insert
		 * @return <code>true</code>
		 */
		@Override
		public boolean offer(Frame frame) {

			boolean ok = super.offer(frame);
			assert ok;
			int bytes = sizeOf(frame);
			int prev = owner.watermarks.getBytesOut().addAndGet(bytes);
			int highWaterMark = owner.watermarks.getHighWaterMark();

			// became full?
			if (prev >= highWaterMark && prev - bytes < highWaterMark) {
				owner.watermarks.getAboveHighWaterMark().incrementAndGet();
				// The thread-local flag keeps a nested offer or poll on the same thread from
				// re-entering the interest update.
				if (!updating.get()) {
					updating.set(Boolean.TRUE);
					synchronized (owner.writeLock) {
						owner.getInterestOps();
					}
					updating.set(Boolean.FALSE);
				}
			}
			return true;
		}

		/**
		 * Removes the first frame in the queue and returns it.
		 * 
		 * @return the removed frame or <code>null</code> if this queue is empty
		 */
		@Override
		public Frame poll() {

			Frame frame = super.poll();
			if (frame != null) {
				int bytes = sizeOf(frame);
				int prev = owner.watermarks.getBytesOut().addAndGet(-bytes);
				int lowWaterMark = owner.watermarks.getLowWaterMark();

				// became empty?
				if ((prev == 0 || prev < lowWaterMark) && prev + bytes >= lowWaterMark) {
					owner.watermarks.getAboveHighWaterMark().decrementAndGet();
					if (!updating.get()) {
						updating.set(Boolean.TRUE);
						synchronized (owner.writeLock) {
							owner.getInterestOps();
						}
						updating.set(Boolean.FALSE);
					}
				}
			}
			return frame;
		}

		private int sizeOf(Frame frame) {

			return frame.getLength();
		}

	}

	/**
	 * Sets the interest as tracked internally.
	 */
	void setInterestOps(int interestOps) {
		this.interestOps = interestOps;
	}

	/**
	 * Returns the interest as tracked internally.
	 * 
	 * @see #getInterestOps()
	 */
	int getInterest() {
		return interestOps;
	}

	/**
	 * The stack responding on events from this channel.
	 */
	final ConnectionInfo peerStack;

	private SelectionKeyTask selectionKeyTask;
		
	boolean isServer;

	/**
	 * If we are in a writing attempt.
	 */
	boolean writing;

	/**
	 * If we could not write everything at a previous attempt
	 */
	boolean writePending;

	/**
	 * Guards interest-op recomputation from the write queue.
	 */
	final Object writeLock = new Object();

	/**
	 * Held while flushing the write queue.
	 */
	final Object flushLock = new Object();

	/**
	 * Task for triggering {@link ConnectionInfo#requestWriteIfIdle(TransportChannel)}.
	 */
	Runnable readyTask;

	/**
	 * Cleared when the ready task runs.
	 */
	final AtomicBoolean scheduled = new AtomicBoolean();

	/**
	 * Frame currently being written.
	 */
	Frame currentPayload;

	/**
	 * Package currently being written.
	 */
	WritablePackage currentPackage;
	
	private SentStatistics stats;
	protected boolean handshakeDone;
	protected ChannelWriter writeHandler;
	protected ChannelPeer connection;

	/**
	 * Flushes the pending writable bytes.
	 */
	void flushWrites() {

		boolean ok = true;
		boolean pending = false;
		boolean clear = false;
		long bytes = 0;
		FrameEncoder frameEncoder = peerStack.frameEncoder;
		Queue<Frame> bytesQueue = writeQueue;
		int writeSpinCount = watermarks.getWriteSpinCount();
		synchronized (flushLock) {

			writing = true;

			// Takes a new frame only when none is half-written. An unfinished frame stays in
			// currentPayload and currentPackage and is resumed on the next flush.
			while (true) {
				WritablePackage writablePackage;
				if (currentPayload == null) {
					Frame payload = bytesQueue.poll();
					currentPayload = payload;
					if (payload == null) {
						clear = true;
						writePending = false;
						break;
					}
					currentPackage = writablePackage = frameEncoder.encode(payload);
				} else {
					writablePackage = currentPackage;
				}
				try {
					// Makes at most writeSpinCount attempts that write zero bytes. The first
					// write that moves any bytes ends the inner loop, so a partly written frame
					// is left pending rather than retried here.
					for (int i = writeSpinCount; i > 0; i--) {
						long written = writeTo(writablePackage);
						if (written != 0) {
							bytes += written;
							break;
						}
						if (writablePackage.finished()) {
							break;
						}
					}
					if (writablePackage.finished()) {
						writablePackage.release();
						currentPayload = null;
						currentPackage = null;
						continue;
					}
					pending = true;
					writePending = true;
				} catch (Throwable t) {
					// Any failure drops the current frame. Only an IOException also closes the
					// peer's channel and this channel and suppresses the callbacks below. Other
					// throwables just move on to the next frame.
					if (writablePackage != null)
						writablePackage.release();
					currentPayload = null;
					currentPackage = null;
					if (t instanceof IOException) {
						ok = false;
						TransportHelper.closeTransport(getConnection());
						close();
					}
					continue;
				}
				break;
			}

			// Reducing the sending rate back.
			if (isWritable() && getConnection().getPeerState().equals(PeerState.InternalOverload)) {
				TransportHelper.setPeerState(getConnection(), PeerState.OPEN);
			}

			writing = false;
		}

		// Callbacks run outside flushLock. Progress is reported while a frame is still pending;
		// finished is reported only when the queue was drained.
		if (ok) {
			if (pending) {
				peerStack.enableWriteInterest(this);
			} else if (clear) {
				peerStack.disableWriteInterest(this);
			}
		}

	}

	/**
	 * If the channel is a server channel.
	 */
	boolean isServer() {
		return isServer;
	}

	void setWriting(boolean writing) {
		this.writing = writing;
	}

	void setWritePending(boolean writePending) {
		this.writePending = writePending;
	}

	boolean isWriting() {
		return writing;
	}

	boolean isWritePending() {
		return writePending;
	}

	
	Counter getReadSizePredictor() {
		return watermarks.getReadSizePredictor();
	}

	/**
	 * Unregisters the channel from the given selector.
	 */
	void unregister(Selector selector) {
		SelectableChannel channel = getSelectableChannel();
		// A null key means the channel has no registration with this selector; only the blocking
		// mode is reset.
		SelectionKey key = channel.keyFor(selector);
		if (key != null) {
			key.cancel();
		}
		setChannelBlocking(false);
	}

	void queueAndNotify(Frame payload) throws IOException {
		boolean ok = writeQueue.offer(payload);
		assert ok;
		// Queues the frame and asks the stack to schedule the write, unlike enqueue, which flushes
		// at once on the caller's thread.
		getPeerStack().requestWrite(this);
	}
	   
	public void enqueue(Frame frame){
		writeQueue.offer(frame);
		// Flushes synchronously on the calling thread, competing for flushLock with any other
		// flusher.
		flushWrites();
	}
	
	class SentStatistics {
  	
  	private Peer peer;
  	
  	AtomicLong bytesSent = new AtomicLong(0); 
  	  	
  	SentStatistics(Peer peer) {
  		this.peer = peer;
  	}
  	
	public void setPeer(Peer peer) {
		this.peer = peer;
	}
	
	Set<StatisticRecord> getStatisticRecords() {
		Set<StatisticRecord> records = new LinkedHashSet<StatisticRecord>();
		records.add(new StatisticRecord(StatisticEnum.PeerSentBytes, bytesSent.get(), peer));  	
  		return records;
  	}
  	  	
  	public long addSentBytes(long sent) {
  		// Bytes are counted only while Stack.statisticCounting is on. Otherwise 0 is returned and
  		// the total stays unchanged.
  		if (true == Stack.statisticCounting) { 
  			return bytesSent.addAndGet(sent);
  		} else {
  			return 0;
  		}
  	}
  }

}
