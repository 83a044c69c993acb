package com.zennetec.openblox.core.exceptions;

import com.zennetec.openblox.core.coding.Avp;

import java.util.concurrent.RejectedExecutionException;

/**
 * Same shape as OutOfRateLimitException, but it also reports a result code of -1. When built from
 * a RejectedExecutionException, getMessage() is the cause's toString().
 */
public class OverloadException extends ValidationException {

	/**
	 * Creates a new instance of the {@code OverloadException} class.
	 *
	 */
	public OverloadException(String message) {
		super(message);
	}

	/**
	 * Creates a new instance of the {@code OverloadException} class.
	 *
	 */
	public OverloadException(RejectedExecutionException rejectedExecutionException) {
		super(rejectedExecutionException);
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

	public long getResultCode() {
		return -1L;
	}
}
