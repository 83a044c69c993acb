/*
 * Binds Diameter AVP code 277, vendor id 0, to the enumerated coding of DiameterEnumeratedAvp,
 * with EnumAuthSessionState giving meaning to the stored integer. isValid, getEnumName and
 * toString each read the value from the base class through getInteger32 and pass it to the enum.
 * getValue goes from a constant's name back to its code for callers that build the AVP. The
 * remaining overrides are fixed identity and flag constants.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.base.generated.enums.EnumAuthSessionState;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpAuthSessionState extends DiameterEnumeratedAvp {
	
	public static final String name = "AuthSessionState";
	public static final int code = 277;
	public static final long vendorId = 0L;

	public AvpAuthSessionState(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * The int is written as-is, and it is not checked against EnumAuthSessionState; isValid can
	 * test it afterwards.
	 */
	public AvpAuthSessionState(ByteBuffer buffer, boolean mbit, int data) throws AbstractDiameterException {
		super(buffer, AvpAuthSessionState.code, mbit, AvpAuthSessionState.vendorId, data);
	}

	@Override
	public String getName() {
		return AvpAuthSessionState.name;
	}

	@Override
	public int getCode() {
		return AvpAuthSessionState.code;
	}

	@Override
	public long getVendorId() {
		return AvpAuthSessionState.vendorId;
	}

	@Override
	public boolean isValid() {
		return EnumAuthSessionState.isValid(getInteger32());
	}

	@Override
	public String getEnumName() {
		return EnumAuthSessionState.getName(getInteger32());
	}

	@Override
	public int getValue(final String name) throws IllegalArgumentException {
		return EnumAuthSessionState.valueOf(name).getCode();
	}

	@Override
	public String toString() {
		int value = getInteger32();
		// A RuntimeException from fromCode or name() switches to the numeric form, so a value the
		// enum does not list still prints, for example 7 as format("7").
		try {
			return format(EnumAuthSessionState.fromCode(value).name());
		} catch (RuntimeException e) {
			return format(String.valueOf(value));
		}
	}

	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpAuthSessionState(buffer, offset);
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
