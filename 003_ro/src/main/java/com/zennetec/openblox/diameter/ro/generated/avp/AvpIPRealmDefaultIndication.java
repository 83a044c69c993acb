/*
 * Represents one enumerated AVP with vendor id 0, whose integer value is read against
 * EnumIPRealmDefaultIndication. Validation, naming and printing all start from getInteger32 and
 * then look the value up in that enum; getValue goes the other way, from a constant name to its
 * code. Coding is left to DiameterEnumeratedAvp, while this class supplies the name, code, vendor
 * id, flag rules and key code.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumIPRealmDefaultIndication;

import java.nio.ByteBuffer;

public class AvpIPRealmDefaultIndication extends DiameterEnumeratedAvp {

	public static final String name = "IPRealmDefaultIndication";
	public static final int code = 2603;
	public static final long vendorId = 0L;

	public AvpIPRealmDefaultIndication(ByteBuffer original, int offset) {
		super(original, offset);
	}

	/**
	 * Stores any int the caller passes; nothing here rejects values missing from the enum, so
	 * check isValid before relying on the value.
	 */
	public AvpIPRealmDefaultIndication(ByteBuffer buffer, boolean mandatory, int value) throws AbstractDiameterException {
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
		return EnumIPRealmDefaultIndication.isValid(getInteger32());
	}

	@Override
	public String getEnumName() {
		return EnumIPRealmDefaultIndication.getName(getInteger32());
	}

	@Override
	public int getValue(String enumName) throws IllegalArgumentException {
		return EnumIPRealmDefaultIndication.valueOf(enumName).getCode();
	}

	@Override
	public String toString() {
		// This local shadows the static code field and holds the AVP's value.
		int code = getInteger32();
		try {
			String name = EnumIPRealmDefaultIndication.fromCode(code).name();
			return format(name);
		} catch (RuntimeException e) {
			return format(String.valueOf(code));
		}
	}

	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpIPRealmDefaultIndication(buffer, offset);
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
		return Standard.Ro.getApplicationId();
	}


}
