/*
 * Validation record that is not an exception and carries only a text message; it reports a null
 * AVP, failed code -1 and result code -1L.
 */
package com.zennetec.openblox.core.exceptions;

import com.zennetec.openblox.core.coding.Avp;

public class InternalValidationRecord implements ValidationRecord {
	private final String message;

	/**
	 * Creates a new instance of the {@code InternalValidationRecord} class.
	 *
	 */
	public InternalValidationRecord(String message) {
		this.message = message;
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

	@Override
	public String toString() {
		// For example, message "bad" renders as <InternalValidationRecord bad>, and a null message
		// prints as null.
		StringBuilder builder = new StringBuilder();
		builder.append('<').append(getClass().getSimpleName()).append(' ');
		builder.append(message).append('>');
		return builder.toString();
	}
}
