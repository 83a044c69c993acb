/*
 * Wraps an Enumerated AVP with code 1214 and vendor 10415 and maps its 32-bit integer onto
 * EnumClassIdentifier. isValid, getEnumName and toString each read the stored value through
 * getInteger32 and hand it to that enum. getValue works the other way, from a constant name to the
 * integer to encode. M and V are declared required and P optional.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumClassIdentifier;

import java.nio.ByteBuffer;

public class AvpClassIdentifier extends DiameterEnumeratedAvp {

	public static final String name = "ClassIdentifier";
	public static final int code = 1214;
	public static final long vendorId = 10415L;

	public AvpClassIdentifier(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * The int is the enum's code, usually obtained through getValue or EnumClassIdentifier, not
	 * its ordinal.
	 */
	public AvpClassIdentifier(ByteBuffer buffer, boolean mbit, int value) throws AbstractDiameterException{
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
	 * Checks the stored integer against the codes EnumClassIdentifier knows, so callers can spot
	 * values outside the enumeration.
	 */
	public boolean isValid() {
		return (EnumClassIdentifier.isValid(getInteger32()));
	}

	public String getEnumName() {
		return (EnumClassIdentifier.getName(getInteger32()));
	}

	/**
	 * Turns a constant name into its wire code; Enum.valueOf throws IllegalArgumentException for
	 * an unknown name and NullPointerException for null.
	 */
	public int getValue(String name) throws IllegalArgumentException {
		return (EnumClassIdentifier.valueOf(name).getCode());
	}
	
	/**
	 * Prints the constant name when fromCode accepts the value; if fromCode throws a
	 * RuntimeException for an unlisted code, the catch prints the bare number instead, so toString
	 * does not fail on it.
	 */
	public String toString() {
		int value = getInteger32();
		
		try {
			return (format(EnumClassIdentifier.fromCode(value).name()));
		} catch (RuntimeException e) {
			return (format(String.valueOf(value)));
		}
	}

	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return (new AvpClassIdentifier(buffer, offset));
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
