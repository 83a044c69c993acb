/*
 * Types the UTF8String ServiceSpecificData AVP (code 863) for the Ro application.
 * AvpServiceSpecificInfo creates it through addServiceSpecificData and reads it back by code 863.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpServiceSpecificData extends DiameterUTF8StringAvp 
{
	public final static String name = "ServiceSpecificData";
	public final static int code = 863;
	public final static long vendorId = 10415L;
	
	
	public AvpServiceSpecificData(ByteBuffer buffer, int offset)
	{
		super(buffer, offset);
	}

	/**
	 * Builds a new AVP from a Java string. The UTF8String base holds the value, and the
	 * ServiceSpecificInfo getter reads it back with getUTF8String.
	 */
	public AvpServiceSpecificData(ByteBuffer buffer, boolean isM_BitOn, String value) throws AbstractDiameterException
	{
		super(buffer, 863, isM_BitOn, vendorId, value);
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
	 * Creates this type over the bytes at offset through the decoding constructor.
	 */
	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset)
	{
		return new AvpServiceSpecificData(buffer, offset);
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
