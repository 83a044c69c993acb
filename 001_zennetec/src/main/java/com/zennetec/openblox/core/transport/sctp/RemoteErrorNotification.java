/*
 * Notification of type SCTP_REMOTE_ERROR holding the peer's short error code and the association
 * id wrapped in AssociationId.
 */
package com.zennetec.openblox.core.transport.sctp;

public class RemoteErrorNotification extends SCTPNotification {

	public final short remoteErrorCode;
	public final AssociationId associationId;


	RemoteErrorNotification(short flags, short remoteErrorCode, long assoc_id) {
		super(flags, SCTPNotification.Type.SCTP_REMOTE_ERROR);
		this.remoteErrorCode = remoteErrorCode;
		this.associationId = new AssociationId(assoc_id);
	}

}
