/*
 * Binds Diameter AVP code 291, vendor id 0, to the unsigned 32-bit coding of
 * DiameterUnsigned32Avp. Existing bytes are wrapped by the buffer-and-offset constructor or by
 * parse, and new AVPs are written by the constructor taking the M bit and a long. The getters
 * return constants only, so the class adds no state beyond what the base class keeps.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpAuthorizationLifetime extends DiameterUnsigned32Avp {
	
	public static final String name = "AuthorizationLifetime";
	public static final int code = 291;
	public static final long vendorId = 0L;

	public AvpAuthorizationLifetime(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * The M bit is chosen by the caller here, while getMRule below states Must, so comparing the
	 * two is left to code that reads the rule.
	 */
	public AvpAuthorizationLifetime(ByteBuffer buffer, boolean mbit, long data) throws AbstractDiameterException {
		super(buffer, AvpAuthorizationLifetime.code, mbit, AvpAuthorizationLifetime.vendorId, data);
	}

	@Override
	public String getName() {
		return AvpAuthorizationLifetime.name;
	}

	@Override
	public int getCode() {
		return AvpAuthorizationLifetime.code;
	}

	@Override
	public long getVendorId() {
		return AvpAuthorizationLifetime.vendorId;
	}

	/**
	 * This is the factory the base type calls through, so decoding code can create this concrete
	 * class at an offset.
	 */
	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpAuthorizationLifetime(buffer, offset);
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
