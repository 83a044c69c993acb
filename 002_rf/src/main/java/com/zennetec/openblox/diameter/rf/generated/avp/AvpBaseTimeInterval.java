/*
 * Defines an Unsigned32 AVP with code 1265 and vendor id 10415 holding a base time interval used
 * for interim charging. New values are written through the long constructor, and existing bytes
 * are wrapped through the buffer-and-index constructor that parse calls. M and V rules are Must
 * and P is May.
 */
package com.zennetec.openblox.diameter.rf.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * AVP definition</br>
* This AVP contains the base time interval used for Interim charging included in the PoC-Information AVP</br>
 */
public class AvpBaseTimeInterval extends DiameterUnsigned32Avp
{
	public static final String name = "BaseTimeInterval";
	public static final int code = 1265;
	public static final long vendorId = 10415;

	public AvpBaseTimeInterval(final ByteBuffer buffer, final int startIndex)
	{
		// Wraps an AVP already present in buffer at startIndex, without writing.
		super(buffer, startIndex);
	}

	public AvpBaseTimeInterval(final ByteBuffer buffer, boolean m, long unsigned32) throws AbstractDiameterException
	{
		// The interval is passed as a long so that the whole unsigned 32-bit range fits; the value
		// has no unit conversion here and is stored as given.
		super(buffer, code, m, vendorId, unsigned32);
	}

		public String getName() {
		return name;
	}

		public int getCode() {
		return code;
	}

		public long getVendorId() {
		return vendorId;
	}

	@Override
	protected DiameterAvp parse(final ByteBuffer buffer, final int startIndex) {
		// Returning this type keeps the BaseTimeInterval name and its flag rules on decoded
		// instances.
		return new AvpBaseTimeInterval(buffer, startIndex);
	}

	@Override
	public FlagRule getMRule() {
		return FlagRule.Must;
	}

	@Override
	public FlagRule getVRule() {
		return FlagRule.Must;
	}

	@Override
	public FlagRule getPRule() {
		return FlagRule.May;
	}

	@Override
	protected boolean isGrouped() {
		return false;
	}
	@Override
	protected long getKeyCode() {
		return Standard.Rf.getApplicationId();
	}
}
