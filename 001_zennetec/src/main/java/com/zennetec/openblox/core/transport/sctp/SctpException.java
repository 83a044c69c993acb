package com.zennetec.openblox.core.transport.sctp;

/**
 * This class is for SCTP related exceptions.
 * 
 */

public class SctpException extends Exception {
	/**
	 * The reason becomes the message returned by getMessage().
	 */
	public SctpException(String reason) {
		super(reason);
	}
}
