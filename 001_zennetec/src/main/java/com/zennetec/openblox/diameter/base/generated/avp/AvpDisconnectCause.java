/*
 * Binds Diameter AVP code 273, vendor id 0, to the enumerated coding of DiameterEnumeratedAvp,
 * with EnumDisconnectCause giving names to the raw integers. Reading overrides get the value
 * through getInteger32 and ask the enum whether it is valid, what it is called and how to print
 * it. getValue maps a constant's name back to its code. The flag rules and key code are constants
 * that the base class uses.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.base.generated.enums.EnumDisconnectCause;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpDisconnectCause extends DiameterEnumeratedAvp {
	
	public static final String name = "DisconnectCause";
	public static final int code = 273;
	public static final long vendorId = 0L;

	public AvpDisconnectCause(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * The int is stored unchecked, so a value that EnumDisconnectCause does not list can still be
	 * written and only shows up later through isValid.
	 */
	public AvpDisconnectCause(ByteBuffer buffer, boolean mbit, int data) throws AbstractDiameterException {
		super(buffer, AvpDisconnectCause.code, mbit, AvpDisconnectCause.vendorId, data);
	}

	@Override
	public String getName() {
		return AvpDisconnectCause.name;
	}

	@Override
	public int getCode() {
		return AvpDisconnectCause.code;
	}

	@Override
	public long getVendorId() {
		return AvpDisconnectCause.vendorId;
	}

	@Override
	public boolean isValid() {
		return EnumDisconnectCause.isValid(getInteger32());
	}

	@Override
	public String getEnumName() {
		return EnumDisconnectCause.getName(getInteger32());
	}

	@Override
	public int getValue(final String name) throws IllegalArgumentException {
		return EnumDisconnectCause.valueOf(name).getCode();
	}

	@Override
	public String toString() {
		int value = getInteger32();
		// Any RuntimeException from the lookup, such as for an unlisted code, falls back to
		// printing the number, for example format("42"), so logging an odd value never throws
		// here.
		try {
			return format(EnumDisconnectCause.fromCode(value).name());
		} catch (RuntimeException e) {
			return format(String.valueOf(value));
		}
	}

	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpDisconnectCause(buffer, offset);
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
