package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumSMMessageType;

import java.nio.ByteBuffer;

/**
 * Enumerated AVP whose Integer32 value is checked against and named from EnumSMMessageType.
 */
public class AvpSMMessageType extends DiameterEnumeratedAvp {

	/**
	 * AVP meta-data
	 */
	public static final String name = "SMMessageType";
	public static final int code = 2007;
	/**
	 * A long, since Diameter vendor ids are unsigned 32-bit and can exceed Integer.MAX_VALUE.
	 */
	public static final long vendorId = 10415L;

	/**
	 * Constructor of received AVP
	 * 
	 * @param buffer Buffer containing the received bytes
	 * @param offset Beginning of AVP
	 */
	public AvpSMMessageType(ByteBuffer buffer, int offset) {
		// offset must be where the AVP header starts; getCode returns 2007 whatever the bytes
		// hold, so only wrap an AVP carrying that code.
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
	public AvpSMMessageType(ByteBuffer buffer, boolean isMandatory, int value)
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
	 * A received AVP may hold any Integer32; this is true only for codes listed in
	 * EnumSMMessageType.
	 */
	@Override
	public boolean isValid() {
		return EnumSMMessageType.isValid(getInteger32());
	}

	@Override
	public String getEnumName() {
		return EnumSMMessageType.getName(getInteger32());
	}

	/**
	 * Enum.valueOf throws IllegalArgumentException for an unlisted name and NullPointerException
	 * for null.
	 */
	@Override
	public int getValue(String enumName) throws IllegalArgumentException {
		return EnumSMMessageType.valueOf(enumName).getCode();
	}

	@Override
	public String toString() {
		int intValue = getInteger32();
		String strValue;
		// fromCode throws for a code the enum lacks, so the number is printed instead and toString
		// still works on unlisted values; 42 prints as "42".
		try 
		{
			Enum<EnumSMMessageType> theEnum = EnumSMMessageType.fromCode(intValue);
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
		return new AvpSMMessageType(buffer, offset);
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
 * AvpSMMessageType.java
 */
