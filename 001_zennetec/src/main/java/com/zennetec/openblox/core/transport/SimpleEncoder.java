/*
 * A CodingHandler that does no coding: encode and decode both return false, and it produces no
 * statistics.
 */
package com.zennetec.openblox.core.transport;

import com.zennetec.openblox.core.transport.io.Frame;
import com.zennetec.openblox.core.utils.buffer.ByteBufferWrapper;
import com.zennetec.openblox.core.utils.statistic.StatisticRecord;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class SimpleEncoder extends CodingHandler
{

	public SimpleEncoder(final ChannelPeer connection)
	{
		super(connection);
	}

	@Override
	public boolean encode(Frame frame) throws IOException
	{
		return false;
	}

	@Override
	public boolean decode(ByteBufferWrapper buffer)
	{
		// A false result tells AbstractTransportPeer.receive that the buffer was not consumed, so
		// it continues to the input handler.
		return false;
	}

	public Set<StatisticRecord> getStatisticRecords()
	{
		return new HashSet<StatisticRecord>();
	}

	@Override
	public String toString()
	{
		return "Simple Encoder " + peer.toString();
	}

}
