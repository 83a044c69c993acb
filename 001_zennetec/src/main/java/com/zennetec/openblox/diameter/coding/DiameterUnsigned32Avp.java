/*
 * Base for Unsigned32 AVPs. The encoding constructor writes the header through the superclass,
 * then a 4-byte value, then sets the total length. Reads decode the 4 bytes at the data offset
 * back into a long, and getData, toString and equals all go through that one reader.
 */
package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.coding.MessageHelper;
import com.zennetec.openblox.core.enums.AvpFormat;
import com.zennetec.openblox.core.exceptions.CodingException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.exceptions.InvalidAvpValueException;
import com.zennetec.openblox.diameter.exceptions.OutOfResourcesException;

import java.nio.ByteBuffer;

/**
 * AVP of type Unsigned32.
 * 
 */
public abstract class DiameterUnsigned32Avp extends DiameterAvp {	
	static final int size = 4;

	protected DiameterUnsigned32Avp() {}

	protected DiameterUnsigned32Avp(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	protected DiameterUnsigned32Avp(ByteBuffer buffer, int code, boolean mandatory, long vendorId, long value) throws AbstractDiameterException
	{
		super(buffer, code, mandatory, vendorId);

		try {
			// The relative putInt writes at the buffer's current position, just after what the
			// super constructor wrote. A CodingException from the conversion becomes an
			// InvalidAvpValueException carrying the AVP code and value.
			buffer.putInt(MessageHelper.fromUnsigned32(value));
		}
		catch (CodingException e){
			throw new InvalidAvpValueException(code, value);
		}

		setLength(getHeaderLength() + size);
	}

	public final long getUnsigned32(){
		// With no buffer attached the result is -1 rather than an exception.
		if (buffer == null) {
			return -1;
		}

		return MessageHelper.toUnsigned32(buffer.getInt(getDataOffset()));
	}

	@Override
	public String getData() {
		return String.valueOf(getUnsigned32());
	}

	@Override
	public boolean equals(Object obj) {
		return super.equals(obj) && getUnsigned32() == ((DiameterUnsigned32Avp)obj).getUnsigned32();
	}

	private static final AvpFormat FORMAT = AvpFormat.Unsigned32; 
	@Override
	public AvpFormat getAvpFormat() {
		return FORMAT;
	}

	@Override
	public String toString() {
		return format(String.valueOf(getUnsigned32()));
	}

	@Override
	protected void validate() throws AbstractDiameterException {
		super.validate();

		// Length must be exactly header plus 4: with a 12-byte header only 16 passes, and anything
		// else raises OutOfResourcesException.
		if (getLength() != getHeaderLength() + size){
			throw new OutOfResourcesException(this);
		}
	}	
}
