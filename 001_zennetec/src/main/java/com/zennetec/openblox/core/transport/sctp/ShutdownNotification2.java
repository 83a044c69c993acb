/*
 * Shutdown event notification: fixed type SCTP_SHUTDOWN_EVENT plus the raw association id wrapped
 * in AssociationId.
 */
package com.zennetec.openblox.core.transport.sctp;

public class ShutdownNotification2 extends SCTPNotification {

	public final AssociationId associationId;

	ShutdownNotification2(short flags, long shutdown_assoc_id) {
		super(flags, SCTPNotification.Type.SCTP_SHUTDOWN_EVENT);
		associationId = new AssociationId(shutdown_assoc_id);
		
	}

}
