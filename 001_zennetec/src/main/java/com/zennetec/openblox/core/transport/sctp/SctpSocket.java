package com.zennetec.openblox.core.transport.sctp;

import java.net.SocketException;

public class SctpSocket extends SctpSocket2 {

	/**
	 * Always passes true to the SctpSocket2 constructor.
	 */
	public SctpSocket() throws SocketException {
		super(true);
	}
}
