/*
 * Stores an Enumerated AVP as a signed 32-bit integer through DiameterInteger32Avp and reports its
 * format as Enumerated; subclasses supply the mapping from names to values.
 */
package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.enums.AvpFormat;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;

import java.nio.ByteBuffer;

/**
 * Should be extended by each defined AVP of type Enumerated.
 *
 */
public abstract class DiameterEnumeratedAvp extends DiameterInteger32Avp {
	
	private static final AvpFormat avpFormat = AvpFormat.Enumerated;
	
	protected DiameterEnumeratedAvp(ByteBuffer sharedBuffer, int offset) {
		super(sharedBuffer, offset);
	}
	
	protected DiameterEnumeratedAvp(ByteBuffer sharedBuffer, int code, boolean mandatory, 
			long vendorId, int value) throws AbstractDiameterException {
		super(sharedBuffer, code, mandatory, vendorId, value);
	}

	/**
	 * Converts a name to its integer value; per its declaration it may throw
	 * IllegalArgumentException.
	 */
	public abstract int getValue(String name) throws IllegalArgumentException;
	
	/**
	 * Returns the enumerated value as a string.
	 */
	public String getEnumName() {
		// Gives the decimal number rather than a symbolic name, for example 2 yields "2".
		return String.valueOf(getInteger32());
	}
	
	@Override
	public AvpFormat getAvpFormat() {
		return avpFormat;
	}

}
