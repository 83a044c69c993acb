/*
 * Types the Enumerated ServingNodeType AVP (code 2047) for the Ro application, and checks and
 * names its stored integer through EnumServingNodeType. isValid, getEnumName and toString all read
 * the value with getInteger32, while getValue maps an enum name back to its code.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumServingNodeType;

import java.nio.ByteBuffer;

public class AvpServingNodeType extends DiameterEnumeratedAvp 
{
	public final static String name = "ServingNodeType";
	public final static int code = 2047;
	public final static long vendorId = 10415L;
	
	public AvpServingNodeType(ByteBuffer buffer, int offset)
	{
		super(buffer, offset);
	}

	/**
	 * The raw int is handed to the Enumerated base, and isValid is where this class compares it
	 * against EnumServingNodeType.
	 */
	public AvpServingNodeType(ByteBuffer buffer, boolean isM_BitOn, int value) throws AbstractDiameterException
	{
		super(buffer, 2047, isM_BitOn, vendorId, value);
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public int getCode()
	{
		return code;
	}

	@Override
	public long getVendorId()
	{
		return vendorId;
	}
	
	/**
	 * Validity rests entirely on EnumServingNodeType, so any integer that is not one of its codes
	 * makes the AVP report itself invalid.
	 */
	@Override
	public boolean isValid()
	{
		return EnumServingNodeType.isValid(getInteger32());
	}
	
	@Override
	public String getEnumName()
	{
		return EnumServingNodeType.getName(getInteger32());
	}

	/**
	 * Performs a reverse lookup from name to code; an unknown name raises IllegalArgumentException
	 * from valueOf.
	 */
	@Override
	public int getValue(String enumName) throws IllegalArgumentException
	{
		return EnumServingNodeType.valueOf(enumName).getCode();
	}
	
	/**
	 * Shows the enum constant's name when the code is known; any RuntimeException from fromCode
	 * sends control to the fallback below.
	 */
	@Override
	public String toString()
	{
		int code = getInteger32();
		try
		{
			return format(EnumServingNodeType.fromCode(code).name());
		}
		catch(RuntimeException e)
		{
			// unknown code: show the raw number
			return format(String.valueOf(code));
		}
	}
	
	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset)
	{
		return new AvpServingNodeType(buffer, offset);
	}

	protected boolean isGrouped() { return false;}
	protected long getKeyCode() { return Standard.Ro.getApplicationId(); }
	
	/**
	 * M and V are Must and P is May.
	 */
	@Override
	public FlagRule getMRule()
	{
		return FlagRule.Must;
	}
	
	@Override
	public FlagRule getVRule()
	{
		return FlagRule.Must;
	}
	
	@Override
	public FlagRule getPRule()
	{
		return FlagRule.May;
	}
}
