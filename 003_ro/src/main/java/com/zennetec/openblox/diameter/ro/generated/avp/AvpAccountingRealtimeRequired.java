/*
 * Binds Diameter AVP code 483 with vendor id 0 to the enumerated coding base, and hands every
 * value check and name lookup to EnumAccountingRealtimeRequired. isValid, getEnumName and toString
 * all read the same raw integer through getInteger32, so they agree on one stored value. The M, V
 * and P rules are all May.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumAccountingRealtimeRequired;

import java.nio.ByteBuffer;

public class AvpAccountingRealtimeRequired extends DiameterEnumeratedAvp {
	public final static String name = "AccountingRealtimeRequired";
	public final static int code = 483;
	public final static long vendorId = 0L;

	public AvpAccountingRealtimeRequired(ByteBuffer buffer, int position) {
		super(buffer, position);
	}

	/**
	 * Writes a new AVP holding the given enum code; the value is not checked against the enum
	 * here.
	 */
	public AvpAccountingRealtimeRequired(ByteBuffer buffer, boolean isMandatory, int value) throws AbstractDiameterException {
		super(buffer, code, isMandatory, vendorId, value);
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

	/**
	 * True only when the stored integer is a code listed in EnumAccountingRealtimeRequired.
	 */
	@Override
	public boolean isValid() {
		return EnumAccountingRealtimeRequired.isValid(getInteger32());
	}

	@Override
	public String getEnumName() {
		return EnumAccountingRealtimeRequired.getName(getInteger32());
	}

	@Override
	public int getValue(String name) throws IllegalArgumentException {
		return EnumAccountingRealtimeRequired.valueOf(name).getCode();
	}

	/**
	 * Prints the constant name when fromCode accepts the value. If fromCode throws any
	 * RuntimeException it falls back to the bare number, so an unlisted 7 is formatted as "7".
	 */
	@Override
	public String toString() {
		int code= getInteger32();

		try {
			return format(EnumAccountingRealtimeRequired.fromCode(code).name());
		} catch (RuntimeException ex) {
			return format(String.valueOf(code));
		}
	}

	protected DiameterAvp parse(ByteBuffer buffer, int position) {
		return new AvpAccountingRealtimeRequired(buffer, position);
	}

	public FlagRule getMRule() {
		return FlagRule.May;
	}

	public FlagRule getVRule() {
		return FlagRule.May;
	}

	public FlagRule getPRule() {
		return FlagRule.May;
	}

	protected boolean isGrouped() {
		return false;
	}

	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}

}
