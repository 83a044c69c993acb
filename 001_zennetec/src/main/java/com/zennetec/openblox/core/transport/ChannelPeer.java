package com.zennetec.openblox.core.transport;

import com.zennetec.CoreFactory;
import com.zennetec.openblox.core.coding.EmptyMessage;
import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.exceptions.PeerClosedException;
import com.zennetec.openblox.core.exceptions.PeerRouteException;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.fsm.StateEvent;
import com.zennetec.openblox.core.transport.io.ByteBufferPayload;
import com.zennetec.openblox.core.transport.io.TransportChannel;
import com.zennetec.openblox.core.utils.URI;
import com.zennetec.openblox.core.utils.buffer.ByteBufferWrapper;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.statistic.StatisticEnum;
import com.zennetec.openblox.core.utils.statistic.StatisticNormalizer;
import com.zennetec.openblox.core.utils.statistic.StatisticRecord;
import com.zennetec.openblox.core.utils.threads.ThreadManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A peer that communicates through a single {@link TransportChannel}. Its state is kept by a
 * {@link PeerStateMachine}; outgoing messages are encoded here and offered to the output handler
 * before being written to the channel.
 */
public abstract class ChannelPeer extends Peer {

	private static final Logger logger = Logger.getLogger(ChannelPeer.class.getName());
	/** Shared empty message instance. */
	static final Message emptyMessage = new EmptyMessage();
	/** One second, in milliseconds. */
	static final long timeoutMillis = 1000L;

	/** Input handler of the peer. */
	protected InputHandler inputHandler;
	/** The channel this peer communicates through. */
	private TransportChannel transportChannel;
	/** Handler that is offered each encoded outgoing buffer before it is written to the channel. */
	protected CodingHandler outputHandler;
	/** Helper class that calculates statistics of the peer. */
	protected PeerStatistics statistics;
	/** The shared secret of the peer. */
	private String sharedSecret;
	/** Counting the sent number of messages. */
	private AtomicLong sentCounter = new AtomicLong();
	/** Setting if we count the number of messages or not. */
	private boolean statisticsEnabled;
	
	/**
	 * Creates a peer for the given meta data. The peer has to be initialized by calling its init method.
	 * @param owner The stack that owns the peer.
	 * @param data The meta data of the peer.
	 */
	public ChannelPeer(TransportStack owner, MetaData data){
		super(owner, data);
		
	}
	
	@Override
	public void init(Configuration config) {
		// The statistics and the default encoder exist only after init. sendRequest, writeMessage
		// and getStatisticRecords rely on them.
		super.init(config);
		
		statistics = new PeerStatistics(this);
		// SimpleEncoder is the default output handler until swapOutputHandler replaces it.
		outputHandler = new SimpleEncoder(this);
		LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.INITIATE, this, null);
	}
	
	
	/** This holds the shared secret, if, the connection should be authenticated. */
	@Override
	public String getSharedSecret() {
		return sharedSecret;
	}

	@Override
	public void setSharedSecret(String sharedSecret) {
		this.sharedSecret = sharedSecret;
	}
	
	public Configuration getPeerConfiguration() {
		return metaData.getConfiguration();
	}

	@Override
	public void stop() {
		ConnectionsThread connections = ((TransportStack) stack).getConnectionsThread();
		
		stateMachine.stop();
		if (connections != null) {
			// The state has to be read before closeChannel sets CLOSE. Otherwise the connections
			// thread would never be told that the peer stopped.
			if (stateMachine.getState() != PeerState.CLOSE) {
				connections.peerStopped(this);
			}
		}
		closeChannel();
	}
	
	/**
	 * Retrieve a set of statistic records describing this peer, its state machine, handlers and channel.
	 * @return a set with the records
	 */
	public Set<StatisticRecord> getStatisticRecords() {
		// collectRecords resets the maxima, so each call reports maxima since the previous call.
		// inputHandler has to be set through setInputHandler before this is called.
		Set<StatisticRecord> records = statistics.collectRecords(this);
		records.addAll(stateMachine.getStatisticRecords());
		records.addAll(outputHandler.getStatisticRecords());
		records.addAll(inputHandler.getStatisticRecords());
		if (transportChannel != null) {
			records.addAll(transportChannel.getStatisticRecords());
		}
		return records;
	}
	

	/**
	 * Compares two peers of the same class by the URIs of their {@link MetaData}.
	 * 
	 * @param obj the object to which we compare the peer
	 * @return if both peers have the same URI
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
            return true;
        }
		if (obj == null || getClass() != obj.getClass()) {
           return false;
        }
		
		ChannelPeer that = (ChannelPeer) obj;
		// Only the URI decides equality; channel, state and handlers are ignored.
		return this.metaData.uri.equals(that.getMetaData().getURI());
	}
	
	

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Peer"); //$NON-NLS-1$
		sb.append("(").append(getHost()); //$NON-NLS-1$
		if (stateMachine != null) {
			Enum state = stateMachine.getState();
			if (state != null) {
				sb.append(' ').append(state);
			}
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Opens a channel to the peer, unless one is already open and it should not be overridden.
	 * If no channel could be opened, the peer is set to {@link PeerState#CLOSE}.
	 * @param override if the peer should override the currently opened channel or not
	 * @param timestamp not used by this implementation
	 * @return if a channel was opened
	 */
	@Override
	public boolean attemptOpen(boolean override, long timeout) throws IOException {
		// Override only bypasses this check. openChannel still keeps a channel that is open and
		// connected and returns it, which counts as success.
		if (transportChannel != null && transportChannel.isOpen()) {
			if (!override) {
				LoggingUtils.log(logger, Level.WARNING, LoggingEnum.PEER_ALREADY_HAD_CHANNEL, this, transportChannel);
				return false;
			}
		}
		TransportChannel newChannel = openChannel();
		if(newChannel == null) {
			setState(PeerState.CLOSE);
			return false;
		}
		return true;
	}

		@Override
		protected void route(Message message) throws PeerRouteException {
		// Routing needs a channel that is both open and connected; sendMessage needs it only open.
		if (transportChannel != null && transportChannel.isOpen() && transportChannel.isConnected()) {
			MessageHelper.setDestinationPeer(message, this);
			try {
				writeMessage( message);
			} catch (IOException e) {
				// On a write failure the state machine is disconnected and the channel is closed
				// before the exception reaches the caller.
				disconnectChannel(transportChannel);
				throw new PeerClosedException(getHost(), message, e);
			}
		} else {
			// Log it if not closing.
			if (isOkay()) {
				Object toLog = transportChannel == null ? this : transportChannel;
				LoggingUtils.log(logger, Level.WARNING, LoggingEnum.CHANNEL_CLOSED, toLog, null);
			}
			throw new PeerClosedException(getHost(), message);
		}
	}
		
		/**
		 * Sends a message to the peer as long as its channel is open, even if the channel is not connected.
		 * @param msg
		 * 		The message to send.
		 * @throws PeerRouteException
		 * 		If the peer is not able to send the message to the peer.
		 */
		public void sendMessage(Message msg) throws PeerRouteException {
			// if transportChannel is closed, we cannot send anything
			if (transportChannel == null || !transportChannel.isOpen()) {
				// Log it if not closing.
				if (isOkay()) {
					Object toLog = transportChannel == null ? this : transportChannel;
					LoggingUtils.log(logger, Level.WARNING, LoggingEnum.CHANNEL_CLOSED, toLog, null);
				}
				throw new PeerClosedException(getHost(), msg);
			}
				
			MessageHelper.setDestinationPeer(msg, this);
			try {
				writeMessage(msg);
			} catch (IOException e) {
				disconnectChannel(transportChannel);
				throw new PeerClosedException(getHost(), msg, e);
			}


		}

	/**
	 * Mark the peer as one that should be enabled for statistical observations.
	 */
	void enableStatistics() {
		this.statisticsEnabled = true;
	}

	/**
	 * Mark the peer as one that should be disabled for statistical observations.
	 */
	void disableStatistics() {
		this.statisticsEnabled = false;
	}

	/**
	 * Atomically reset and retrieve the number of sent messages.
	 * @return the amount messages sent since the number was taken
	 */
	long takeSentCount() {
		// getAndSet returns the count accumulated since the last take and zeroes it in one step.
		// Example: after 12 sends this returns 12, and the next call returns 0.
		return this.sentCounter.getAndSet(0L);
	}
	
	/**
	 * Atomically retrieve the sent messages counter without resetting.
	 * @return the amount of sent messages since the last time it was taken
	 */
	long getSentCount() {
		return this.sentCounter.get();
	}
	
	/**
	 * Package-level getter for the peer's {@code maximumRate} value.
	 * @return the value of {@code maximumRate}
	 */
	long getMaximumRate(){
		return maximumRate;
	}
	
	/**
	 * Short method to return if peer is currently configured as server or not.
	 * @return
	 * 		If this peer sides as server of connection or not.
	 */
	boolean isServer() {
		// A peer without a channel counts as client side.
		return  transportChannel != null ? transportChannel.isServerSide() : false;
	}

	@Override
	protected void sendRequest(Message msg) throws ValidationException {
		// The hop identifier is read first so the pending entry can be removed by it if routing
		// fails.
		if (!isOkay()) {
			throw new PeerRouteException(msg);
		}
		
		final long hopIdentifier = msg.getHopIdentifier();
		// remember the message
		try {
			// The request is registered before it is written, so an answer that arrives straight
			// after the write finds it.
			addPendingRequest(msg);
			route(msg);
			int pendingRequests = getPendingRequestsCount();
			if (pendingRequests > statistics.getPendingRequestsMax())
				statistics.updatePendingRequests(pendingRequests);
		} catch (PeerRouteException e) {	// message was not sent, remove the pending request
			// The caller gets the same exception after the pending entry has been removed.
			removePendingRequest(hopIdentifier);
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_SEND_MESSAGE, msg, e);
			throw e;
		}
	}	

	/**
	 * Closes the underlying channel and sets the peer to {@link PeerState#CLOSE}.
	 */
	protected void closeChannel() {
		// The state becomes CLOSE even when no channel is attached.
		if (transportChannel != null)
			transportChannel.close();
		setState(PeerState.CLOSE);
	}
	
	@Override
	public void connect() {
		// Without a channel, connect only logs a warning and does nothing else.
		if (this.transportChannel == null) {
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.MISSING, "workingChannel", this); //$NON-NLS-1$
			return;
		}
		
		super.connect();
	}

	

	/**
	 * Sets the SM of the peer. 
	 * @param sm
	 * 		State machine to be set for the peer.
	 * 		
	 */
	void setStateMachine( PeerStateMachine sm) {
		this.stateMachine = sm;
	}
	

	/**
	 * Encodes the message and, unless the output handler takes it, writes it to the channel. If the channel
	 * was not writable, the peer is switched to {@link PeerState#InternalOverload} afterwards.
	 * @param message
	 * @throws IOException
	 */
	void writeMessage(Message message) throws IOException {
				LoggingUtils.log(logger, Level.FINER, LoggingEnum.PEER_SENDING_MESSAGE, this, message, null); //$NON-NLS-1$
		
		// If the output handler takes the buffer, nothing is written or counted. In the unwritable
		// branch the state then stays unchanged.
		if ( true == transportChannel.isWritable()) {
			ByteBuffer buffer = encodeMessage(message);
			if (false == outputHandler.encode(new ByteBufferPayload(buffer))) {
				transportChannel.writeBuffer(buffer);
				statistics.incrementSentMessages();
				addSentCount(1);
			}
		} else {	// Channel not writable: send anyway, then switch to overload
				ByteBuffer buffer = encodeMessage(message);
				if (false == outputHandler.encode(new ByteBufferPayload(buffer))) {
					transportChannel.writeBuffer(buffer);
					statistics.incrementSentMessages();
					addSentCount(1);
					// The overload state is set only after the message has been written, so this
					// message still goes out.
					PeerState transitionState = PeerState.InternalOverload;
					LoggingUtils.log(logger, Level.WARNING, LoggingEnum.STATE_SWITCHING, this, transitionState);
					setState(transitionState);
				}
		}
	}
	
	private ByteBuffer encodeMessage(Message message) {
		
		MessageHelper.setDestinationPeer(message, this);
		
		// A pooled buffer may still hold earlier content; clear resets it and flip makes it
		// readable. Example: after 20 bytes are written, flip sets position 0 and limit 20.
		ByteBuffer ret = stack.getBufferPool().getBufferWrapper(false).getBuffer();
		ret.clear();
		MessageHelper.write(message, ret);
		ret.flip();

		return ret;
	}

	long addSentCount(long delta) {
		// While statistics are disabled the counter is left untouched and 0 is returned.
		return statisticsEnabled ? this.sentCounter.addAndGet(delta) : 0;
	}

	protected TransportChannel getChannel() {
		return transportChannel;
	}
	
	/**
	 * This will simply attach the new channel to this peer without any checks.
	 * If the channel is open, the peers' state is set to {@link PeerState#CONNECTING}.
	 * @param channel
	 * 		The {@link TransportChannel} to be attached, it must be non-null.
	 */
	protected void assignChannel(TransportChannel channel ) {
		// The previous channel is neither checked nor closed here. The state becomes CONNECTING
		// only if the new channel is already open.
		LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.PEER_CHANNEL_SETTING, this, channel);
		this.transportChannel = channel ;
		
		if (channel.isOpen())
			setState(PeerState.CONNECTING);
	}

	/**
	 * Attaches the given channel to the peer. If a connected channel is already attached, it is only
	 * replaced (and closed) when {@code override} is set.
	 * @param channel
	 * 		Channel to be attached as the currently workingChannel.
	 * @param override
	 * 		If a connected channel may be replaced.
	 * @return if the channel was attached
	 */
	protected boolean attachChannel(final TransportChannel channel, boolean override) {
		// If channel non-null and connected, we override it
		if (transportChannel != null && transportChannel.isConnected()) {
			// Only a connected channel can refuse the new one; a channel that is not connected is
			// replaced whatever override says.
			if (!override) {
				LoggingUtils.log(logger, Level.WARNING, LoggingEnum.PEER_ALREADY_HAD_CHANNEL, this, transportChannel);
				return false;
			}
			LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.OVERRIDING, transportChannel, channel, this);
			transportChannel.close();
		}
		
		assignChannel(channel);
		return true;
	}
	
	protected StateEvent createStateEvent(Enum type, Object data) {
		return this.stateMachine.createEvent(type, data);
	}
	
	protected StateEvent createStateEvent(Enum type, Object data, boolean lowPriority) {
		return this.stateMachine.createFlaggedEvent(type, data, lowPriority);
	}
	
	protected void originStateIdChanged(long previousOSI, long newOSI) {
		for (PeerStateListener listener : this.stateListeners) {
			if (PeerStateListener.class.isInstance(listener)) {
				listener.originStateIdChanged(previousOSI, newOSI);
			}
		}
	}
	
	protected StateEvent createMessageEvent(ByteBufferWrapper wrapper, int offset, boolean lowPriority) {
		// This class creates no message events and always returns null.
		return null;
	}
	
	public abstract void receive(ByteBufferWrapper wrapper, final TransportChannel channel, boolean lowPriorityEvent);
	
	CodingHandler getOutputHandler() {
		return outputHandler;
	}

	TransportStack getTransportStack() {
		return (TransportStack) stack;
	}
	
	protected CodingHandler swapOutputHandler(CodingHandler newHandler) {
		// Logs only when the handler class changes. newHandler must not be null while a handler is
		// set, because its class is compared. Returns the previous handler, which is null if none
		// was set.
		if (outputHandler == null || outputHandler.getClass() != newHandler.getClass()) {
			LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.SETTING, newHandler, this, null);
		}

		CodingHandler result = outputHandler;
		outputHandler = newHandler;
		return result;
	}

	void setInputHandler(InputHandler aInputHandler) {
		inputHandler = aInputHandler;
	}

	
	/**
	 * Closes the associated channel.
	 */
	void closeCurrentChannel() {
		disconnectChannel(transportChannel);
	}
	
	protected void disconnectChannel(TransportChannel channel) {
		// The channel closed here is the one passed in, which need not be the current one. The
		// state machine is disconnected first in every case.
		stateMachine.disconnect();
		LoggingUtils.log(logger, Level.FINE, LoggingEnum.PEER_CHANNEL_DISCONNECTED, this, channel);
		if (channel != null) {
			channel.close();
		}
	}
	
	boolean isCurrentChannel(TransportChannel channel) {
		// Compares identity, not equality.
		return channel == this.transportChannel;
	}

	/**
	 * Opens a channel to the peer unless an open and connected one is already attached. The addresses are
	 * taken from the configured host IP addresses, or else from the peer's URI.
	 * @return
	 * 		The {@link TransportChannel} of the peer, this will be null if we could not open the channel.
	 */
	TransportChannel openChannel() {
		LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.OPENNING_CONNECTION, this, null);
		TransportChannel channel = this.transportChannel;
		// An attached channel that is open and connected is reused and returned without opening a
		// new one.
		if (channel == null || !channel.isOpen() || !channel.isConnected()) {
			URI uri = metaData.getURI();
			InetSocketAddress address = null;
			List<InetSocketAddress> addresses;
			Configuration config = getPeerConfiguration();
	    	String configuredIPs = config.getStringValue(Parameter.HostIPAddresses);
	    	// Configured host IP addresses take precedence over the URI's address. The URI's port
	    	// is used in both cases.
	    	if (configuredIPs == null) {
	    		InetAddress peerAddress = uri.getAddress();
				if (peerAddress == null) {
					LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_GET_INET_ADRRESS, this, null);
					return null;
				}
				address = new InetSocketAddress(peerAddress, uri.getPort());
				addresses = new LinkedList<>();
				addresses.add(address);
	    	} else {
	    		addresses = getPeerConfiguration().parseInetSocketAddressList(Parameter.HostIPAddresses, uri.getPort());
				if (addresses.isEmpty()) {
					LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_GET_INET_ADRRESS, this, null);
					return null;
				}
	    	}
	    	
	    	try {
	    		// Create the channel, then attach it to the peer
				channel = CoreFactory.createOutboundChannel(addresses, this, this.stack.getConnectionsHandler(), stack.getMetaData().getConfiguration());
			} catch (IOException e) {
				LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_CONNECT, address, e);
				
				// report failure to the connection listener
				ConnectionListener listener = getConnectionListener();
				if (listener!= null) {
					listener.onFailure(e, this);
				}
				return null;
			}
	    	
	    	attachChannel(channel, false);
				    	
		} else {
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.PEER_ALREADY_HAD_CHANNEL, this, channel, null);
		}

		return channel;
	}
		
	public ThreadManager getThreadManager() {
		return ((TransportStack) stack).getThreadManager();
	}
	
	/**
	 * Helper class to separate all statistics about a peer.
	 *
	 */
	protected static class PeerStatistics {
		/**
		 * All updates are gated by Stack.statisticCounting; when counting is off the values stay
		 * unchanged.
		 */
		private ChannelPeer peer = null;
		AtomicLong sentMessages;
		AtomicLong pendingRequestsMax;
		AtomicLong handledRequests;
		AtomicLong requestHandleTime;
		AtomicLong maxRequestHandleTime;
		StatisticNormalizer requestNormalizer;
		AtomicLong handledAnswers;
		AtomicLong answerHandleTime;
		AtomicLong maxAnswerHandleTime;
		StatisticNormalizer answerNormalizer;
		
		public PeerStatistics(ChannelPeer peer){
			this.peer = peer;
			sentMessages = new AtomicLong(0);
			pendingRequestsMax = new AtomicLong(0);
			handledRequests = new AtomicLong(0);
			requestHandleTime = new AtomicLong(0);
			maxRequestHandleTime = new AtomicLong(0);
			handledAnswers= new AtomicLong(0);
			answerHandleTime = new AtomicLong(0);
			maxAnswerHandleTime = new AtomicLong(0);
		}
		
		Set<StatisticRecord> collectRecords(ChannelPeer peer){
			Set<StatisticRecord> records = new LinkedHashSet<StatisticRecord>();
			if (peer == null) {
				return records;
			}
			
			records.add(new StatisticRecord(StatisticEnum.PeerSentMessages, sentMessages.get(), peer));
			records.add(new StatisticRecord(StatisticEnum.PeerPendingRequests, peer.getPendingRequestsCount(), peer));
			records.add(new StatisticRecord(StatisticEnum.PendingRequestsMaximum, pendingRequestsMax.get(), peer));
			records.add(new StatisticRecord(StatisticEnum.PeerHandledRequests, handledRequests.get(), peer));
			records.add(new StatisticRecord(StatisticEnum.PeerRequestHandleTime, requestHandleTime.get(), peer));
			records.add(new StatisticRecord(StatisticEnum.PeerMaxRequestHandleTime, maxRequestHandleTime.get(), peer));
			records.add(new StatisticRecord(StatisticEnum.PeerHandledAnswers, handledAnswers.get(), peer));
			records.add(new StatisticRecord(StatisticEnum.PeerAnswerHandleTime, answerHandleTime.get(), peer));
			records.add(new StatisticRecord(StatisticEnum.PeerMaxAnswerHandleTime, maxAnswerHandleTime.get(), peer));
			
			// Totals keep growing, while the three maxima restart from 0 after each collection.
			pendingRequestsMax.set(0);
			maxRequestHandleTime.set(0);
			maxAnswerHandleTime.set(0);
			
			return records;
		}
		
		
		public long getSentMessages() {
			return sentMessages.get();
		}
		
		public long getPendingRequestsMax() {
			return pendingRequestsMax.get();
		}
		
		public long getHandledRequests() {
			return handledRequests.get();
		}
		
		public long getRequestHandleTime() {
			return requestHandleTime.get();
		}
		
		public long getMaxRequestHandleTime() {
			return maxRequestHandleTime.get();
		}

		/**
		 * Raises the stored maximum to the value if it is larger; concurrent updates never lower
		 * it.
		 */
		public void updatePendingRequests(long currentSize) {
			if (true == Stack.statisticCounting) {
				pendingRequestsMax.accumulateAndGet(currentSize, Math::max);
			}
		}
		
		public long incrementSentMessages() {
			if (true == Stack.statisticCounting) {
				return sentMessages.incrementAndGet();
			}
			return 0L;
		}
		
		public void incrementHandledRequests() {
			if (true == Stack.statisticCounting) {
				handledRequests.incrementAndGet();
			}
		}
		
		public void addRequestHandleTime(long time) {
			long max;
			if (true == Stack.statisticCounting) {
				requestHandleTime.addAndGet(time);
				max = maxRequestHandleTime.get();
				// Retries until the stored maximum is at least time. Example: with a stored 40 and
				// time 55, 55 is stored; if another thread stores 70 first, the loop reads 70 and
				// stops.
				while (time > max) {
					maxRequestHandleTime.compareAndSet(max, time);
					max = maxRequestHandleTime.get();
				}
			}
		}
		
		public void incrementHandledAnswers() {
			if (true == Stack.statisticCounting) {
				handledAnswers.incrementAndGet();
			}
		}
		
		public void addAnswerHandleTime(long time) {
			long max;
			if (true == Stack.statisticCounting) {
				answerHandleTime.addAndGet(time);
				max = maxAnswerHandleTime.get();
				// Same compare-and-set loop as for request handling times, so concurrent updates
				// never lower the maximum.
				while (time > max) {
					maxAnswerHandleTime.compareAndSet(max, time);
					max = maxAnswerHandleTime.get();
				}
			}		
		}
		
		
	}
	
}	// ChannelPeer
