/*
 * Wraps the vendor-0 enumerated AVP with code 418, whose Integer32 value is interpreted by
 * EnumCCSessionFailover. isValid, getEnumName and toString each read the stored value and
 * translate it through that enum. getValue instead turns a constant name into its code. The flag
 * rules require M, forbid V and allow P.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumCCSessionFailover;

import java.nio.ByteBuffer;

public class AvpCCSessionFailover extends DiameterEnumeratedAvp {

	public static final String name = "CCSessionFailover";
	public static final int code = 418;
	public static final long vendorId = 0;

	/**
	 * Decoding constructor: the enumerated value comes from bytes at offset in buffer.
	 */
	public AvpCCSessionFailover(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * Any int may be passed here; whether it names a constant is reported later by isValid.
	 */
	public AvpCCSessionFailover(ByteBuffer buffer, boolean mandatory, int data) throws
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

	/**
	 * A value missing from EnumCCSessionFailover still decodes, but this returns false for it.
	 */
	@Override
	public boolean isValid() {
		return EnumCCSessionFailover.isValid(getInteger32());
	}

	@Override
	public String getEnumName() {
		return EnumCCSessionFailover.getName(getInteger32());		
	}

	/**
	 * Does not read this AVP's value; the enum's valueOf throws IllegalArgumentException when no
	 * constant has that name.
	 */
	@Override
	public int getValue(String name) throws IllegalArgumentException {
		return EnumCCSessionFailover.valueOf(name).getCode();		
	}

	@Override
	public String toString() {
		int value = getInteger32();
		try {
			// When fromCode finds a constant, its name is what gets printed.
			EnumCCSessionFailover valueName = EnumCCSessionFailover.fromCode(value);
			return format(valueName.name());
		} catch (RuntimeException exception) {
			// Catching RuntimeException lets an unrecognised stored value print as its decimal
			// number instead of making toString throw.
			return format(String.valueOf(value));
		}    	
	}

	/**
	 * Creates a new instance of this AVP over the given buffer.
	 */
	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		// Returns this class so the enum-aware methods above apply to decoded AVPs.
		return new AvpCCSessionFailover(buffer, offset);
	}
	/**
	 * M is Must, V MustNot and P May, so the V flag matches vendorId 0.
	 */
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
