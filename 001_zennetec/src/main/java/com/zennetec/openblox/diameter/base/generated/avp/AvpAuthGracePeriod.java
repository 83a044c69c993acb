/*
 * Binds Diameter AVP code 276, vendor id 0, to the unsigned 32-bit coding of
 * DiameterUnsigned32Avp. The buffer-and-offset constructor and parse wrap bytes that are already
 * encoded. The long-valued constructor writes a new AVP using this class's code and vendor id. The
 * getters only return constants, which the base class combines with the buffer contents.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpAuthGracePeriod extends DiameterUnsigned32Avp {
	
	public static final String name = "AuthGracePeriod";
	public static final int code = 276;
	public static final long vendorId = 0L;

	public AvpAuthGracePeriod(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * Because data is a long, values up to 4294967295 fit, and anything the base class cannot
	 * encode is reported through AbstractDiameterException.
	 */
	public AvpAuthGracePeriod(ByteBuffer buffer, boolean mbit, long data) throws AbstractDiameterException {
		super(buffer, AvpAuthGracePeriod.code, mbit, AvpAuthGracePeriod.vendorId, data);
	}

	@Override
	public String getName() {
		return AvpAuthGracePeriod.name;
	}

	@Override
	public int getCode() {
		return AvpAuthGracePeriod.code;
	}

	@Override
	public long getVendorId() {
		return AvpAuthGracePeriod.vendorId;
	}

	/**
	 * This lets generic decoding code obtain this subclass, with its name and rules, for an AVP
	 * found at the given offset.
	 */
	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpAuthGracePeriod(buffer, offset);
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
