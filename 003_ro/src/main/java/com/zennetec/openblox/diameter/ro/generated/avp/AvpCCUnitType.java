/*
 * Wraps the vendor-0 enumerated AVP with code 454, whose Integer32 value is read through
 * EnumCCUnitType. isValid, getEnumName and toString all translate the stored value with that enum.
 * getValue maps a constant name back to its code. M is required, V forbidden and P optional.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumCCUnitType;

import java.nio.ByteBuffer;

public class AvpCCUnitType extends DiameterEnumeratedAvp {

	public static final String name = "CCUnitType";
	public static final int code = 454;
	public static final long vendorId = 0;

	/**
	 * Decoding constructor over an AVP already encoded at offset in buffer.
	 */
	public AvpCCUnitType(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * The int is stored as given, even if EnumCCUnitType has no constant for it; isValid reports
	 * that later.
	 */
	public AvpCCUnitType(ByteBuffer buffer, boolean mandatory, int data) throws
	AbstractDiameterException {
		super(buffer, code, mandatory, vendorId, data);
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
		// Returns false for a stored value that EnumCCUnitType does not list, though such a value
		// still decodes.
		return EnumCCUnitType.isValid(getInteger32());
	}

	@Override
	public String getEnumName() {
		return EnumCCUnitType.getName(getInteger32());		
	}

	@Override
	public int getValue(String name) throws IllegalArgumentException {
		// Independent of this instance: the name is resolved by valueOf, which throws
		// IllegalArgumentException for an unknown name.
		return EnumCCUnitType.valueOf(name).getCode();		
	}

	@Override
	public String toString() {
		int value = getInteger32();
		try {
			// A recognised value prints as its enum constant's name.
			EnumCCUnitType valueName = EnumCCUnitType.fromCode(value);
			return format(valueName.name());
		} catch (RuntimeException exception) {
			// Falls back to the decimal number on any RuntimeException from fromCode, so toString
			// does not fail for an unlisted value.
			return format(String.valueOf(value));
		}    	
	}

	/**
	 * Creates a new instance of this AVP over the given buffer.
	 */
	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		// Keeps decoded AVPs typed as AvpCCUnitType for the enum methods above.
		return new AvpCCUnitType(buffer, offset);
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
		return true;
	}

	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
