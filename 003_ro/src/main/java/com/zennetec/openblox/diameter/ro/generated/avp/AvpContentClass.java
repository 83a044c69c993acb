/*
 * Wraps an Enumerated AVP with code 1220 and vendor 10415 and maps its 32-bit integer onto
 * EnumContentClass. The validity check, the name lookup and toString each read the value through
 * getInteger32 and consult that enum. getValue turns a constant name into the integer to encode. M
 * and V are declared required and P optional.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumContentClass;

import java.nio.ByteBuffer;

public class AvpContentClass extends DiameterEnumeratedAvp {

	public static final String name = "ContentClass";
	public static final int code = 1220;
	public static final long vendorId = 10415L;

	public AvpContentClass(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * value must be the enum's code as produced by getValue, not an ordinal or a name.
	 */
	public AvpContentClass(ByteBuffer buffer, boolean mbit, int value) throws AbstractDiameterException{
		super(buffer, code, mbit, vendorId, value);
	}
	
	public String getName() {
		return (name);
	}

	public int getCode() {
		return (code);
	}

	public long getVendorId() {
		return (vendorId);
	}
	
	/**
	 * Tests the decoded integer against the codes EnumContentClass defines, so values outside the
	 * enumeration can be detected.
	 */
	public boolean isValid() {
		return (EnumContentClass.isValid(getInteger32()));
	}

	public String getEnumName() {
		return (EnumContentClass.getName(getInteger32()));
	}

	/**
	 * Enum.valueOf throws IllegalArgumentException for an unknown constant name and
	 * NullPointerException for null, before getCode is ever reached.
	 */
	public int getValue(String name) throws IllegalArgumentException {
		return (EnumContentClass.valueOf(name).getCode());
	}
	
	/**
	 * If fromCode throws a RuntimeException for a code the enum lacks, the catch falls back to
	 * printing the number, so a decoded but unlisted value still prints.
	 */
	public String toString() {
		int value = getInteger32();
		
		try {
			return (format(EnumContentClass.fromCode(value).name()));
		} catch (RuntimeException e) {
			return (format(String.valueOf(value)));
		}
	}

	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return (new AvpContentClass(buffer, offset));
	}

	public FlagRule getMRule() {
		return (FlagRule.Must);
	}

	public FlagRule getVRule() {
		return (FlagRule.Must);
	}

	public FlagRule getPRule() {
		return (FlagRule.May);
	}

	protected boolean isGrouped() {
		return (false);
	}

	protected long getKeyCode() {
		return (Standard.Ro.getApplicationId());
	}
}
