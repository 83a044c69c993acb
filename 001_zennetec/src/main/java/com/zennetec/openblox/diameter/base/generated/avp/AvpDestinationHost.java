/*
 * Binds Diameter AVP code 293, vendor id 0, to the identity coding of DiameterIdentityAvp. The
 * buffer-and-offset constructor and parse wrap an encoded AVP, and the String constructor writes a
 * new one with this class's code and vendor id and the caller's M bit. The overrides return
 * constants that the base class reads for naming, flag checks and keying.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpDestinationHost extends DiameterIdentityAvp {
	
	public static final String name = "DestinationHost";
	public static final int code = 293;
	public static final long vendorId = 0L;

	public AvpDestinationHost(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * The host identity is given as a String, and any failure the base class finds while encoding
	 * it comes back as AbstractDiameterException.
	 */
	public AvpDestinationHost(ByteBuffer buffer, boolean mbit, String data) throws AbstractDiameterException {
		super(buffer, AvpDestinationHost.code, mbit, AvpDestinationHost.vendorId, data);
	}

	@Override
	public String getName() {
		return AvpDestinationHost.name;
	}

	@Override
	public int getCode() {
		return AvpDestinationHost.code;
	}

	@Override
	public long getVendorId() {
		return AvpDestinationHost.vendorId;
	}

	/**
	 * This is the base type's factory hook, so a DestinationHost AVP decoded at an offset keeps
	 * this concrete class.
	 */
	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpDestinationHost(buffer, offset);
	}

	@Override
	public FlagRule getMRule() {
		return FlagRule.Must;
	}

	@Override
	public FlagRule getVRule() {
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
		return Standard.Base.getApplicationId();
	}
}
