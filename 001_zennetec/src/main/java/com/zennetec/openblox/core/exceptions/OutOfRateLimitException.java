package com.zennetec.openblox.core.exceptions;

import com.zennetec.openblox.core.coding.Avp;

import java.util.concurrent.RejectedExecutionException;

/**
 * Takes a plain message or a RejectedExecutionException. With the latter, the rejection becomes
 * the cause and its toString() becomes the message.
 */
public class OutOfRateLimitException extends ValidationException {

	/**
	 * Creates a new instance of the {@code OutOfRateLimitException} class.
	 *
	 */
	public OutOfRateLimitException(String message) {
		super(message);
	}

	/**
	 * Creates a new instance of the {@code OutOfRateLimitException} class.
	 *
	 */
	public OutOfRateLimitException(RejectedExecutionException cause) {
		super(cause);
	}

	/**
	 * @see com.zennetec.openblox.core.exceptions.ValidationRecord#getFailedAvp()
	 */
	public Avp getFailedAvp() {
		return null;
	}

	/**
	 * @see com.zennetec.openblox.core.exceptions.ValidationRecord#getFailedCode()
	 */
	public int getFailedCode() {
		return -1;
	}
}
