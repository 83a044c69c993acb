/*
 * Wraps one enumerated AVP whose 32-bit integer value maps to constants of
 * EnumIMSIUnauthenticatedFlag. isValid, getEnumName and toString read the stored integer and look
 * it up in that enum, and getValue turns a constant name back into its integer. The
 * DiameterEnumeratedAvp base does the coding, and this class supplies its identity, flag rules and
 * key code.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumIMSIUnauthenticatedFlag;

import java.nio.ByteBuffer;

public class AvpIMSIUnauthenticatedFlag extends DiameterEnumeratedAvp {

	public static final String name = "IMSIUnauthenticatedFlag";
	public static final int code = 2308;
	public static final long vendorId = 10415L;

	public AvpIMSIUnauthenticatedFlag(ByteBuffer original, int offset) {
		super(original, offset);
	}

	/**
	 * Writes a new AVP holding the raw integer; the value is not checked against the enum here, so
	 * isValid is where an unknown value shows up.
	 */
	public AvpIMSIUnauthenticatedFlag(ByteBuffer buffer, boolean mandatory, int value) throws AbstractDiameterException {
		super(buffer, code, mandatory, vendorId, value);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getCode() {
		return code;
	}

	@Override
	public long getVendorId() {
		return vendorId;
	}

	@Override
	public boolean isValid() {
		return EnumIMSIUnauthenticatedFlag.isValid(getInteger32());
	}

	@Override
	public String getEnumName() {
		return EnumIMSIUnauthenticatedFlag.getName(getInteger32());
	}

	@Override
	public int getValue(String enumName) throws IllegalArgumentException {
		return EnumIMSIUnauthenticatedFlag.valueOf(enumName).getCode();
	}

	@Override
	public String toString() {
		// The local code shadows the static field; it holds the AVP's stored value, not its AVP
		// code.
		int code = getInteger32();
		try {
			String name = EnumIMSIUnauthenticatedFlag.fromCode(code).name();
			return format(name);
		} catch (RuntimeException e) {
			return format(String.valueOf(code));
		}
	}

	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpIMSIUnauthenticatedFlag(buffer, offset);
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
		return Standard.Ro.getApplicationId();
	}


}
