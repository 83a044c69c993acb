/*
 * Mutable holder for the tuning values of one SCTP association: stream counts, retransmit limit,
 * retransmission-timeout bounds, SACK delay, heartbeat interval and a state value. A new instance
 * starts with every number at zero and state at AssociationId.DEFAULT.
 */
package com.zennetec.openblox.core.transport.sctp;

/**
 * This is a class for attributes common to SCTP associations.
 * 
 */

public class SctpAssociationSettings {
	public short maxInboundStreams;
	public short maxOutboundStreams;
	public short maxRetransmits;
	public int rtoInitial;
	public int rtoMin;
	public int rtoMax;
	public int sackTimeout;
	public int heartbeatInterval;
	public AssociationId state;

	/**
	 * Single-bit masks with the values 1, 2, 4, 8 and 16, meant to be OR-ed into a short flags
	 * word; for example FLAG_1 | FLAG_4 gives 5.
	 */
	public static final short FLAG_1 = 0x0001;
	public static final short FLAG_2 = 0x0002;
	public static final short FLAG_4 = 0x0004;
	public static final short FLAG_8 = 0x0008;
	public static final short FLAG_16 = 0x0010;

	public SctpAssociationSettings() {
		maxInboundStreams = 0;
		maxOutboundStreams = 0;
		maxRetransmits = 0;
		rtoInitial = 0;
		rtoMin = 0;
		rtoMax = 0;
		sackTimeout = 0;
		heartbeatInterval = 0;
		state = AssociationId.DEFAULT;
	}

	/**
	 * Copy constructor.
	 */

	public SctpAssociationSettings(SctpAssociationSettings settings) {
		// Each field is assigned on its own, so later changes to one object's fields never show up
		// in the other.
		maxInboundStreams = settings.maxInboundStreams;
		maxOutboundStreams = settings.maxOutboundStreams;
		maxRetransmits = settings.maxRetransmits;
		rtoInitial = settings.rtoInitial;
		rtoMin = settings.rtoMin;
		rtoMax = settings.rtoMax;
		sackTimeout = settings.sackTimeout;
		heartbeatInterval = settings.heartbeatInterval;
		state = settings.state;
	}
}
