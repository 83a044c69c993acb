package com.zennetec.openblox.core.transport;

import com.zennetec.CoreFactory;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.transport.io.ChannelAccessor;
import com.zennetec.openblox.core.transport.io.ConnectionInfo;
import com.zennetec.openblox.core.transport.io.TransportChannel;
import com.zennetec.openblox.core.utils.buffer.ByteBufferWrapper;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.core.utils.statistic.StatisticEnum;
import com.zennetec.openblox.core.utils.statistic.StatisticProducer;
import com.zennetec.openblox.core.utils.statistic.StatisticRecord;
import com.zennetec.openblox.core.utils.threads.ThreadManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A connection thread owns a {@link Selector} used to accept and read registered channels.
 * <p>The main operations are:</p>
 * <ul>
 * <li><strong>setup</strong> - Preparation to starting selection.
 * <li><strong>handleAccept</strong> - Handling an acceptable selection key. 
 * <li><strong>handleRead</strong> - Handling a read ready selection key.
 * <li><strong>cleanup</strong> - Cleaning up after selection stops.
 * </ul>
 */
public abstract class ConnectionsThread implements StatisticProducer, Runnable
{
	/**
	 * A class for listening to AcceptUnknownPeers configuration notifications. 
	 */
	static class AcceptUnknownPeersListener implements ConfigurationChangedListener
	{
		private final ConnectionsThread owner;
		
		AcceptUnknownPeersListener(ConnectionsThread owner)
		{
			this.owner = owner;
		}
		
		@Override
		public boolean elementChanged(String oldValue, String newValue)
		{
			// Boolean.parseBoolean yields true only for "true" in any case; any other value,
			// including null, turns acceptance of unknown peers off.
			owner.acceptUnknownPeers = Boolean.parseBoolean(newValue);
			return true;
		}
	}
	
	/**
	 * A class for listening to SelectWaitTime configuration notifications.
	 */
	static class SelectWaitTimeListener implements ConfigurationChangedListener
	{
		private final ConnectionsThread owner;
		
		SelectWaitTimeListener(ConnectionsThread owner)
		{
			this.owner = owner;
		}
		
		@Override
		public boolean elementChanged(String oldValue, String newValue)
		{
			// Long.parseLong throws NumberFormatException on a non-numeric value, leaving the
			// previous wait time in place. A value above 0 switches select() to polling.
			owner.selectWaitTime = Long.parseLong(newValue);
			return true;
		}
	}
	
	/**
	 * A class for listening to ThreadManagerHandlesReadables configuration notifications.
	 */
	static class ThreadManagerHandlesReadablesListener implements ConfigurationChangedListener
	{
		private final ConnectionsThread owner;
		
		ThreadManagerHandlesReadablesListener(ConnectionsThread owner)
		{
			this.owner = owner;
		}
		
		@Override
		public boolean elementChanged(String oldValue, String newValue)
		{
			owner.threadManagerHandlesReadables = Boolean.parseBoolean(newValue);
			return true;
		}
	}
	
	static enum ConnectionThreadState
	{
		Idle,
		Ready,
		Failed,
		Stopping,
		Stopped;
	}
	
	private static final Logger logger = Logger.getLogger(ConnectionsThread.class.getName());
	
	protected final MetaData metaData;
	protected final BufferPool bufferPool;
	public final PeerTable peerTable;
	protected final Selector selector;
	protected final ThreadManager threadManager;
	protected ConnectionThreadState state;
	
	/**
	 * Thread Id of the owning Thread.
	 */
	private long threadId;
	
	/**
	 * Should connections from unknow peers be accepted?
	 */
	boolean acceptUnknownPeers;
	
	/**
	 * Should the thread managers, executors, threads, handle channel reads. If not the read
	 * methods are handled by this thread.
	 */
	boolean threadManagerHandlesReadables;
	
	long selectWaitTime;
	
	protected SelectionKey selectionKey;
	protected long bytesRead = 0;
	private volatile int pendingRegistrations;
	
	/**
	 * Holds a failure from a thread launch as an Exception or Error 
	 */
	protected Object failure;

	/**
	 * Pool of handlers for reading streams, handed out round robin.
	 */
	protected final ConnectionInfo[] handlers;
	protected final AtomicInteger handlerIndex = new AtomicInteger();
	protected final ExecutorService executor = Executors.newCachedThreadPool();

	/**
	 * ioHandlersAmount sets the size of the handler pool and must be at least 1, since
	 * nextHandler takes the index modulo its length.
	 */
	protected ConnectionsThread(MetaData mdata, PeerTable peers,
		BufferPool bPool, Selector sel, ThreadManager tm, int ioHandlersAmount)
	{
		this.metaData = mdata;
		this.peerTable = peers;
		this.bufferPool = bPool;
		this.selector = sel;
		this.threadManager = tm;
		this.handlers = new ConnectionInfo[ioHandlersAmount];
		this.state = ConnectionThreadState.Idle;
	}
	
	/**
	 * Initializes listener values and adds itself as a listener.
	 * @param config
	 */
	public void init(Configuration config)
	{
		// These values are read by the select loop, so init must run before start.
		acceptUnknownPeers = config.getBooleanValue(Parameter.AcceptUnknownPeers);
		threadManagerHandlesReadables = config.getBooleanValue(Parameter.ThreadManagerHandlesReadables);
		selectWaitTime = config.getLongValue(Parameter.SelectWaitTime);
		
		// Register for handling configuration changes
		if (config instanceof MutableConfiguration)
		{
			MutableConfiguration mconfig = (MutableConfiguration) config;
			mconfig.addConfigurationChangedListener(Parameter.AcceptUnknownPeers, new AcceptUnknownPeersListener(this));
			mconfig.addConfigurationChangedListener(Parameter.ThreadManagerHandlesReadables, new ThreadManagerHandlesReadablesListener(this));
			mconfig.addConfigurationChangedListener(Parameter.SelectWaitTime, new SelectWaitTimeListener(this));
		}
		
		// The handler slots stay null until init fills them, and handler numbers start at 1.
		for (int i = 0; i < handlers.length; i++)
		{
			handlers[i] = new ConnectionInfo(0, i + 1, executor, this, bufferPool);
		}
		LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.INITIATE, this, null);
	}

	@Override
	public void run()
	{
		// The thread id is recorded before setup so isCurrentThread already holds during setup and
		// the loop.
		threadId = Thread.currentThread().getId();
		try
		{
			setup();
			// Ready is set only after setup succeeds. An IOException from setup or cleanup leaves
			// the state unchanged and is kept in failure.
			synchronized (this)
			{
				if (this.state != ConnectionThreadState.Stopping)
				{
					this.state = ConnectionThreadState.Ready;
				}
			}
			runSelectLoop();
			// Cleanup also runs after the loop ends on a Failed state, which is then overwritten
			// by Stopped.
			cleanup();
			this.state = ConnectionThreadState.Stopped;
		}
		catch(IOException ex)
		{
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_RUN, getClass().getSimpleName(), ex);
			failure = ex;
		}
	}
	
	public abstract String getName();
	
	protected abstract void setup()throws IOException;
	protected abstract void cleanup();
	
	protected abstract void handleAccept(SelectionKey key) throws IOException;
	
	protected abstract void handleRead(SelectionKey key);

	@Override
	public Set<StatisticRecord> getStatisticRecords()
	{
		Set<StatisticRecord> stats = new HashSet<StatisticRecord>();
		StatisticRecord statBytesRead = new StatisticRecord(
				StatisticEnum.ConnectionThreadReadBytes, bytesRead, this);
		stats.add(statBytesRead);
		return stats;
	}
	
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder(this.getName());
		builder.append(' ');
		builder.append(metaData.getURI().getHost());
		builder.append(' ');
		builder.append(state);
		builder.append(" A:");
		builder.append(acceptUnknownPeers);
		return builder.toString();
	}
	
	protected boolean isConnected(ChannelPeer peer)
	{
		if (peer.openChannel() != null)
		{
			return true;
		}
		return false;
	}
	
	protected ConnectionThreadState getState()
	{
		return state;
	}
	
	protected String toPeerId(String peerIdentity)
	{
		return peerIdentity;
	}
	
	/**
	 * Registers the channel with the selector for the given interest operations.
	 * @return the selection key, or null if the channel is closed
	 */
	protected SelectionKey registerChannel(TransportChannel transportChannel, int op)
	{
		Object keyContent = transportChannel;
		if (logger.isLoggable(Level.FINEST))
		{
			Object sa = transportChannel.getRemoteSocketAddress();
			if (sa == null)
			{
				sa = transportChannel;
			}
			LoggingUtils.log(logger, Level.FINEST, LoggingEnum.KEY_REGISTRATION, op, sa, null);
		}
		
		/*
		 *  The selector is woken so the registration does not block on a running select;
		 *  the select loop waits while registrations are pending.
		 */
		SelectionKey key = null;
		// The counter is raised before the wakeup so that the loop, returning from select, pauses
		// instead of selecting again while register waits for the selector.
		synchronized (this)
		{
			pendingRegistrations++;
		}
		selector.wakeup();
		try
		{
			key = ChannelAccessor.getChannel(transportChannel).register(selector, op, keyContent);
		}
		catch(ClosedChannelException ex)
		{
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_REGISTER, transportChannel, ex);
		}
		finally
		{
			// The counter is lowered in finally, so a failed registration cannot hold the select
			// loop in its pause.
			synchronized (this)
			{
				pendingRegistrations--;
			}
		}
		return key;
	}
	
	/**
	 * Releases the buffer, cancels the key unless it is the current selection key,
	 * and closes or reregisters the attached channel. 
	 */
	protected void releaseKey(SelectionKey key, ByteBufferWrapper bufferWrapper)
	{
		// The buffer goes back to the pool in every case, before the key is inspected.
		bufferPool.releaseBufferWrapper(bufferWrapper);
		if (key != selectionKey)
		{
			key.cancel();
		}
		
		Object keyContent = key.attachment();
		if (keyContent != null && TransportChannel.class.isInstance(keyContent))
		{
			TransportChannel channel = (TransportChannel) keyContent;
			ChannelPeer peer = channel.getConnection();
			// A channel with no peer is closed. A channel of an open peer is registered again. A
			// channel of a closed peer is left as it is.
			if (peer == null)
			{
				closeChannel(channel);
			}
			else if (peer.isClosed() == false)
			{
				reregister(peer);
			}
		}
	}
	
	/**
	 * Stops the thread by waking the selector.
	 */
	void stop()
	{
		// The state changes before the wakeup so the woken loop sees a state other than Ready and
		// leaves without dispatching keys.
		synchronized (this)
		{
			state = ConnectionThreadState.Stopping;
		}
		if (selector != null)
		{
			selector.wakeup();
		}
		executor.shutdown();
	}
	
	/**
	 * The connection thread has terminated the channel. 
	 */
	void closeChannel(TransportChannel tc)
	{
		tc.close();
	}
	
	/**
	 * Identifies the peer of a received buffer, creating the peer if unknown, and
	 * hands the buffer to it if the peer accepts the channel. 
	 */
	public boolean handleIdentifiedMessage(ByteBufferWrapper wrapper, TransportChannel channel, InetSocketAddress inetSocketAddress)
	{
		String address = inetSocketAddress.getAddress().getHostAddress();
		String origin = CoreFactory.getOriginHost(wrapper.getBuffer(),
			metaData.getStandardType(), address);

		if (origin == null)
		{
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.MISSING_PEER_IDENTITY_IN_MESSAGE, inetSocketAddress, null);
			closeChannel(channel);
			return false;
		}
		
		// A mismatch is only logged, and the identity taken from the message is used from here on.
		if (origin.equals(address) == false)
		{
			LoggingUtils.log(logger, Level.INFO, LoggingEnum.PEER_IDENTITY_MISMATCH, origin, origin, address, null);
		}

		ChannelPeer peer = (ChannelPeer)peerTable.getPeer(origin, false);
		if (peer == null && acceptUnknownPeers == false)
		{
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.PEER_ADDING_FAILURE, origin, null);
			closeChannel(channel);
			return false;
		}
		if (peer == null)
		{
			// New potential session
			LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.PEER_RECEIVING, address, origin, null);
			
			peer = CoreFactory.addPeer(peerTable, toPeerId(origin),
				metaData.getConfiguration());
			if (peer == null)
			{
				LoggingUtils.log(logger, Level.WARNING, LoggingEnum.PEER_ADDING_FAILURE, origin, null);
				closeChannel(channel);
				return false;
			}
		}
		
		// The buffer reaches the peer only once the peer has accepted the channel. The channel is
		// bound to the peer before processing starts.
		if (peer.attachChannel(channel, true))
		{
			channel.setConnection(peer);
			peer.receive(wrapper, channel, true);
			return true;
		}
		
		return false;
	}
	
	boolean isCurrentThread()
	{
		return Thread.currentThread().getId() == threadId;
	}

	/**
	 * Drops the stopped peer's channel, if any, from this thread's selector.
	 */
	void peerStopped(ChannelPeer peer)
	{
		TransportChannel channel = peer.getChannel();
		if (channel != null)
		{
			SelectionKey key = ChannelAccessor.getChannel(channel).keyFor(selector);
			if (key != null)
			{
				key.cancel();
			}
		}
	}

	/**
	 * Registers the peer's channel, if any, with this thread's selector.
	 */
	void reregister(ChannelPeer peer)
	{
		if (peer.getChannel() != null)
		{
			ChannelAccessor.registerSelector(peer.getChannel(), selector);
		}
	}
	
	/**
	 * The method selects from the selector and processes new connection keys and read keys made ready.
	 */
	void runSelectLoop()
	{
		while (state == ConnectionThreadState.Ready)
		{
			// This waits out any registerChannel call still between its wakeup and its register.
			while (pendingRegistrations != 0)
			{
				pause(10);
			}
			
			Set<SelectionKey> keys = select();
			// A stop or a select failure ends the loop before the keys are dispatched.
			if (state != ConnectionThreadState.Ready)
			{
				break;
			}
			
			if (keys.isEmpty())
			{
				// An empty result, for example after a wakeup, pauses for 10 ms so the loop does
				// not spin.
				pause(10);
			}
			
			// The selector never clears its selected set, so each key is removed after dispatch or
			// it would be dispatched again.
			for (Iterator<SelectionKey> iter = keys.iterator(); iter.hasNext();)
			{
				SelectionKey key = iter.next();
				dispatchKey(key);
				iter.remove(); // Key will be selected again when it can do more I/O
			}
		}
	}
	
	private void dispatchKey(SelectionKey key)
	{
		if (key.isValid() == false)
		{
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.KEY_INVALID, key.attachment(), null);
			return;
		}
		
		// A key ready for both accept and read is handled as an accept.
		if (key.isAcceptable())
		{
			try
			{
				handleAccept(key);
			}
			catch(IOException ex)
			{
				LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_HANDLE, key, ex);
			}
		}
		else if (key.isReadable())
		{
			if (threadManagerHandlesReadables)
			{
				// Handle the dispatched Readable message as a task in an invoker
				TransportChannel channel = (TransportChannel) key.attachment();
				// Each channel keeps a single task. While that task is running, the key is skipped
				// in later selects instead of being queued twice.
				SelectionKeyTask task = channel.getSelectionKeyTask();
				if (task == null)
				{
					task = new SelectionKeyTask(this, key);
					channel.setSelectionKeyTask(task);
				}
				if (task.getRunning() == false)
				{
					task.setRunning(true);
					try
					{
						threadManager.handleEvent(task);
					}
					catch(Throwable ex)
					{
						LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_HANDLE, key, ex);
						// The running flag is reset so that a later select can submit the task
						// again.
						task.setRunning(false);
					}
				}
			}
			else
			{
				try
				{
					// The read runs on the select thread. Any Throwable is caught so that one bad
					// read does not end the loop.
					handleRead(key);
				}
				catch(Throwable ex)
				{
					LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_HANDLE, key, ex);
				}
			}
		}
		else
		{
			// Ready operations other than accept and read are logged and ignored.
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.KEY_UNKNOWN_OPERATION, key.readyOps(), null);
		}
	}
	
	/**
	 * A channel reads the buffer.
	 * @return true if the read succeeded, false on a failure or end of stream.
	 */
	protected boolean readInto(TransportChannel tc, ByteBufferWrapper bb)
	{
		ByteBuffer buffer = bb.getBuffer();
		
		// Bytes left over from an earlier read go first.
		byte[] temp = tc.takeRawBytes();
		// Leftover bytes are put before the new read, so the buffer must have room for them plus
		// the read.
		if (temp != null)
		{
			buffer.put(temp);
		}
		
		int rc = 0;
		try
		{
			rc = TransportHelper.readChannel(tc, buffer);
		}
		catch(Throwable ex)
		{
			logReceiveFailure(tc, LoggingEnum.FAILED_TO_RECEIVE, ex);
			return false;
		}
		
		// A count of 0 is still a success. Only a negative count means end of stream.
		if (rc < 0) // End Of Stream
		{
			logReceiveFailure(tc, LoggingEnum.FAILED_TO_RECEIVE, null);
			return false;
		}
		
		// Only bytes read from the channel are counted, not the leftover bytes that were put
		// first.
		bytesRead += rc;
		LoggingUtils.log(logger, Level.FINEST, LoggingEnum.BYTES_READ, rc, tc, null);
		return true;
	}
	
	protected static void logReceiveFailure(TransportChannel channel, LoggingEnum le, Throwable ex)
	{
		Level level;
		ChannelPeer peer = channel.getConnection();
		// A failure on a peer that is already closed is logged at FINE. A failure with an unknown
		// or still open peer is logged as a warning.
		if (peer == null || peer.isClosed() == false)
		{
			level = Level.WARNING;
		}
		else
		{
			level = Level.FINE;
		}
		if (ex == null)
		{
			LoggingUtils.log(logger, level, le, channel, null);
		}
		else
		{
			LoggingUtils.log(logger, level, le, channel, ex);
		}
	}

	private Set<SelectionKey> select()
	{
		try
		{
			if (selectWaitTime > 0)
			{
				// While the thread sleeps, keys that become ready wait until the sleep ends, so a
				// read can be delayed by up to selectWaitTime ms.
				if (selector.selectNow() == 0)
				{
					Thread.sleep(selectWaitTime);
				}
			}
			else
			{
				selector.select();
			}
		}
		catch(IOException ex)
		{
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_SELECET, this, ex);
			state = ConnectionThreadState.Failed;
		}
		catch(InterruptedException ex)
		{
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.INTERRUPTED, selector, ex);
			state = ConnectionThreadState.Failed;
		}
		// The selected set is returned even after a failure. The loop checks the state before it
		// uses the set.
		return selector.selectedKeys();
	}
	
	private void pause(long time)
	{
		try
		{
			Thread.sleep(time);
		}
		catch(InterruptedException ex)
		{
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.INTERRUPTED, this, ex);
			// An interrupted pause ends the loop through the Stopped state.
			state = ConnectionThreadState.Stopped;
		}
	}
	
	/**
	 * Provide a simple round robin handler to whom a channel with accepted buffers can be sent. 
	 */
	ConnectionInfo nextHandler()
	{
		// After the counter overflows the remainder can be negative, and abs keeps it in range:
		// with 4 handlers, -7 % 4 = -3, which gives slot 3.
		return handlers[Math.abs(handlerIndex.getAndIncrement() % handlers.length)];
	}

	public void start()
	{
		threadManager.getThread(this, this.getName(), false).start();
	}

	public void closeSelector()throws IOException
	{
		this.selector.close();
	}

	public Object getFailure()
	{
		return failure;
	}
}
