/*
 * Association-change notification fixed to State.SCTP_COMM_UP; its state argument is discarded and
 * all other values pass straight to the parent constructor.
 */
package com.zennetec.openblox.core.transport.sctp;

public class AssociationCommUpNotification extends SCTPNotificationAssociationChange {


	AssociationCommUpNotification(final short flags, final short streamNumber, final short error, final short state, 
			final short outboundStreams, final short inboundstreams, final short pad, final long id) {
		super(flags, streamNumber, error, SCTPNotificationAssociationChange.State.SCTP_COMM_UP, outboundStreams, inboundstreams, pad, id);
	}
}
