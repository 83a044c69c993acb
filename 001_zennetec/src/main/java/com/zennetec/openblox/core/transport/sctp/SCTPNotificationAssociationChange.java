/*
 * Carries the fields of an SCTP association change notification as public final values, with the
 * notification type fixed to SCTP_ASSOC_CHANGE; the pad argument is not stored.
 */
package com.zennetec.openblox.core.transport.sctp;

/**
 * A change of an association's state, as reported by the SCTP socket.
 */
public abstract class SCTPNotificationAssociationChange extends SCTPNotification {

	public static enum State {
		SCTP_COMM_UP,
		SCTP_COMM_LOST,
		SCTP_RESTART,
		SCTP_SHUTDOWN_COMP,
		SCTP_CANT_STR_ASSOC
	}

	public final short streamNumber;
	public final short error;
	public final State state;
	public final short outboundStreams;
	public final short inboundStreams;
	public final AssociationId associationId;

	protected SCTPNotificationAssociationChange(short flags, short streamNumber, short error, State state,
			short outboundStreams, short inboundStreams, short pad, long assocId) {
		super(flags, SCTPNotification.Type.SCTP_ASSOC_CHANGE);
		this.streamNumber = streamNumber;
		this.error = error;
		this.state = state;
		this.outboundStreams = outboundStreams;
		this.inboundStreams = inboundStreams;
		// Wrapping the raw id lets associations be compared with AssociationId.equals, which
		// compares only the number.
		this.associationId = new AssociationId(assocId);
	}
}
