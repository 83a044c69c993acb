/*
 * Defines a UTF-8 string AVP with code 2035 and vendor id 10415 that holds an address associated
 * with a primary party address. The buffer-and-index constructor is used when parsing existing
 * bytes, and the value constructor encodes a new string. parse returns this type, so decoded AVPs
 * report this file's name, code and flag rules.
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
* Contains an address associated to the primary party address, e.g. a forwarded-by address.</br>
 */
public class AvpAssociatedPartyAddress extends DiameterUTF8StringAvp
{
	public static final String name = "AssociatedPartyAddress";
	public static final int code = 2035;
	public static final long vendorId = 10415;

	public AvpAssociatedPartyAddress(final ByteBuffer buffer, final int startIndex)
	{
		// Wraps an AVP that already exists in buffer at startIndex, without writing new bytes.
		super(buffer, startIndex);
	}

	public AvpAssociatedPartyAddress(final ByteBuffer buffer, boolean m, String utf8String) throws AbstractDiameterException
	{
		// Writes utf8String as a new AVP with code 2035 and vendor 10415; m is handed to the base
		// class unchanged.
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
		// parse hands the base class an instance of this type positioned at startIndex.
		return new AvpAssociatedPartyAddress(buffer, startIndex);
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
