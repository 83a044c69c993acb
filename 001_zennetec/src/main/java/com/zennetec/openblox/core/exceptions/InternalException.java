package com.zennetec.openblox.core.exceptions;

/**
 * A checked exception with a message only. No constructor takes a cause.
 */
public class InternalException extends Exception {
	/**
	 * Creates a new instance of the {@code InternalException} class.
	 *
	 */
	public InternalException(String message) {
		super(message);
	}
}
