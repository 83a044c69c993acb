/*
 * Base for Unsigned64 AVPs. The encoding constructor writes the header, then the 8-byte value with
 * a plain putLong, and records header plus 8 as the length. getUnsigned64 reads the value back and
 * returns -1 when no buffer is attached.
 */
package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.enums.AvpFormat;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.OutOfResourcesException;

import java.nio.ByteBuffer;

/**
 * AVP of type Unsigned64.
 * 
 */
public abstract class DiameterUnsigned64Avp extends DiameterAvp {
	static final int size = 8;

	protected DiameterUnsigned64Avp() {}

	protected DiameterUnsigned64Avp(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	protected DiameterUnsigned64Avp(ByteBuffer buffer, int code, boolean mandatory, long vendorId, long value) throws AbstractDiameterException {
		super(buffer, code, mandatory, vendorId);
		buffer.putLong(value);
		setLength(getHeaderLength() + size);
	}

	@Override
	public String getData() {
		return String.valueOf(getUnsigned64());
	}

	@Override
	public String toString() {
		return format(String.valueOf(getUnsigned64()));
	}

	@Override
	public boolean equals(Object obj) {
		// The cast runs only if super.equals returned true, since && short-circuits.
		return super.equals(obj) && getUnsigned64() == ((DiameterUnsigned64Avp)obj).getUnsigned64();
	}

	public final long getUnsigned64(){
		if (buffer == null){
			return -1;
		}

		// The raw signed long is returned, so a stored value above Long.MAX_VALUE comes back
		// negative.
		return buffer.getLong(getDataOffset());
	}

	private static final AvpFormat FORMAT = AvpFormat.Unsigned64;
	@Override
	public AvpFormat getAvpFormat() {
		return FORMAT;
	}

	@Override
	protected void validate() throws AbstractDiameterException {
		super.validate();

		// As in the 32-bit type, only header plus 8 passes: with an 8-byte header the length must
		// be 16.
		if (getLength() != getHeaderLength() + size){
			throw new OutOfResourcesException(this);
		}
	}	
}
