/*
 * Binds Diameter AVP code 283, vendor id 0, to the identity coding of DiameterIdentityAvp. An
 * encoded AVP is wrapped through the buffer-and-offset constructor or parse, and a new one is
 * written from a String by the other constructor. All other members are constants that tell the
 * base class this AVP's name, code, vendor id and flag rules.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpDestinationRealm extends DiameterIdentityAvp {
	
	public static final String name = "DestinationRealm";
	public static final int code = 283;
	public static final long vendorId = 0L;

	public AvpDestinationRealm(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * Only the M bit and the realm text come from the caller, while the code and vendor id are
	 * always this class's constants.
	 */
	public AvpDestinationRealm(ByteBuffer buffer, boolean mbit, String data) throws AbstractDiameterException {
		super(buffer, AvpDestinationRealm.code, mbit, AvpDestinationRealm.vendorId, data);
	}

	@Override
	public String getName() {
		return AvpDestinationRealm.name;
	}

	@Override
	public int getCode() {
		return AvpDestinationRealm.code;
	}

	@Override
	public long getVendorId() {
		return AvpDestinationRealm.vendorId;
	}

	/**
	 * Returning a new instance at the offset lets generic decoding produce this subclass without
	 * knowing about it in advance.
	 */
	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpDestinationRealm(buffer, offset);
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
