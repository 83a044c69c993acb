/*
 * Declares AVP 1238 as a vendor-specific UTF8String. It can be wrapped from bytes at startIndex or
 * written from an M flag and a string, and parse() yields a new instance per offset. M and V are
 * required and P is optional. getKeyCode places it under the Rf application id, although the same
 * code is also named LCS-Name-String.
 */
package com.zennetec.openblox.diameter.rf.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * AVP definition</br>
* Carries the LCS client name as a string, under the code of LCS-Name-String.</br>
 */
public class AvpLCSClientNameString extends DiameterUTF8StringAvp
{
	public static final String name = "LCSClientNameString";
	/**
	 * Code 1238 with a nonzero vendorId. V is Must because the header then carries a Vendor-ID
	 * field.
	 */
	public static final int code = 1238;
	public static final long vendorId = 10415;

	/**
	 * Wraps bytes already in the buffer; the text is decoded from there.
	 */
	public AvpLCSClientNameString(final ByteBuffer buffer, final int startIndex)
	{
		super(buffer, startIndex);
	}

	/**
	 * Creates the AVP in the buffer with the fixed code and vendor; the caller picks M and the
	 * text.
	 */
	public AvpLCSClientNameString(final ByteBuffer buffer, boolean m, String utf8String) throws AbstractDiameterException
	{
		super(buffer, code, m, vendorId, utf8String);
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
		return new AvpLCSClientNameString(buffer, startIndex);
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
