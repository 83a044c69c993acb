/*
 * Notification of type SCTP_ADAPTATION_INDICATION that keeps the raw indication int and wraps the
 * long association id in AssociationId.
 */
package com.zennetec.openblox.core.transport.sctp;

public class AdaptationIndicationNotification extends SCTPNotification {

	public final int indication;
	public final AssociationId associationId;

	AdaptationIndicationNotification(short flags, int indication, long assoc_id) {
		super(flags, SCTPNotification.Type.SCTP_ADAPTATION_INDICATION);

		this.indication = indication;
		this.associationId = new AssociationId(assoc_id);
	}

}
