/*
 * Types the Unsigned32 ServiceType AVP (code 2031) for the Ro application. It has the same vendor
 * id and flag rules as ServiceMode (2032).
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpServiceType extends DiameterUnsigned32Avp 
{
	public final static String name = "ServiceType";
	public final static int code = 2031;
	public final static long vendorId = 10415L;
	
	
	public AvpServiceType(ByteBuffer buffer, int offset)
	{
		super(buffer, offset);
	}

	/**
	 * Builds a new AVP with code 2031; the long parameter lets values use the full unsigned 32-bit
	 * range.
	 */
	public AvpServiceType(ByteBuffer buffer, boolean isM_BitOn, long value) throws AbstractDiameterException
	{
		super(buffer, 2031, isM_BitOn, vendorId, value);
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
		return new AvpServiceType(buffer, offset);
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
