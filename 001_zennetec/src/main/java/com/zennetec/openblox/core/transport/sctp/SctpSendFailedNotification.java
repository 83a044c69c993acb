package com.zennetec.openblox.core.transport.sctp;

/**
 * Carries the stream number, association settings and data given for a failed send. The array is
 * stored by reference.
 */
public class SctpSendFailedNotification extends SCTPNotification {

	public final int streamNumber;
	public final SctpAssociationSettings settings;
	public final byte[] data;

	SctpSendFailedNotification(short flags, int streamNumber, SctpAssociationSettings settings, byte[] data) {
		super(flags, Type.SCTP_SEND_FAILED);
		this.streamNumber = streamNumber;
		this.settings = settings;
		this.data = data;
	}
}
