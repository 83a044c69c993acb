/*
 * Adapts a com.sun.nio.sctp SctpChannel to the TransportChannel abstraction. Outgoing data is
 * copied out of the caller's buffer and sent as one SCTP message to the channel's first remote
 * address on defaultStream. Incoming data is received straight into the caller's buffer, and
 * association notifications go to SctpTransportNotificationHandler, which only logs them. Selector
 * registration, key lookup and blocking mode are passed directly to the channel, and both close
 * and shutdown close it.
 */
package com.zennetec.openblox.core.transport.sctp;

import com.sun.nio.sctp.AbstractNotificationHandler;
import com.sun.nio.sctp.AssociationChangeNotification;
import com.sun.nio.sctp.HandlerResult;
import com.sun.nio.sctp.MessageInfo;
import com.sun.nio.sctp.PeerAddressChangeNotification;
import com.sun.nio.sctp.SctpChannel;
import com.sun.nio.sctp.SendFailedNotification;
import com.sun.nio.sctp.ShutdownNotification;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.TransportProtocol;
import com.zennetec.openblox.core.exceptions.WouldBlockException;
import com.zennetec.openblox.core.transport.ChannelPeer;
import com.zennetec.openblox.core.transport.io.ConnectionInfo;
import com.zennetec.openblox.core.transport.io.TransportChannel;
import com.zennetec.openblox.core.transport.io.TransportOptions;
import com.zennetec.openblox.core.transport.io.WritablePackage;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.io.IOException;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SctpTransport extends TransportChannel {

	private static final Logger logger = Logger.getLogger(SctpTransport.class.getName());
	private SctpChannel channel;
	/**
	 * Set only by setRemoteAddress and read only by toString; sends use the address from
	 * getRemoteSocketAddress instead.
	 */
	private SocketAddress remoteAddress;
	private SctpTransportNotificationHandler notificationHandler;
	/**
	 * Static and never assigned in this class, so it stays 0 and every instance sends on stream 0.
	 */
	private static int defaultStream;

	/**
	 * Constructor for ChannelPeer connections.
	 * 
	 * @param peer
	 *            - remote peer.
	 */
	public SctpTransport(SctpChannel channel, ChannelPeer peer, boolean handshakeDone, ConnectionInfo connectionInfo) {
		super(peer, handshakeDone, connectionInfo);
		this.channel = channel;
		this.notificationHandler = new SctpTransportNotificationHandler();
		setConnection(peer);
	}

	/**
	 * Constructor for Channel connections.
	 * 
	 * @param handshakeDone
	 *            - true if the socket is already connected.
	 */

	public SctpTransport(SctpChannel channel, boolean handshakeDone, ConnectionInfo connectionInfo) {
		super(connectionInfo);
		// handshakeDone and watermarks are inherited fields set directly here, since this super
		// call passes only connectionInfo.
		this.handshakeDone = handshakeDone;
		this.channel = channel;
		this.notificationHandler = new SctpTransportNotificationHandler();
		this.watermarks = new TransportOptions();
	}


	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(SctpTransport.class.getSimpleName());
		if (connection != null) {
			sb.append(' ').append(connection.toString());
		}
		Integer associationId = null;
		// An IOException while reading the association id is swallowed, and the text then shows
		// null in its place.
		try {
			associationId = this.channel.association().associationID();
		} catch (IOException e) {}
		sb.append(' ').append(associationId).append(' ').append(remoteAddress);
		sb.append(" @").append(hashCode());
		return sb.toString();
	}

	@Override
	protected SelectableChannel getSelectableChannel() {
		return channel;
	}

	@Override
	protected TransportProtocol getTransportProtocol() {
		return TransportProtocol.SCTP;
	}

	@Override
	public boolean isOpen() {
		return channel.isOpen();
	}

	@Override
	public boolean isConnected() {
		return isOpen();
	}

	@Override
	public SocketAddress getRemoteSocketAddress() {
		try {
			// An SCTP association can have several remote addresses. Only the first one the
			// iterator yields is used, and null is returned when there are none.
			Iterator<SocketAddress> addresses = channel.getRemoteAddresses().iterator();
			return (addresses.hasNext()) ? addresses.next() : null;
		} catch (IOException ex) {
			// Any IOException is logged as a closed channel and turned into a null address.
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.CHANNEL_CLOSED, this);			
			return null;
		}
	}

	/**
	 * Sets the remote peer address.
	 * 
	 * @param remoteAddress
	 */
	public void setRemoteAddress(SocketAddress remoteAddress) {
		this.remoteAddress = remoteAddress;
	}

	@Override
	protected int write(ByteBuffer src) throws IOException, WouldBlockException {
		// Copies the remaining bytes; for example position 4 and limit 10 give a 6-byte array
		// taken from index 4 of the backing array. src.array() needs an accessible backing array,
		// so a direct or read-only buffer makes it throw.
		int length = src.limit() - src.position();
		int array_offset = src.position();
		byte[] bytes = src.array();
		byte[] array = new byte[length];
		System.arraycopy(bytes, array_offset, array, 0, array.length);

		int sent;
		// SctpChannel.send transfers either the whole message or, in non-blocking mode without
		// room, nothing and returns 0, so only those two outcomes are handled below. A null
		// address from getRemoteSocketAddress lets the channel fall back to the association's
		// primary peer address.
		try {
			ByteBuffer bb = ByteBuffer.wrap(array);
			sent = channel.send(bb, MessageInfo.createOutgoing(getRemoteSocketAddress(),defaultStream));

		} catch (WouldBlockException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		}
		// Nothing was sent, so the source is left unconsumed.
		if (sent == 0) {
			return 0;
		}
		// Marks everything as consumed and reports the full length.
		src.position(src.limit());
		return length;
	}

	@Override
	protected int read(ByteBuffer dst) throws IOException {
		// Measures progress by the buffer position: a position of 0 before and 120 after returns
		// 120. A null MessageInfo, as when a notification is handled, gives the bytes moved, often
		// 0, and bytes() of -1 marks end of stream.
		int pos = dst.position();
		MessageInfo info = channel.receive(dst, logger, notificationHandler);
		if (info != null && info.bytes() == -1) {
			return -1;
		}
		return dst.position() - pos;
	}

	@Override
	public void close() {
		// Checks isOpen first so an already closed channel is not closed again. Failures are
		// logged and never thrown.
		if (channel.isOpen()) {
			try {
				channel.close();
			} catch (SocketException e) {
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_CLOSE, channel, e);
			} catch (IOException e) {
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_CLOSE, channel, e);
			}
		}
	}

	@Override
	protected void shutdown(boolean forceClose) {
		if (logger.isLoggable(Level.FINE)) {
			// forceClose is not read; forced and normal shutdown both just close the channel.
			LoggingUtils.fine(logger, "SCTP socket channel don't have channel to close");
		}
		close();
	}

	@Override
	public void writeBuffer(ByteBuffer writeBuffer) throws IOException {
		super.writeBuffer(writeBuffer);
	}

	@Override
	public boolean isWritable() {
		// True only while the OP_WRITE bit is clear in getInterestOps().
		return (getInterestOps() & TransportOptions.OP_WRITE) == 0;
	}

	@Override
	protected SelectionKey keyFor(Selector sel) {
		return channel.keyFor(sel);
	}

	@Override
	protected void register(Selector sel, int ops, TransportChannel att) throws ClosedChannelException {
		// att becomes the key's attachment, which is how a selected key leads back to its
		// TransportChannel.
		channel.register(sel, ops, att);
	}


	@Override
	protected void setChannelBlocking(boolean block) {
		try {
			// On failure the error is logged and the channel keeps its previous mode.
			channel.configureBlocking(block);
		} catch (IOException e) {
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_SET, "blocking", block, e);
		}
	}

	@Override
	protected long writeTo(WritablePackage writablePackage) throws IOException {
		// Uses the same first-address, defaultStream MessageInfo as write and leaves the actual
		// send to WritablePackage.
		MessageInfo messageInfo = MessageInfo.createOutgoing(getRemoteSocketAddress(), defaultStream);
		return writablePackage.writeToSctp(channel, messageInfo);
	}

	/**
	 * Handler passed to receive, with the transport's logger as its attachment. Each override logs
	 * at fine level and returns RETURN, so receive comes back after the notification instead of
	 * going on to wait for data.
	 */
	static class SctpTransportNotificationHandler extends AbstractNotificationHandler<Logger>{
		@Override
		public HandlerResult handleNotification(final AssociationChangeNotification notification, final Logger log) {
			// Only COMM_UP produces a log line, with the negotiated stream counts; other
			// association events return without logging.
			if (notification.event().equals(AssociationChangeNotification.AssocChangeEvent.COMM_UP)) {
				int outbound = notification.association().maxOutboundStreams();
				int inbound = notification.association().maxInboundStreams();
				LoggingUtils.fine(log, "New association setup with "+
						outbound+"outbound streams"+
						", and "+inbound+"inbound streams.");
			}
			return HandlerResult.RETURN;
		}

		@Override
		public HandlerResult handleNotification(final ShutdownNotification notification, final Logger log) {
			LoggingUtils.fine(log, "The association has been shutdown.");
			return HandlerResult.RETURN;
		}

		@Override
		public HandlerResult handleNotification(final SendFailedNotification notification, final Logger log) {
			LoggingUtils.fine(log, "Assosication send failed.");
			return HandlerResult.RETURN;
		}

		@Override
		public HandlerResult handleNotification(final PeerAddressChangeNotification notification, final Logger log) {
			LoggingUtils.fine(log, "The association peer address has changed.");
			return HandlerResult.RETURN;
		}

	}
}
