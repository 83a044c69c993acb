/*
 * Wraps the 3GPP enumerated AVP with code 864 and vendor 10415 in a shared ByteBuffer, built on
 * DiameterEnumeratedAvp. The stored int from getInteger32 is validated, named and printed through
 * EnumOriginator. getValue goes the other way, turning a constant name back into its code.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumOriginator;

import java.nio.ByteBuffer;

/**
 * <pre>
Code 864 3GPP (10415) Enumerated M,V  MAY
</pre>
 */
public class AvpOriginator extends DiameterEnumeratedAvp {

	public static final String name = "Originator";
	public static final int code = 864;
	public static final long vendorId = 10415;

	/*
	 * constructors
	 */
	public AvpOriginator(ByteBuffer buffer, int offset) {
		// Reads an AVP already encoded at offset; header and value come from the buffer.
		super(buffer, offset);
	}

	public AvpOriginator(ByteBuffer buffer, boolean mandatory, int value) throws AbstractDiameterException {
		// Encodes a new AVP stamped with code 864 and vendor 10415. The int is passed to the base
		// class as given.
		super(buffer, code, mandatory, vendorId, value);
	}

	/*
	 * accessors
	 */
	public String getName() {
		return name;
	}

	public int getCode() {
		return code;
	}

	public long getVendorId() {
		return vendorId;
	}

	public boolean isValid() {
		// True only when the stored int is a code that EnumOriginator accepts.
		return EnumOriginator.isValid(getInteger32());
	}

	public String getEnumName() {
		return EnumOriginator.getName(getInteger32());
	}

	public int getValue(String enumName) throws IllegalArgumentException {
		// Reverse of getEnumName. An unknown name makes valueOf throw, so getValue(getEnumName())
		// returns the stored code only for valid values.
		return EnumOriginator.valueOf(enumName).getCode();
	}

	@Override
	public String toString() {
		int value = getInteger32();
		// A RuntimeException from fromCode is caught, so a stored 9 with no matching constant
		// prints as format("9") instead of failing.
		try {
			EnumOriginator typedValue = EnumOriginator.fromCode(value);
			return format(typedValue.name());
		} catch (RuntimeException e) {
			return format(String.valueOf(value));
		}
	}

	/*
	 * factory method
	 */
	protected DiameterAvp parse(ByteBuffer buffer, int position) {
		// Factory that returns this subclass over the buffer at position, so decoded AVPs keep
		// this enum handling.
		return new AvpOriginator(buffer, position);
	}

	public FlagRule getMRule() {
		return FlagRule.Must;
	}

	public FlagRule getVRule() {
		return FlagRule.Must;
	}

	public FlagRule getPRule() {
		return FlagRule.May;
	}

	protected boolean isGrouped() {
		return false;
	}

	/*
	 * To be overriden in case of application specific AVPs
	 * @return the application id used by the AVP
	 */
	protected long getKeyCode() {
		// Keys the AVP to the Ro application id.
		return Standard.Ro.getApplicationId();
	}
}
