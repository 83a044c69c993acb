/*
 * Wraps the enumerated AVP with code 921 and vendorId 10415, whose Integer32 value is interpreted
 * by EnumCNIPMulticastDistribution. isValid, getEnumName and toString read the stored value and
 * translate it through that enum. getValue turns a constant name into its code. Because the vendor
 * id is non-zero, the V flag rule is Must, as is M, while P stays optional.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumCNIPMulticastDistribution;

import java.nio.ByteBuffer;

public class AvpCNIPMulticastDistribution extends DiameterEnumeratedAvp {

	public static final String name = "CNIPMulticastDistribution";
	public static final int code = 921;
	public static final long vendorId = 10415;

	/**
	 * Decoding constructor: the value, code and vendor come from the bytes at offset.
	 */
	public AvpCNIPMulticastDistribution(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * Builds a new AVP under code 921 and vendorId 10415; the int is not checked against the enum
	 * here.
	 */
	public AvpCNIPMulticastDistribution(ByteBuffer buffer, boolean mandatory, int data) throws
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
	 * An unlisted stored value decodes normally but makes this return false.
	 */
	@Override
	public boolean isValid() {
		return EnumCNIPMulticastDistribution.isValid(getInteger32());
	}

	@Override
	public String getEnumName() {
		return EnumCNIPMulticastDistribution.getName(getInteger32());		
	}

	/**
	 * Does not look at this AVP's value; valueOf throws IllegalArgumentException when the name
	 * matches no constant.
	 */
	@Override
	public int getValue(String name) throws IllegalArgumentException {
		return EnumCNIPMulticastDistribution.valueOf(name).getCode();		
	}

	@Override
	public String toString() {
		int value = getInteger32();
		try {
			// When fromCode recognises the stored value, its constant name is printed.
			EnumCNIPMulticastDistribution valueName = EnumCNIPMulticastDistribution.fromCode(value);
			return format(valueName.name());
		} catch (RuntimeException exception) {
			// Any RuntimeException from the lookup leads to the raw decimal value, so toString
			// still yields text for an unrecognised value.
			return format(String.valueOf(value));
		}    	
	}

	/**
	 * Creates a new instance of this AVP over the given buffer.
	 */
	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		// A decoded AVP is this class, so it reports code 921 and vendorId 10415.
		return new AvpCNIPMulticastDistribution(buffer, offset);
	}
	@Override
	public FlagRule getMRule() {
		return FlagRule.Must; 		
	}

	/**
	 * V is Must here because vendorId 10415 is non-zero, unlike the vendor-0 AVPs beside it, which
	 * forbid V.
	 */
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
		return true;
	}

	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
