/*
 * Types the Unsigned32 ServiceSpecificType AVP (code 1257) for the Ro application.
 * AvpServiceSpecificInfo creates it through addServiceSpecificType and reads it back as a long.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpServiceSpecificType extends DiameterUnsigned32Avp 
{
	public final static String name = "ServiceSpecificType";
	public final static int code = 1257;
	public final static long vendorId = 10415L;
	
	
	public AvpServiceSpecificType(ByteBuffer buffer, int offset)
	{
		super(buffer, offset);
	}

	/**
	 * Builds a new AVP holding the value; the long parameter covers the unsigned 32-bit range.
	 */
	public AvpServiceSpecificType(ByteBuffer buffer, boolean isM_BitOn, long value) throws AbstractDiameterException
	{
		super(buffer, 1257, isM_BitOn, vendorId, value);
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
		return new AvpServiceSpecificType(buffer, offset);
	}

	protected boolean isGrouped() { return false;}
	protected long getKeyCode() { return Standard.Ro.getApplicationId(); }
	
	/**
	 * M and V are Must and P is May, as for the other AVPs here that carry a vendor id.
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
