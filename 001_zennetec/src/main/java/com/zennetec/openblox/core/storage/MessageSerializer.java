/*
 * Turns Diameter messages and single AVPs into byte buffers for storage, and turns those buffers
 * back into messages and AVPs. Each message record holds the encoded message, then an 8-byte
 * timestamp, a 1-byte failover flag, and the destination and origin host names, each written as a
 * 4-byte length followed by its bytes. An answer record is followed directly by the record of its
 * request. The write methods build records with encodeMessage and return flipped buffers. The read
 * methods call decodeMessage, which looks up host names in the stack's network peer table and, for
 * answers, decodes the trailing request and links it. The codec, AVP factory, network and buffer
 * pool all come from the stack passed to the constructor.
 */
package com.zennetec.openblox.core.storage;

import com.zennetec.CoreFactory;
import com.zennetec.openblox.core.coding.Avp;
import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.exceptions.PeerTableMissigPeerException;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.transport.Network;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.transport.Stack;
import com.zennetec.openblox.core.transport.TransportHelper;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterAvpFactory;
import com.zennetec.openblox.diameter.coding.DiameterCodecUtils;
import com.zennetec.openblox.diameter.coding.DiameterParser;
import com.zennetec.openblox.diameter.coding.DiameterRequest;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.logging.Logger;

/**
 * Handles message encoding/decoding
 */
public class MessageSerializer
{
	private static final Logger logger = Logger.getLogger(MessageSerializer.class.getName());

	private DiameterParser diameterCodec;
	private DiameterAvpFactory avpFactory;

	private Network network;
	private BufferPool bufferPool;

	/**
	 * Byte sizes of the trailer fields: the timestamp, the failover flag and each host-name length
	 * prefix.
	 */
	private final int longSize = 8;
	private final int booleanSize = 1;
	private final int lengthSize = 4;

	public MessageSerializer(Stack stack)
	{
		diameterCodec = (DiameterParser) TransportHelper.getCodec(stack);

		if (null != diameterCodec)
		{
			// avpFactory is taken from the codec, so it stays null when the stack supplies no
			// codec; readAvp depends on it.
			avpFactory = (DiameterAvpFactory) MessageHelper.getAvpRegistry(diameterCodec);
		}

		network = TransportHelper.getNetwork(stack);
		bufferPool = TransportHelper.getBufferPool(stack);
	}

	/**
	 * Reads one record starting at absolute index 0, using only absolute gets, so the buffer's
	 * position is left alone until the answer case. When mustHaveEndpoints is true, a host name
	 * not found in the peer table throws PeerTableMissigPeerException; otherwise that peer is just
	 * left unset. A ValidationException from parsing makes the method return null.
	 */
	private Message decodeMessage(ByteBuffer buffer, boolean mustHaveEndpoints) throws PeerTableMissigPeerException, IOException
	{
		// The global protocol-error check is switched off while decoding and the saved value is
		// put back when decoding ends, however it ends.
		boolean savedCheckProtocolErrors = MessageHelper.checkProtocolErrors;
		MessageHelper.checkProtocolErrors = false;

		int currentPos = 0;

		boolean isRequest = DiameterCodecUtils.isRequest(buffer, currentPos);

		try
		{
			Message msg = CoreFactory.parseMessage(diameterCodec, buffer, currentPos, isRequest, bufferPool);

			// The parsed message's own length tells where the trailer starts; for a 100-byte
			// message the timestamp is at index 100, the flag at 108 and the destination length at
			// 109.
			currentPos += msg.getMessageLength();

			long timestamp = buffer.getLong(currentPos);
			currentPos += longSize;

			MessageHelper.setTimestamp(msg, timestamp);

			boolean isFailover = false;
			if (buffer.get(currentPos) != 0)
			{
				isFailover = true;
			}
			++currentPos;

			int destinationHostLength = buffer.getInt(currentPos);
			currentPos += lengthSize;

			// A zero length means no destination was recorded, so only the length field is
			// skipped.
			if (destinationHostLength != 0)
			{
				byte[] destinationHostBytes = new byte[destinationHostLength];
				for (int i = 0; i < destinationHostLength; i++)
				{
					destinationHostBytes[i] = buffer.get(currentPos + i);
				}
				// Decoded with the platform default charset, which matches the plain getBytes call
				// in encodeMessage.
				String peerId = new String(destinationHostBytes);
				Peer peer = network.getPeer(peerId);
				if (peer != null)
				{
					MessageHelper.setDestinationPeer(msg, peer);
				}
				else
				{
					if (mustHaveEndpoints)
					{
						throw new PeerTableMissigPeerException("Peertable missing destination peer: " + peerId);
					}//end if
				}//end else
			}//end if
			
			currentPos += destinationHostLength;

			int originHostLength = buffer.getInt(currentPos);
			currentPos += lengthSize;
			if (originHostLength != 0)
			{
				byte[] originHostBytes = new byte[originHostLength];
				for (int i = 0; i < originHostLength; i++)
				{
					originHostBytes[i] = buffer.get(currentPos + i);
				}
				String peerId = new String(originHostBytes);
				Peer peer = network.getPeer(peerId);
				if (peer != null)
				{
					MessageHelper.setOriginPeer(msg, peer);
				}
				else if(mustHaveEndpoints)
				{
					throw new PeerTableMissigPeerException("Peertable missing origin peer: " + peerId);
				}//end if
			}//end if
			
			currentPos += originHostLength;

			// An answer record is followed by the record of its request. The rest of the buffer
			// from this point is copied into a new buffer so that the recursive call can read it
			// from index 0. The nested record must decode to a request, otherwise IOException is
			// thrown. The answer's failover flag comes from the byte read above.
			if (!isRequest)
			{
				DiameterAnswer answer = (DiameterAnswer) msg;
                answer.setPerformFailover(isFailover);
				buffer.position(currentPos);
				ByteBuffer bb = ByteBuffer.allocate(buffer.capacity() - currentPos);
				bb.put(buffer);

				Message originalRequest = decodeMessage(bb, mustHaveEndpoints);
				if (DiameterRequest.class.isInstance(originalRequest))
				{
					DiameterCodecUtils.linkToRequest(answer, (DiameterRequest) originalRequest);
				}
				else
				{
					throw new IOException();
				}
			}

			return msg;
		}
		catch (ValidationException e)
		{
			return null;
		}
		finally
		{
			MessageHelper.checkProtocolErrors = savedCheckProtocolErrors;
		}
	}

	private ByteBuffer encodeMessage(Message msg, boolean failedover)
	{
		// Message length plus 8 + 4 + 4 + 1 trailer bytes; for example, a 100-byte message with
		// host names of 5 and 7 bytes needs 100 + 17 + 12 = 129 bytes.
		int bufferLength = msg.getMessageLength() + longSize + lengthSize + lengthSize + booleanSize;

		String destinationName = null;
		byte[] destinationNameBytes = null;
		int destinationNameLength = 0;

		// Any exception while getting the destination host, for example when no peer is set,
		// leaves the name null and the length 0, so only a zero length is written.
		try
		{
			destinationName = MessageHelper.getDestinationPeer(msg).getHost();
			destinationNameBytes = destinationName.getBytes();
			destinationNameLength = destinationNameBytes.length;
		}
		catch (Exception e)
		{
		}

		String originName = null;
		byte[] originNameBytes = null;
		int originNameLength = 0;

		try
		{
			originName = MessageHelper.getOriginPeer(msg).getHost();
			originNameBytes = originName.getBytes();
			originNameLength = originNameBytes.length;
		}
		catch (Exception e)
		{}

		bufferLength += destinationNameLength + originNameLength;

		ByteBuffer bb = ByteBuffer.allocate(bufferLength);
		// Fields are written in the order decodeMessage reads them; the buffer is returned
		// unflipped, with its position at the end.
		MessageHelper.write(msg, bb);

		// put the time stamp
		bb.putLong(MessageHelper.getTimestamp(msg));

		// One flag byte: 1 for failed over, 0 otherwise; decodeMessage treats any nonzero byte as
		// true.
		if (failedover)
		{
			bb.put((byte)1);
		}
		else
		{
			bb.put((byte)0);
		}

		if (destinationName == null)
		{
			bb.putInt(0);
		}
		else
		{
			bb.putInt(destinationNameLength);
			bb.put(destinationNameBytes);
		}

		if (originName == null)
		{
			bb.putInt(0);
		}
		else
		{
			bb.putInt(originNameLength);
			bb.put(originNameBytes);
		}

		return bb;
	}

	/**
	 * Decodes leniently, then replaces both recorded peers with the ones given, so the stored host
	 * names do not decide the result. A PeerTableMissigPeerException leads to a null return; any
	 * other failure becomes an IOException that carries only the original message text.
	 */
	public Message readMessage(ByteBuffer bb, Peer destination, Peer origin) throws IOException
	{
		Message result = null;

		try
		{
			result = decodeMessage(bb, false);
			MessageHelper.setDestinationPeer(result, destination);
			MessageHelper.setOriginPeer(result, origin);
		}
		catch (PeerTableMissigPeerException e) {}
		catch (Throwable e)
		{
			throw new IOException(e.getMessage());
		}

		return result;
	}

	/**
	 * For an incoming connection the recorded destination must have been found in the peer table,
	 * and the connection's peer becomes the origin. For an outgoing connection the recorded origin
	 * must be present, and the peer becomes the destination.
	 */
	public Message readMessage(ByteBuffer bb, Peer peer, boolean incomingConnection) throws IOException, PeerTableMissigPeerException
	{
		Message result = null;

		try
		{
			result = decodeMessage(bb, false);
			if (incomingConnection)
			{
				if (MessageHelper.getDestinationPeer(result) == null)
				{
					throw new PeerTableMissigPeerException("Peertable missing destination peer. ");
				}
				MessageHelper.setOriginPeer(result, peer);
			}
			else
			{
				if (MessageHelper.getOriginPeer(result) == null)
				{
					throw new PeerTableMissigPeerException("Peertable missing origin peer. ");
				}
				MessageHelper.setDestinationPeer(result, peer);
			}
		}
		catch (PeerTableMissigPeerException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			throw new IOException(e.getMessage());
		}

		return result;
	}

	/**
	 * Strict decode: each recorded host name must be in the peer table, otherwise the
	 * PeerTableMissigPeerException is rethrown unchanged.
	 */
	public Message readMessage(ByteBuffer bb) throws PeerTableMissigPeerException, IOException
	{
		Message result = null;

		try
		{
			result = decodeMessage(bb, true);
		}
		catch (PeerTableMissigPeerException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			throw new IOException(e.getMessage());
		}

		return result;
	}

	/**
	 * Chooses the overload by runtime type; a message that is neither an answer nor a request
	 * gives null.
	 */
	public ByteBuffer writeMessage(Message msg) throws IOException
	{
		try
		{
			ByteBuffer result = null;

			if (DiameterAnswer.class.isInstance(msg))
			{
				result = writeMessage((DiameterAnswer) msg);
			}
			else if (DiameterRequest.class.isInstance(msg))
			{
				result = writeMessage((DiameterRequest) msg);
			}

			return result;
		}
		catch (Throwable e)
		{
			throw new IOException(e.getMessage());
		}
	}

	public ByteBuffer writeMessage(DiameterAnswer answer) throws IOException
	{
		try
		{
			// The answer record, with its failover flag, is followed by its request's record with
			// the flag 0, which is the layout decodeMessage expects. Both parts are flipped before
			// copying so that exactly their written bytes go in, and the result is flipped so it
			// is ready to read.
			ByteBuffer answerContent = encodeMessage(answer, answer.isPerformFailover());
			ByteBuffer requestContent = encodeMessage(answer.getRequest(), false);

			answerContent.flip();
			requestContent.flip();

			ByteBuffer bb = ByteBuffer.allocate(answerContent.remaining() + requestContent.remaining());

			bb.put(answerContent);
			bb.put(requestContent);

			bb.flip();
			return bb;
		}
		catch (Throwable e)
		{
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * Same record format as the request part of an answer, with the failover flag always 0.
	 */
	public ByteBuffer writeMessage(DiameterRequest request) throws IOException
	{
		try
		{
			ByteBuffer bb = encodeMessage(request, false);
			bb.flip();
			return bb;
		}
		catch (Throwable e)
		{
			throw new IOException(e.getMessage());
		}
	}

	public Avp readAvp(ByteBuffer bb)
	{
		// Expects the buffer as writeAvp returns it, not yet flipped. It starts with the 8-byte
		// key code written there, and only the first AVP of the decoded set is returned.
		bb.flip();
		long keyCode = bb.getLong();

		int setPos = bb.position();
		int length = bb.limit() - setPos;

		return DiameterCodecUtils.createAvpSet(avpFactory, bb, setPos, length, keyCode).getAvps().get(0);
	}

	/**
	 * Only Diameter AVPs are encoded; any other AVP gives null.
	 */
	public ByteBuffer writeAvp(Avp avp)
	{
		ByteBuffer result = null;

		if (DiameterAvp.class.isInstance(avp))
		{
			result = writeAvp((DiameterAvp) avp);
		}

		return result;
	}

	public ByteBuffer writeAvp(DiameterAvp avp)
	{
		// The layout is the AVP's 8-byte key code (its application id), then the AVP and its
		// padding. The buffer is returned unflipped.
		long keyCode = DiameterCodecUtils.getAvpKeyCode(avp);

		int avpLength = MessageHelper.getAvpLength(avp);
		// If the padding follows Diameter's 4-byte alignment, a 13-byte AVP gets 3 padding bytes,
		// for a total of 8 + 13 + 3 = 24 bytes.
		int paddingLength = DiameterCodecUtils.getPaddingLength(avpLength);

		ByteBuffer result = ByteBuffer.allocate(longSize + avpLength + paddingLength);
		result.putLong(keyCode);

		avp.write(result);

		return result;
	}
}
