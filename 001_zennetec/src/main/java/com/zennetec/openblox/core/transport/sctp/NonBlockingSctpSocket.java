/*
 * Socket that always starts in non-blocking mode by passing false to SctpSocket2; duplicate
 * returns whatever native ds produces.
 */
package com.zennetec.openblox.core.transport.sctp;

import java.net.SocketException;

public class NonBlockingSctpSocket extends SctpSocket2 {

	public NonBlockingSctpSocket() throws SocketException {
		
		super(false);
	}
	
	public NonBlockingSctpSocket duplicate() throws SocketException {
		return ds();
	}	
	
	private native NonBlockingSctpSocket ds() throws SocketException;
}
