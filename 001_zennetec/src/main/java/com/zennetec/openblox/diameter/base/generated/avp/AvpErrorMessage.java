/*
 * Binds Diameter AVP code 281, vendor id 0, to the UTF-8 string coding of DiameterUTF8StringAvp.
 * The buffer-and-offset constructor and parse wrap existing bytes, and the String constructor
 * writes a new AVP. The constant getters feed the base class, and here the M rule is MustNot,
 * which differs from most classes in this set.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpErrorMessage extends DiameterUTF8StringAvp {
	
	public static final String name = "ErrorMessage";
	public static final int code = 281;
	public static final long vendorId = 0L;

	public AvpErrorMessage(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * The caller still passes mbit even though getMRule returns MustNot, so setting it true gives
	 * an AVP that disagrees with its own rule.
	 */
	public AvpErrorMessage(ByteBuffer buffer, boolean mbit, String data) throws AbstractDiameterException {
		super(buffer, AvpErrorMessage.code, mbit, AvpErrorMessage.vendorId, data);
	}

	@Override
	public String getName() {
		return AvpErrorMessage.name;
	}

	@Override
	public int getCode() {
		return AvpErrorMessage.code;
	}

	@Override
	public long getVendorId() {
		return AvpErrorMessage.vendorId;
	}

	/**
	 * This factory lets decoding through the base type return an AvpErrorMessage for the bytes at
	 * the offset.
	 */
	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpErrorMessage(buffer, offset);
	}

	@Override
	public FlagRule getMRule() {
		return FlagRule.MustNot;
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
