/*
 * Defines an Unsigned32 AVP with code 2103 and vendor id 10415 that carries a numeric session
 * value. It wraps bytes already in a buffer or writes a new value, and parse returns this type so
 * that parsed instances report this name, code and flag rules. Its M and V rules are Must and its
 * P rule is May.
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
* Contains the application session ID.</br>
 */
public class AvpApplicationSessionID extends DiameterUnsigned32Avp
{
	public static final String name = "ApplicationSessionID";
	public static final int code = 2103;
	public static final long vendorId = 10415;

	/**
	 * Reads an existing AVP found at startIndex in buffer; parse calls this form.
	 */
	public AvpApplicationSessionID(final ByteBuffer buffer, final int startIndex)
	{
		super(buffer, startIndex);
	}

	/**
	 * The value arrives as a long because a Java int cannot hold the upper half of the unsigned
	 * 32-bit range.
	 */
	public AvpApplicationSessionID(final ByteBuffer buffer, boolean m, long unsigned32) throws AbstractDiameterException
	{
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
		// Creating this subclass rather than a plain Unsigned32 AVP keeps the name and flag rules
		// defined here.
		return new AvpApplicationSessionID(buffer, startIndex);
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
		return true;
	}
	@Override
	protected long getKeyCode() {
		return Standard.Rf.getApplicationId();
	}
}
