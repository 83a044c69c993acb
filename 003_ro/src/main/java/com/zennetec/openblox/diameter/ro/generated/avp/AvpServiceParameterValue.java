/*
 * Types the OctetString ServiceParameterValue AVP (code 442, vendor id 0) for the Ro application.
 * Like ServiceParameterType, all of its flag rules are May. It can be built from either a String
 * or a byte array.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpServiceParameterValue extends DiameterOctetStringAvp 
{
	public final static String name = "ServiceParameterValue";
	public final static int code = 442;
	public final static long vendorId = 0L;
	
	
	/**
	 * Decoding constructor that parse uses to read an existing AVP at the offset.
	 */
	public AvpServiceParameterValue(ByteBuffer buffer, int offset)
	{
		super(buffer, offset);
	}

	/**
	 * There are two building constructors, one taking a String and one taking raw bytes. Both pass
	 * code 442 and vendor id 0 and leave the handling of the value to the OctetString base.
	 */
	public AvpServiceParameterValue(ByteBuffer buffer, boolean isM_BitOn, String value) throws AbstractDiameterException
	{
		super(buffer, 442, isM_BitOn, vendorId, value);
	}

	public AvpServiceParameterValue(ByteBuffer buffer, boolean isM_BitOn, byte[] value) throws AbstractDiameterException
	{
		super(buffer, 442, isM_BitOn, vendorId, value);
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
	
	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset)
	{
		return new AvpServiceParameterValue(buffer, offset);
	}

	protected boolean isGrouped() { return false;}
	protected long getKeyCode() { return Standard.Ro.getApplicationId(); }
	
	/**
	 * All three flag rules are May, matching ServiceParameterType.
	 */
	@Override
	public FlagRule getMRule()
	{
		return FlagRule.May;
	}
	
	@Override
	public FlagRule getVRule()
	{
		return FlagRule.May;
	}
	
	@Override
	public FlagRule getPRule()
	{
		return FlagRule.May;
	}
}
