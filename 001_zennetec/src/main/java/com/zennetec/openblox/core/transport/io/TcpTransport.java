/*
 * Adapts a SocketChannel to TransportChannel: reads, writes, selector registration and blocking
 * mode pass straight to the socket, while the superclass keeps the peer, handshake state and
 * watermarks. An accepted socket is built with default watermarks and no peer; a socket opened to
 * a known peer takes its watermarks and connection from that peer.
 */
package com.zennetec.openblox.core.transport.io;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.TransportProtocol;
import com.zennetec.openblox.core.transport.ChannelPeer;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A channel to a peer over a TCP socket.
 */
public class TcpTransport extends TransportChannel {

	private static final Logger logger = Logger.getLogger(TcpTransport.class.getName());
	private final SocketChannel channel;

	/**
	 * Constructor for a channel that this node opened to a peer.
	 */
	public TcpTransport(SocketChannel channel, ChannelPeer peer, boolean handshakeDone, ConnectionInfo connectionInfo, boolean isServer) {
		super(peer, handshakeDone, connectionInfo);
		this.channel = channel;
		this.isServer = isServer;
		configureWatermarks(peer);
		setConnection(peer);
	}

	/**
	 * Constructor for an accepted channel, whose peer is not known yet.
	 */
	public TcpTransport(SocketChannel channel, boolean handshakeDone, ConnectionInfo connectionInfo, boolean isServer) {
		super(connectionInfo);
		// The superclass constructor used here does not take the handshake flag, so it is set
		// directly.
		this.handshakeDone = handshakeDone;
		this.channel = channel;
		this.isServer = isServer;
		// No peer exists yet to configure from, so fresh TransportOptions with the default water
		// marks are used.
		this.watermarks = new TransportOptions();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(TcpTransport.class.getSimpleName());
		// An accepted channel has no connection until its peer is known, so only the address is
		// printed then; the hash code tells apart channels to the same address.
		if (connection != null) {
			sb.append(' ').append(connection.toString());
		}
		sb.append(' ').append(getRemoteSocketAddress());
		sb.append(" @").append(hashCode());
		return sb.toString();
	}

	@Override
	public boolean isOpen() {
		return channel.isOpen();
	}

	@Override
	public SocketAddress getRemoteSocketAddress() {
		// Socket.getRemoteSocketAddress gives null while the socket is not connected.
		return channel.socket().getRemoteSocketAddress();
	}

	@Override
	protected TransportProtocol getTransportProtocol() {
		return TransportProtocol.TCP;
	}

	@Override
	protected int read(ByteBuffer byteBuffer) throws IOException {
		return channel.read(byteBuffer);
	}

	@Override
	public boolean isConnected() {
		return channel.isConnected();
	}

	@Override
	protected SelectionKey keyFor(Selector selector) {
		return channel.keyFor(selector);
	}

	@Override
	protected void register(Selector selector, int ops, TransportChannel attachment) throws ClosedChannelException {
		channel.register(selector, ops, attachment);
	}

	@Override
	protected long writeTo(WritablePackage writablePackage) throws IOException {
		// In non-blocking mode the write may take only part of the package; the package's
		// finished() tells whether bytes remain.
		return writablePackage.writeTo(channel);
	}

	@Override
	protected int write(ByteBuffer buffer) throws IOException {
		return channel.write(buffer);
	}

	/**
	 * Closes the socket; the flag makes no difference for TCP.
	 */
	@Override
	protected void shutdown(boolean forceClose) {
		close();
	}

	@Override
	public void close() {
		// Closing an already closed socket does nothing, and a failing close is logged rather than
		// thrown.
		if (channel.isOpen()) {
			try {
				channel.close();
			} catch (IOException e) {
				LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_CLOSE, channel, e);
			}
		}
	}

	@Override
	protected SelectableChannel getSelectableChannel() {
		return channel;
	}

	@Override
	protected void setChannelBlocking(boolean blocking) {
		try {
			channel.configureBlocking(blocking);
		} catch (IOException e) {
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_SET, "blocking", blocking, e);
		}
	}

	@Override
	public boolean isWritable() {
		// A set write interest marks output still waiting for the selector; with OP_READ|OP_WRITE
		// = 5, 5 & 4 is 4 and the channel reports not writable.
		return (getInterestOps() & TransportOptions.OP_WRITE) == 0;
	}
}
