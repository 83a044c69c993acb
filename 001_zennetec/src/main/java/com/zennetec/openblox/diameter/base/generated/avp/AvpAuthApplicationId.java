/*
 * Binds Diameter AVP code 258, vendor id 0, to the unsigned 32-bit coding of
 * DiameterUnsigned32Avp. Decoding goes through the buffer-and-offset constructor or parse, and
 * encoding goes through the constructor that takes the M bit and a long value. The remaining
 * overrides are constants the base class uses to name the AVP, check its flags and key it.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpAuthApplicationId extends DiameterUnsigned32Avp {
	
	public static final String name = "AuthApplicationId";
	public static final int code = 258;
	public static final long vendorId = 0L;

	public AvpAuthApplicationId(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * A long holds the full unsigned 32-bit range of 0 to 4294967295, which an int could not hold
	 * without wrapping.
	 */
	public AvpAuthApplicationId(ByteBuffer buffer, boolean mbit, long data) throws AbstractDiameterException {
		super(buffer, AvpAuthApplicationId.code, mbit, AvpAuthApplicationId.vendorId, data);
	}

	@Override
	public String getName() {
		return AvpAuthApplicationId.name;
	}

	@Override
	public int getCode() {
		return AvpAuthApplicationId.code;
	}

	@Override
	public long getVendorId() {
		return AvpAuthApplicationId.vendorId;
	}

	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpAuthApplicationId(buffer, offset);
	}

	/**
	 * Every class in this set uses the same flag rules, M Must, V MustNot and P May, except
	 * ErrorMessage and ErrorReportingHost, whose M rule is MustNot.
	 */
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

	/**
	 * All thirteen classes here return the Base standard's application id as their key code.
	 */
	@Override
	protected long getKeyCode() {
		return Standard.Base.getApplicationId();
	}
}
