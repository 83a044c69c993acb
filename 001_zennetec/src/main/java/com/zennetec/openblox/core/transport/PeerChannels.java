package com.zennetec.openblox.core.transport;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.transport.io.ChannelAccessor;
import com.zennetec.openblox.core.transport.io.TransportChannel;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The Class PeerChannels wraps the primary and secondary channels of a peer.
 *
 */
public class PeerChannels {

	private static final Logger logger = Logger.getLogger(PeerChannels.class.getName());
	
	/** The primary channel of the peer. */
	private TransportChannel primaryChannel;
	
	/** The secondary channel of the peer. */
	private TransportChannel secondaryChannel;
	
	/** A reference to the current channel of the peer. */
	private TransportChannel currentChannel;
			
	/**
	 * Instantiates a new peer channels.
	 *
	 * @param peer the peer
	 */
	public PeerChannels(Peer peer) {
		
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer(PeerChannels.class.getSimpleName());
		
		if (currentChannel != null) {
			sb.append(' ').append(currentChannel.toString());
		}
		
		return sb.toString();
	}
	
	/**
	 * Sets the channel.
	 *
	 * @param channel the channel
	 * @param primary the primary
	 */
	void setChannel(TransportChannel channel, boolean primary) {

		// A non-null channel always becomes current. A null channel clears current only when the
		// slot being replaced is the current one, which includes the case where both are null.
		if (channel != null || getChannel(primary) == currentChannel) {
			this.currentChannel = channel;
		}
		
		if (primary) {
			this.primaryChannel = channel;
		} else {
			this.secondaryChannel = channel;
		}
	}

	/**
	 * Gets the channel.
	 *
	 * @param primary the primary
	 * @return the channel
	 */
	TransportChannel getChannel(boolean primary) {
		return primary ? primaryChannel : secondaryChannel;
	}
	
	/**
	 * Gets the current channel.
	 *
	 * @return the current channel
	 */
	TransportChannel getCurrentChannel() {
		return currentChannel;
	}
	
	/**
	 * Close the channels.
	 *
	 * @param selector the selector
	 */
	void closeChannels(Selector selector) {
		
		// The secondary channel is closed first. If it was current, disconnectChannel may switch
		// current to the primary, which is then closed and cleared as well.
		if (secondaryChannel != null) {
			disconnectChannel(secondaryChannel, selector);
			secondaryChannel = null;
		}
		
		if (primaryChannel != null) {
			disconnectChannel(primaryChannel, selector);
			primaryChannel = null;
		}
		
		if (currentChannel != null) {
			currentChannel = null;
		}		
	}
	
	/**
	 * Closes the either the primary or secondary channel.
	 *
	 * @param primary the primary
	 * @param selector the selector
	 */
	void closeChannel(boolean primary, Selector selector) {
		
		TransportChannel channel = getChannel(primary);
		
		// The slot keeps its reference to the closed channel, so isChannelOpen(primary) returns
		// false afterwards instead of the slot being emptied.
		if (channel != null) {
			disconnectChannel(channel, selector);
		}		
	}
	
	/**
	 * Writes a buffer to the channel. If the channel writes no bytes, the failure is logged
	 * and writing stops.
	 *
	 * @param buffer the buffer to write.
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	void write(ByteBuffer buffer) throws IOException {
		
		if (currentChannel == null) {
			throw new IOException("No working channel for " + this.toString());
		}
		
		if (!currentChannel.isConnected()) {
			throw new IOException("The channel " + currentChannel + " is not connected");
		}
		

		
		int bytesSent;
		
		
		int bytesToSend = buffer.remaining();
		
		
		// until the buffer is empty continue to write
		while (buffer.hasRemaining()) {

			try {
				bytesSent = ChannelAccessor.writeFrom(currentChannel, buffer);
			} catch (IOException e) {
				LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_SEND_BUFFER, currentChannel, buffer, e);
					throw e;
			}

			LoggingUtils.log(logger, Level.FINEST, LoggingEnum.BYTES_SENT, bytesSent, currentChannel, null);
		
			// A zero-byte write ends the loop with bytes still in the buffer and throws nothing.
			// The caller can detect this only through buffer.remaining().
			if (bytesSent == 0) {
				
					LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_SEND_BUFFER, currentChannel, buffer, null);
							
				break;
			}
		}
	}
	
	/**
	 * Returns true if the requested channel is open.
	 *
	 * @param primary the primary
	 * @return true, if is channel open
	 */
	boolean isChannelOpen(boolean primary) {
		
		TransportChannel channel = getChannel(primary);
		
		return (channel != null && channel.isOpen());
	}
	
	/**
	 * Returns whether or not the channel is primary.
	 *
	 * @param channel The channel to check.
	 * @return true, if is primary
	 */
	boolean isPrimary(TransportChannel channel) {
		return channel == primaryChannel;
	}
	
	/**
	 * Returns true if the current channel is the primary channel.
	 *
	 * @return true, if is current primary
	 */
	boolean isCurrentPrimary() {
		return currentChannel == primaryChannel;
	}
	
	/**
	 * Returns true if the current channel is open.
	 *
	 * @return true, if is open
	 */
	boolean isOpen() {
		if (currentChannel == null) {
			return false;
		}
		
		return currentChannel.isOpen();
	}
	
	/**
	 * Disconnect the given channel. Also set the current channel to be the other channel if it is open.
	 *
	 * @param channel the channel to disconnect.
	 */
	private void disconnectChannel(TransportChannel channel, Selector selector) {
		
		// The selection key is cancelled before the channel is closed, so this selector stops
		// reporting the channel.
		SelectionKey key = ChannelAccessor.getChannel(channel).keyFor(selector);
		
		if (key != null) {
			key.cancel();
		}
		
		ChannelAccessor.closeChannel(channel, false);		
		
		// set the current channel
		if (currentChannel == channel) {
			
			// Current moves to the other channel only if that channel is open; otherwise it keeps
			// pointing at the closed channel.
			if (currentChannel == secondaryChannel) {
				if (primaryChannel != null && primaryChannel.isOpen()) {
					currentChannel = primaryChannel;
				}
				
			} else if (currentChannel == primaryChannel) {
				if (secondaryChannel != null && secondaryChannel.isOpen()) {
					currentChannel = secondaryChannel;
				}
			}
		}
		
	}
		
}
