/*
 * Wraps an Enumerated AVP with code 427 and vendor 0 and maps its 32-bit integer onto
 * EnumCreditControlFailureHandling. isValid, getEnumName and toString read the stored integer
 * through getInteger32 and defer to that enum. getValue maps a constant name back to the code to
 * encode. M is declared required, V forbidden and P optional.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumCreditControlFailureHandling;

import java.nio.ByteBuffer;

public class AvpCreditControlFailureHandling extends DiameterEnumeratedAvp {

	public static final String name = "CreditControlFailureHandling";
	public static final int code = 427;
	public static final long vendorId = 0L;

	public AvpCreditControlFailureHandling(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * value is the enum's wire code, not its ordinal; get it from getValue or the enum itself.
	 */
	public AvpCreditControlFailureHandling(ByteBuffer buffer, boolean mbit, int value) throws AbstractDiameterException{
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
	 * Checks whether EnumCreditControlFailureHandling defines the decoded integer, since a buffer
	 * can hold codes outside the enumeration.
	 */
	public boolean isValid() {
		return (EnumCreditControlFailureHandling.isValid(getInteger32()));
	}

	public String getEnumName() {
		return (EnumCreditControlFailureHandling.getName(getInteger32()));
	}

	/**
	 * Enum.valueOf throws IllegalArgumentException for an unknown name, for example one with the
	 * wrong case, and NullPointerException for null.
	 */
	public int getValue(String name) throws IllegalArgumentException {
		return (EnumCreditControlFailureHandling.valueOf(name).getCode());
	}
	
	/**
	 * If fromCode throws a RuntimeException for an unlisted value, the catch formats the raw
	 * number instead, so logging a message with an unexpected code still works.
	 */
	public String toString() {
		int value = getInteger32();
		
		try {
			return (format(EnumCreditControlFailureHandling.fromCode(value).name()));
		} catch (RuntimeException e) {
			return (format(String.valueOf(value)));
		}
	}

	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return (new AvpCreditControlFailureHandling(buffer, offset));
	}

	public FlagRule getMRule() {
		return (FlagRule.Must);
	}

	/**
	 * MustNot for the V bit agrees with the vendor id of 0.
	 */
	public FlagRule getVRule() {
		return (FlagRule.MustNot);
	}

	public FlagRule getPRule() {
		return (FlagRule.May);
	}

	protected boolean isGrouped() {
		return (true);
	}

	protected long getKeyCode() {
		return (Standard.Ro.getApplicationId());
	}
}
