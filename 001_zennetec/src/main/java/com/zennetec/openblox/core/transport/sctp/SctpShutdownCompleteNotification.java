package com.zennetec.openblox.core.transport.sctp;

public class SctpShutdownCompleteNotification extends SCTPNotificationAssociationChange {

	/**
	 * The length argument is dropped, and the state is always SCTP_SHUTDOWN_COMP. The other fields
	 * pass through unchanged.
	 */
	SctpShutdownCompleteNotification(short flags, short reserved, short error, short length,
			short outboundStreams, short inboundStreams, short assocInfo, long assocId) {
		super(flags, reserved, error, SCTPNotificationAssociationChange.State.SCTP_SHUTDOWN_COMP,
				outboundStreams, inboundStreams, assocInfo, assocId);
	}
}
