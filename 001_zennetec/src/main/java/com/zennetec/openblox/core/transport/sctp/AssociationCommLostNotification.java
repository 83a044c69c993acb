/*
 * Association-change notification fixed to State.SCTP_COMM_LOST: the constructor drops its state
 * parameter and forwards the remaining values to the parent unchanged.
 */
package com.zennetec.openblox.core.transport.sctp;

public class AssociationCommLostNotification extends SCTPNotificationAssociationChange {

	AssociationCommLostNotification(final short flags, final short streamNumber, final short error, final short state, final short outboundStreams,
							final short inboundStreams, final short pad, final long id) {
		super(flags, streamNumber, error, SCTPNotificationAssociationChange.State.SCTP_COMM_LOST, outboundStreams, inboundStreams, pad, id);

	}

}
