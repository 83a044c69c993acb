package com.zennetec.openblox.core.transport.sctp;

/**
 * This abstract class is a base class for all possible notifications carried in
 * an SCTP message.
 * 
 */

public abstract class SCTPNotification extends SctpMessage {

	/**
	 * An enumeration of different notification types.
	 */

	public static enum Type {
		/**
		 * Each subclass passes one of these constants to the constructor, so the type is fixed per
		 * class.
		 */
		SCTP_ASSOC_CHANGE,
		SCTP_PEER_ADDR_CHANGE,
		SCTP_REMOTE_ERROR,
		SCTP_SEND_FAILED,
		SCTP_SHUTDOWN_EVENT,
		SCTP_ADAPTATION_INDICATION,
		SCTP_PARTIAL_DELIVERY_EVENT
	};

	public final short flags;
	public final Type type;

	protected SCTPNotification(short flags, Type type) {
		this.flags = flags;
		this.type = type;
	}
}
