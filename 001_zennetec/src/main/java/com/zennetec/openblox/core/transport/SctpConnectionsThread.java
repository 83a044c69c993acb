/*
 * Runs the SCTP listening side of the connections loop. setup opens a non-blocking
 * SctpServerChannel, binds the host and port from the metadata URI plus any extra configured
 * addresses on that port, and registers the channel for accept on the shared selector.
 * handleAccept wraps each new association in an SctpTransport tied to the next handler and
 * registers it with its peer stack. handleRead fills a pooled buffer, then passes it to the
 * identification path when no peer is attached, or to the attached peer otherwise. cleanup reads
 * serverChannel, so it needs setup to have opened the channel first.
 */
package com.zennetec.openblox.core.transport;

import com.sun.nio.sctp.SctpChannel;
import com.sun.nio.sctp.SctpServerChannel;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.transport.io.TransportChannel;
import com.zennetec.openblox.core.transport.sctp.SctpTransport;
import com.zennetec.openblox.core.utils.URI;
import com.zennetec.openblox.core.utils.buffer.ByteBufferWrapper;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.core.utils.threads.ThreadManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SctpConnectionsThread extends ConnectionsThread {
	private static final Logger logger = Logger.getLogger(SctpConnectionsThread.class.getName());
	private static final String threadName = "Connections Thread SCTP";
	
	private SctpServerChannel serverChannel;
	private List<InetSocketAddress> bindAddresses;
	/**
	 * Primary bind address. It is built from the URI only while still null, so a later setup
	 * reuses the first value, and bindSctpAddresses skips it.
	 */
	private InetSocketAddress localAddress;
	
	private static final String SCTP_URI_SUFFIX = ";transport=sctp";

	public SctpConnectionsThread(MetaData metaData, PeerTable peerTable, BufferPool bufferPool,
			Selector selector, ThreadManager threadManager, int ioHandlersAmount) {
		super(metaData, peerTable, bufferPool, selector, threadManager, ioHandlersAmount);
	}

	@Override
	public String getName() {
		return threadName;
	}
	
	@Override
	protected void setup() throws IOException {
		URI localUri = metaData.getURI();

		if (localAddress == null) {
			localAddress = new InetSocketAddress(localUri.getHost(), localUri.getPort());
		}
		LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.BINDING, localAddress, 
				Parameter.Version.getDefaultValue(), null);
		// The URI port serves both as the default port when parsing the extra addresses and as the
		// filter that decides which of them are bound.
		int port = localUri.getPort();
		
		Configuration config = metaData.getConfiguration(); 
		
		// The channel is made non-blocking before register, which a selector requires. The primary
		// bind comes before bindSctpAddresses because bindAddress only adds addresses to a channel
		// that is already bound.
		serverChannel = SctpServerChannel.open();
		serverChannel.configureBlocking(false);
		serverChannel.bind(localAddress);
		
		bindSctpAddresses(config, port);

		Set<SocketAddress> allLocalAddresses = serverChannel.getAllLocalAddresses();
		LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.SCTP_LISTENING, allLocalAddresses, null);
		selectionKey = serverChannel.register(this.selector, SelectionKey.OP_ACCEPT);
	}

	@Override
	protected void cleanup() {
		// A channel that is already closed is left alone. After close, isOpen is checked again and
		// a warning is logged if the channel is still open.
		if (serverChannel.isOpen()) {
			LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.CLOSING, serverChannel, null);
			try {
				serverChannel.close();
				if (serverChannel.isOpen()) {
					LoggingUtils.log(logger, Level.WARNING, LoggingEnum.SCTP_SOCKET_FAILED_TO_CLOSE,
							null);
				}
			} catch (SocketException e) {
				LoggingUtils.log(logger, Level.WARNING, LoggingEnum.SCTP_SOCKET_FAILED_TO_CLOSE, e);
			} catch (IOException e) {
				LoggingUtils.log(logger, Level.WARNING, LoggingEnum.SCTP_SOCKET_FAILED_TO_CLOSE, e);
			}
		}
	}
	
	@Override
	protected void handleRead(SelectionKey key) {
		// The key attachment must be the SctpTransport set at registration; any other type fails
		// the cast.
		SctpTransport channel = (SctpTransport) key.attachment();

		// Cancelling the key of a closed channel stops the selector from reporting it again.
		if (!TransportHelper.isChannelOpen(channel)) {
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.CHANNEL_CLOSED, null);
			key.cancel();
			return;
		}

		ByteBufferWrapper wrapper = bufferPool.getBufferWrapper(true);
		if (wrapper == null) {
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_GET_BUFFER, channel, null);
			releaseKey(key, wrapper);
			return;
		}

		// A false result from readInto means the read failed, so the key and the buffer are
		// released.
		if (readInto(channel, wrapper)) {
			// A successful read that stored no bytes leaves nothing to parse, and the buffer goes
			// back to the pool.
			if (wrapper.getBuffer().position() == 0) {
				bufferPool.releaseBufferWrapper(wrapper);
				return;
			}
			
			ChannelPeer peer = channel.getConnection();
			// With no peer attached yet, the data goes to the identification step. If that step
			// returns false, the peer table is told that this remote address was rejected.
			if (peer == null) {
				if (!handleIdentifiedMessage(wrapper, channel, 
						(InetSocketAddress) channel.getRemoteSocketAddress())) {
					peerTable.connectionRejected(channel.getRemoteSocketAddress());
					return;
				}
			} else {
				peer.receive(wrapper, channel, false);
			}
		} else {
			releaseKey(key, wrapper);
		}
	}

	/**
	 * Accepts a new SCTP association and hands it to its peer stack, rejecting it
	 * when the thread is not ready or the peer is unknown.
	 * 
	 * @param key SelectionKey
	 * @throws SocketException
	 */
	@Override
	protected void handleAccept(SelectionKey key) throws SocketException {
		SctpChannel socketChannel = null;
		SctpServerChannel nextReady = (SctpServerChannel) key.channel();
		try {
			socketChannel = nextReady.accept();
			socketChannel.configureBlocking(false);
		} catch (IOException exception) {
			LoggingUtils.warning(logger, "Failed to accept " + nextReady);
			return;
		}
		// The transport is built and initialised before the state check, so a thread that is not
		// Ready still creates it and then closes it.
		TransportChannel channel = new SctpTransport(socketChannel, true, nextHandler());
		channel.init(metaData.getConfiguration());
		if (state != ConnectionThreadState.Ready) {
			closeChannel(channel);
			return;
		}
		InetSocketAddress remoteSocketAddress = (InetSocketAddress) channel.getRemoteSocketAddress();
		if (!acceptUnknownPeers) {
			String hostAddress = remoteSocketAddress.getAddress().getHostAddress();
			if (peerTable.getPeerByAddress(hostAddress) == null) {
				LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.REJECTING_UNKNOWN_PEER,
						remoteSocketAddress, null);
				closeChannel(channel);
				return;
			}
		}
		if (logger.isLoggable(Level.CONFIG)) {
			LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.PEER_ACCEPTING, remoteSocketAddress,
					null);
		}
		channel.getPeerStack().register(channel);
	}

	
	@Override
	protected String toPeerId(String host) {
		return host.concat(SCTP_URI_SUFFIX);
	}
	
	private void bindSctpAddresses(Configuration conf, int port) throws IOException {
		// Only the first Sctp child configuration is read. If there is none, the exception is
		// raised after setup has already opened and bound the server channel.
		Configuration sctp = conf.getChildConfiguration(Parameter.Sctp, 0);
		if (sctp == null) {
			throw new IllegalArgumentException("No Sctp addresses to bind to in configuration");
		}
		List<InetSocketAddress> parsedAddresses = sctp.parseInetSocketAddressList(
				Parameter.SctpBindAddresses, port);
		
		for (InetSocketAddress socketAddress : parsedAddresses) {
			if (socketAddress.getPort() == port && !socketAddress.equals(localAddress)) {
				serverChannel.bindAddress(socketAddress.getAddress());
			}
		}
	}
}
