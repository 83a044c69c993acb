package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumSGWChange;

import java.nio.ByteBuffer;

/**
 * Enumerated AVP whose Integer32 value is checked against and named from EnumSGWChange.
 */
public class AvpSGWChange extends DiameterEnumeratedAvp {

	/**
	 * AVP meta-data
	 */
	public static final String name = "SGWChange";
	public static final int code = 2065;
	/**
	 * A long, since Diameter vendor ids are unsigned 32-bit and may exceed Integer.MAX_VALUE.
	 */
	public static final long vendorId = 10415L;

	/**
	 * Constructor of received AVP
	 * 
	 * @param buffer Buffer containing the received bytes
	 * @param offset Beginning of AVP
	 */
	public AvpSGWChange(ByteBuffer buffer, int offset) {
		// offset must point at the AVP header; getCode returns 2065 no matter what the buffer
		// says, so wrap only an AVP with that code.
		super(buffer, offset);
	}

	/**
	 * Constructs AVP with the given value
	 * 
	 * @param buffer Buffer in which to construct the AVP
	 * @param isMandatory Flag indicating mandatory bit setting for AVP
	 * @param value Value for the AVP
	 * 
	 * @throws AbstractDiameterException When an illegal parameter is specified
	 */
	public AvpSGWChange(ByteBuffer buffer, boolean isMandatory, int value)
			throws AbstractDiameterException {
		super(buffer, code, isMandatory, vendorId, value);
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
	 * Any Integer32 may arrive; this accepts only codes listed in EnumSGWChange.
	 */
	@Override
	public boolean isValid() {
		return EnumSGWChange.isValid(getInteger32());
	}

	@Override
	public String getEnumName() {
		return EnumSGWChange.getName(getInteger32());
	}

	/**
	 * Enum.valueOf throws IllegalArgumentException for a name not in EnumSGWChange and
	 * NullPointerException for null.
	 */
	@Override
	public int getValue(String enumName) throws IllegalArgumentException {
		return EnumSGWChange.valueOf(enumName).getCode();
	}

	@Override
	public String toString() {
		int intValue = getInteger32();
		String strValue;
		// fromCode throws for an unlisted code, so toString falls back to the number; an unlisted
		// 7 prints as "7".
		try 
		{
			Enum<EnumSGWChange> theEnum = EnumSGWChange.fromCode(intValue);
			strValue = theEnum.name();
		}
		catch (RuntimeException e)
		{
			strValue = String.valueOf(intValue);
		}
		return format(strValue);
	}

	// Creates an AVP of this type from received bytes
	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpSGWChange(buffer, offset);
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

	// Application id of the Ro standard
	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}

}

/**
 * END OF FILE
 * AvpSGWChange.java
 */
