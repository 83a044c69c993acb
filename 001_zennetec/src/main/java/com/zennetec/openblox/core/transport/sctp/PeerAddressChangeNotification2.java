/*
 * Notification of a peer address change built from raw values: the address bytes and port become
 * one InetSocketAddress, while status and error codes are stored as given.
 */
package com.zennetec.openblox.core.transport.sctp;

import java.net.InetAddress;
import java.net.InetSocketAddress;

public class PeerAddressChangeNotification2 extends SCTPNotification {


	public static final int PEER_ADDR_STATE_1 = 1;
	public static final int PEER_ADDR_STATE_2 = 2;
	public static final int PEER_ADDR_STATE_3 = 3;
	public static final int PEER_ADDR_STATE_4 = 4;
	public static final int PEER_ADDR_STATE_5 = 5;
	public static final int PEER_ADDR_STATE_6 = 6;



	AssociationId associationId;

	public final InetSocketAddress remoteAddress;

	public final int pathStatus;
	public final int pathError;

	PeerAddressChangeNotification2(short flags,
								   byte[] addressValue,
								   int port,
								   int addressState,
								   int error,
								   long assocId) throws Exception {

		super(flags, SCTPNotification.Type.SCTP_PEER_ADDR_CHANGE);

		// getByAddress accepts only 4- or 16-byte arrays; any other length throws
		// UnknownHostException, which leaves through the constructor's throws Exception.
		final InetAddress address = InetAddress.getByAddress(addressValue);
		remoteAddress = new InetSocketAddress(address, port);
		pathStatus = addressState;
		pathError = error;
		associationId = new AssociationId(assocId);
	}

}
