/*
 * Partial-delivery notification that passes its first short and a fixed type to SCTPNotification,
 * keeping the indication and the wrapped association id.
 */
package com.zennetec.openblox.core.transport.sctp;

public class PartialDeliveryNotification extends SCTPNotification {

	public final int indication;
	public final AssociationId associationId;

	PartialDeliveryNotification(short streamNumber, int indication, long assoc_id) {
		super(streamNumber, Type.SCTP_PARTIAL_DELIVERY_EVENT);
		this.indication = indication;
		this.associationId = new AssociationId(assoc_id);
	}

}
