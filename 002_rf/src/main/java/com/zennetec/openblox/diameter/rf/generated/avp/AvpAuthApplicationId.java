/*
 * Defines an Unsigned32 AVP with code 258 and vendor id 0 that carries an application id number.
 * It follows the same pattern as the other AVP classes here, with a parsing constructor, a value
 * constructor and parse, but it pairs vendor id 0 with a V rule of MustNot where most classes in
 * this package use vendor 10415 with Must.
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
 */
public class AvpAuthApplicationId extends DiameterUnsigned32Avp
{
	public static final String name = "AuthApplicationId";
	public static final int code = 258;
	/**
	 * Zero goes with the MustNot V rule below; changing one without the other would make the
	 * definition inconsistent.
	 */
	public static final long vendorId = 0;

	public AvpAuthApplicationId(final ByteBuffer buffer, final int startIndex)
	{
		// Wraps an AVP already present in buffer at startIndex.
		super(buffer, startIndex);
	}

	public AvpAuthApplicationId(final ByteBuffer buffer, boolean m, long unsigned32) throws AbstractDiameterException
	{
		// Held as a long so that values up to the top of the unsigned 32-bit range fit.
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
		return new AvpAuthApplicationId(buffer, startIndex);
	}

	@Override
	public FlagRule getMRule() {
		return FlagRule.Must;
	}

	@Override
	public FlagRule getVRule() {
		// MustNot matches the vendor id of 0 defined above.
		return FlagRule.MustNot;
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
