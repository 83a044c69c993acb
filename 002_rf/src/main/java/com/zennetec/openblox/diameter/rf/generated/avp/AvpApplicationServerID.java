/*
 * Defines a vendor-specific UTF8String AVP with code 2101. One constructor wraps an AVP that
 * already sits in a buffer at startIndex; the other writes a new one from the M flag and the
 * string. parse() gives the codec a fresh instance per buffer offset. The flag rules require M and
 * V and leave P optional, and getKeyCode ties the definition to the Rf application id.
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
* Identifies the application server, inside Service-Generic-Information.</br>
 */
public class AvpApplicationServerID extends DiameterUTF8StringAvp
{
	public static final String name = "ApplicationServerID";
	/**
	 * Code 2101 with a nonzero vendorId. V is Must because the header then carries a Vendor-ID
	 * field.
	 */
	public static final int code = 2101;
	public static final long vendorId = 10415;

	/**
	 * Decoding side: no value is passed, so the content is read from the buffer at startIndex.
	 */
	public AvpApplicationServerID(final ByteBuffer buffer, final int startIndex)
	{
		super(buffer, startIndex);
	}

	/**
	 * Encoding side: code and vendorId come from the constants, so callers supply only the M flag
	 * and the string.
	 */
	public AvpApplicationServerID(final ByteBuffer buffer, boolean m, String utf8String) throws AbstractDiameterException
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
		return new AvpApplicationServerID(buffer, startIndex);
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
