/*
 * Association-change notification whose constructor ignores its state argument and always passes
 * State.SCTP_CANT_STR_ASSOC to the parent, forwarding every other value unchanged.
 */
package com.zennetec.openblox.core.transport.sctp;

public class AssociationCantStartNotification extends SCTPNotificationAssociationChange {
		
	AssociationCantStartNotification(final short flags, final short streamNumber, final short error, final short state, 
			final short outboundStreams, final short inboundstreams, final short pad, final long id) {
		super(flags, streamNumber, error, SCTPNotificationAssociationChange.State.SCTP_CANT_STR_ASSOC, outboundStreams, inboundstreams, pad, id);
	}

}
