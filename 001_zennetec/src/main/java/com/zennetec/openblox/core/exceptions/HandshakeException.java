package com.zennetec.openblox.core.exceptions;

/**
 * Unchecked, so callers need not declare it. The four constructors mirror RuntimeException for
 * message and cause.
 */
public class HandshakeException extends RuntimeException {

	/**
	 * Creates a new instance of the {@code HandshakeException} class.
	 *
	 */
	public HandshakeException() {
		super();
	}

	/**
	 * Creates a new instance of the {@code HandshakeException} class.
	 *
	 */
	public HandshakeException(Throwable cause) {
		super(cause);
	}

	/**
	 * Creates a new instance of the {@code HandshakeException} class.
	 *
	 */
	public HandshakeException(String message) {
		super(message);
	}

	/**
	 * Creates a new instance of the {@code HandshakeException} class.
	 *
	 */
	public HandshakeException(String message, Throwable cause) {
		super(message, cause);
	}
}
