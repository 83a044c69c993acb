/*
 * Splits a received byte buffer into length-prefixed frames. handleInput takes the buffer's
 * position as the count of received bytes and asks the subclass's readMessageLength for the length
 * of each frame at a running offset. It records each complete frame's start on the wrapper and
 * steps past it. A length outside the minimum–maximum range rejects the whole buffer. A tail too
 * short for a length field, or for the frame it announces, is copied out and given to
 * processMessage. init sets the maximum and ties it to the ReadBufferSize setting, while
 * ReadStatistics counts buffers, frames, bytes and split frames for getStatisticRecords.
 */
package com.zennetec.openblox.core.coding;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.transport.ChannelPeer;
import com.zennetec.openblox.core.transport.InputHandler;
import com.zennetec.openblox.core.transport.Stack;
import com.zennetec.openblox.core.transport.io.TransportChannel;
import com.zennetec.openblox.core.utils.buffer.ByteBufferWrapper;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.statistic.StatisticEnum;
import com.zennetec.openblox.core.utils.statistic.StatisticRecord;

import java.nio.ByteBuffer;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractFrameDecoder implements InputHandler {

	private final static Logger logger = Logger.getLogger(AbstractFrameDecoder.class.getName());

	protected ChannelPeer peer;

	/**
	 * Upper bound on a frame length. It holds 0 until init sets Integer.MAX_VALUE, so before init
	 * handleInput rejects every positive length; later ReadBufferSize changes replace it.
	 */
	protected int maxMessageLength;
	/**
	 * Smallest valid frame length, and also the number of bytes that must remain at an offset
	 * before readMessageLength may be called there.
	 */
	protected final int minMessageLength;

	private ReadStatistics statistics;

	protected AbstractFrameDecoder(ChannelPeer peer,
			int minMessageLength) {
		super();
		this.peer = peer;
		this.minMessageLength = minMessageLength;

		this.statistics = new ReadStatistics(peer);
	}

	/**
	 * Returns the length of the frame starting at position in cb, counting the whole frame, since
	 * handleInput advances its offset by exactly this value.
	 */
	protected abstract int readMessageLength(ByteBuffer cb, int position);

	/**
	 * Receives bytes copied out of the buffer; handleInput calls it only with the unfinished tail
	 * at the end of the data.
	 */
	protected abstract void processMessage(TransportChannel channel, byte[] message);



	/**
	 * Expects the buffer in write mode, its position being the number of received bytes. Returns
	 * false as soon as a frame announces a length outside [minMessageLength, maxMessageLength],
	 * before any tail is handed on; otherwise returns true. Example: 10 bytes, minimum 4, first
	 * frame length 6: the offset goes from 0 to 6; at 6 the four remaining bytes allow a length
	 * read, and if that length is 8 the four bytes from position 6 become the tail.
	 */
	public boolean handleInput(ByteBufferWrapper wrapper, TransportChannel channel) {
		ByteBuffer cb = wrapper.getBuffer();
		int byteCount = cb.position();

		byte[] slipped = null;

		statistics.countBuffer();
		statistics.addReceivedBytes(byteCount);

		// maxReceivedBytes keeps the largest buffer seen since the last getStatisticRecords call,
		// which zeroes it.
		if (byteCount > statistics.getMaxReceivedBytes()) {
		  statistics.setMaxReceivedBytes(byteCount);
		}
		int offset = 0;
		while (byteCount > offset) {

			if (offset + minMessageLength > byteCount) { //not enough data to read message length
				int length = byteCount - offset;
				slipped = new byte[length];
				// byteCount - length equals offset, so the copy runs from the first byte of the
				// cut frame to the end of the data.
				cb.position(byteCount - length);
				cb.get(slipped, 0, length);
				break;
			}

			int messageLength = readMessageLength(cb, offset);

			// A rejected buffer leaves its received-bytes count at the full byte count, since the
			// tail adjustment below is never reached.
			if (messageLength > maxMessageLength || messageLength < minMessageLength) {
				LoggingUtils.warning(logger, "Received command with invalid length " + messageLength + " maxMessageLength=" + maxMessageLength + " " + peer);
				return false;
			}			

			// The frame runs past the received data, so everything from offset on is kept as the
			// tail, as in the short-header case above.
			if (messageLength > byteCount - offset) {
				int length = byteCount - offset;
				slipped = new byte[length];
				cb.position(byteCount - length);
				cb.get(slipped, 0, length);
				break;
			} else

				statistics.countMessage();
			// Reached for every complete frame, because the else above governs only the counting
			// line; only frames lying wholly inside the buffer get an offset recorded.
			wrapper.addOffset(offset);

			offset += messageLength;

		} //while offset			

		// The tail's bytes are subtracted from receivedBytes, so for an accepted buffer that
		// counter covers complete frames only.
		if (slipped != null) {
			processMessage(channel, slipped);

			statistics.countDividedMessage();
			statistics.addSlippedBytes(slipped.length);
			statistics.removeReceivedBytes(slipped.length);
		}

		return true;
	}


	/**
	 * Must run before handleInput, as it lifts the maximum from 0 to Integer.MAX_VALUE. The
	 * current ReadBufferSize value is not read here; only later changes on a MutableConfiguration
	 * reach the maximum through MaxLengthListener, and a plain Configuration leaves it unlimited.
	 */
	public void init(Configuration configuration) {
		maxMessageLength = Integer.MAX_VALUE;
		if (MutableConfiguration.class.isInstance(configuration)) {
			((MutableConfiguration) configuration).addConfigurationChangedListener(Parameter.ReadBufferSize, new MaxLengthListener(this));
		}
		LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.INITIATE, this, null);
	}


	/**
	 * Each call also resets the maximum-buffer figure inside ReadStatistics.
	 */
	public Set<StatisticRecord> getStatisticRecords() {		
	  return this.statistics.getStatisticRecords();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " M:" + maxMessageLength;
	}

	public String getName() {
		return toString();
	}

	/**
	 * Takes each new ReadBufferSize value as the frame maximum; a non-numeric value makes
	 * Integer.parseInt throw NumberFormatException out of elementChanged.
	 */
	private class MaxLengthListener implements ConfigurationChangedListener {
		private final AbstractFrameDecoder owner;

		MaxLengthListener(AbstractFrameDecoder owner) {
			this.owner = owner;
		}

		public boolean elementChanged(String oldValue, String newValue) {
			owner.maxMessageLength = Integer.parseInt(newValue);
			return true;
		}
	}	

	/**
	 * Per-peer counters held in AtomicLongs. Updates happen only while Stack.statisticCounting is
	 * true, and each counting method returns 0 when counting is off.
	 */
	class ReadStatistics {
	  private ChannelPeer owner;
    AtomicLong receivedBuffers = new AtomicLong(0);
    AtomicLong receivedMessages = new AtomicLong(0);
    AtomicLong dividedMessages = new AtomicLong(0);
    AtomicLong receivedBytes = new AtomicLong(0);
    AtomicLong slippedBytes = new AtomicLong(0);
    AtomicLong maxReceivedBytes = new AtomicLong(0);  
    
    public ReadStatistics(ChannelPeer owner) {
      this.owner = owner;
    }
    
    /**
     * Builds the records in a fixed insertion order, then zeroes maxReceivedBytes, so that figure
     * covers the interval since the previous call while the other counters keep growing.
     */
    Set<StatisticRecord> getStatisticRecords() {
      Set<StatisticRecord> result = new LinkedHashSet<StatisticRecord>();
      
      result.add(new StatisticRecord(StatisticEnum.PeerReceivedBuffers, receivedBuffers.get(), owner));
      result.add(new StatisticRecord(StatisticEnum.PeerReceivedMessages, receivedMessages.get(), owner));
      result.add(new StatisticRecord(StatisticEnum.PeerDividedMessages, dividedMessages.get(), owner));
      result.add(new StatisticRecord(StatisticEnum.PeerReceivedBytes, receivedBytes.get(), owner));
      result.add(new StatisticRecord(StatisticEnum.PeerSlippedBytes, slippedBytes.get(), owner));    
      result.add(new StatisticRecord(StatisticEnum.ReceivedBytesMaximum, maxReceivedBytes.get(), owner)); 
      maxReceivedBytes.set(0L);      
      return result;
    }
    
    
    long countBuffer() {
      if (true == Stack.statisticCounting) {
        return receivedBuffers.incrementAndGet();
      }
      
      return 0L;
    }
    
    long countMessage() {
      if (true == Stack.statisticCounting) {      
        return receivedMessages.incrementAndGet();
      }
      
      return 0L;
    }
    
    long countDividedMessage() {
      if (true == Stack.statisticCounting) {
        return dividedMessages.incrementAndGet();
      }
      
      return 0L;
    }
    
    public long getReceivedBytes() {
      return receivedBytes.get();
    }

    public long addSlippedBytes(long slippedBytes) {
      if (true == Stack.statisticCounting) {      
        return this.slippedBytes.addAndGet(slippedBytes);
      }
      
      return 0L;
    }

    public long addReceivedBytes(long receivedBytes) {
      if (true == Stack.statisticCounting) {
        return this.receivedBytes.addAndGet(receivedBytes);
      }
      
      return 0L;
    }
    
    public long removeReceivedBytes(long receivedBytes) {
      if (true == Stack.statisticCounting) {      
        return this.receivedBytes.addAndGet(-receivedBytes);
      }
      
      return 0L;
    }
    
    public long getMaxReceivedBytes() {
      return maxReceivedBytes.get();
    }

    public void setMaxReceivedBytes(long maxReceivedBytes) {
      if (true == Stack.statisticCounting) {      
        this.maxReceivedBytes.set(maxReceivedBytes);
      }
    }     
	}
}
