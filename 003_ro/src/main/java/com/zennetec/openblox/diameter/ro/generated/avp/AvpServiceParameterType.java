/*
 * Types the Unsigned32 ServiceParameterType AVP (code 441) for the Ro application. Unlike the
 * vendor-specific AVPs beside it, its vendor id is 0 and each of its flag rules is May.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpServiceParameterType extends DiameterUnsigned32Avp 
{
	public final static String name = "ServiceParameterType";
	public final static int code = 441;
	/**
	 * Vendor id 0 is passed to the building constructor and returned by getVendorId.
	 */
	public final static long vendorId = 0L;
	
	
	public AvpServiceParameterType(ByteBuffer buffer, int offset)
	{
		super(buffer, offset);
	}

	/**
	 * Builds a new AVP with code 441; the value is a long so that it can cover the unsigned 32-bit
	 * range.
	 */
	public AvpServiceParameterType(ByteBuffer buffer, boolean isM_BitOn, long value) throws AbstractDiameterException
	{
		super(buffer, 441, isM_BitOn, vendorId, value);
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
		return new AvpServiceParameterType(buffer, offset);
	}

	protected boolean isGrouped() { return false;}
	protected long getKeyCode() { return Standard.Ro.getApplicationId(); }
	
	/**
	 * M, V and P are all May here, so none of the three flag rules is Must.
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
