/*
 * Wraps an Enumerated AVP with code 1204 and vendor 10415 whose 32-bit integer is read through
 * EnumOmna. The validity check, the display name, the name-to-code lookup and toString all read
 * the raw value with getInteger32 and delegate to EnumOmna. Decoding stores whatever integer is
 * present, and only isValid reports whether EnumOmna knows it.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.EnumOmna;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * <pre>
 * The Type-Number AVP (AVP code 1204, vendor 10415) is of type Enumerated.
 * Its values are those of EnumOmna.
 * </pre>
 */
public class AvpTypeNumber extends DiameterEnumeratedAvp {
	public static final String name = "TypeNumber";
	public static final int code = 1204;
	public static final long vendorId = 10415L;

	public AvpTypeNumber(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	public AvpTypeNumber(ByteBuffer buffer, boolean mbit, int intValue)
			throws AbstractDiameterException {
		// Encoding path: intValue is the raw enumeration code, so a caller holding an EnumOmna
		// constant passes its getCode().
		super(buffer, 1204, mbit, vendorId, intValue);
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
		// Checks only that the stored integer is a known EnumOmna code.
		return EnumOmna.isValid(getInteger32());
	}

	@Override
	public String getEnumName() {
		return EnumOmna.getName(getInteger32());
	}

	@Override
	public int getValue(String str) throws IllegalArgumentException {
		// The name must match an EnumOmna constant, and that constant's numeric code is what gets
		// returned for encoding.
		return EnumOmna.valueOf(str).getCode();
	}

	@Override
	public String toString() {
		int value = getInteger32();
		// Any RuntimeException from the code lookup makes toString fall back to printing the bare
		// number, so it can still render a value that EnumOmna lacks.
		try {
			return format(EnumOmna.fromCode(value).name());
		} catch (RuntimeException e) {
			return format(String.valueOf(value));
		}
	}

	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpTypeNumber(buffer, offset);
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
