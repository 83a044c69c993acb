package com.zennetec.openblox.core.transport.sctp;

import java.net.InetSocketAddress;

/**
 * Where and how SctpSocket2.sendMessage sends one message.
 */
public class SendParameters {
	public AssociationId associationId = AssociationId.DEFAULT;
	/** Null sends to the primary address of the association. */
	public InetSocketAddress destination;
	public int streamNumber;
	public short protocolId;
	public int streamSequenceNumber;
	public int timeToLive;
	public int maxRetransmit;
	public int ppid;
	public byte flags;
}
