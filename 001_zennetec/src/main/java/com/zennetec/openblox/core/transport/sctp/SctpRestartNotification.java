/*
 * Association-change notification whose state is always SCTP_RESTART; flags, reserved, error,
 * stream counts, association info and id go to the parent constructor.
 */
package com.zennetec.openblox.core.transport.sctp;

public class SctpRestartNotification extends SCTPNotificationAssociationChange {

	SctpRestartNotification(short flags, short reserved, short error, short length,
			short outboundStreams, short inboundStreams, short assocInfo, long assocId) {
		super(flags, reserved, error, SCTPNotificationAssociationChange.State.SCTP_RESTART,
				outboundStreams, inboundStreams, assocInfo, assocId);
	}
}
