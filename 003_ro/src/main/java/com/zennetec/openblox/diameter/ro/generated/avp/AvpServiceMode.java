/*
 * Types the Unsigned32 ServiceMode AVP (code 2032, with a vendor id) for the Ro application. It
 * provides decoding and building constructors, identity getters, a parse factory and fixed flag
 * rules.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpServiceMode extends DiameterUnsigned32Avp 
{
	public final static String name = "ServiceMode";
	public final static int code = 2032;
	public final static long vendorId = 10415L;
	
	public AvpServiceMode(ByteBuffer buffer, int offset)
	{
		super(buffer, offset);
	}

	/**
	 * Builds a new AVP holding the value as an Unsigned32; the parameter is a long, so the whole
	 * unsigned 32-bit range can be passed.
	 */
	public AvpServiceMode(ByteBuffer buffer, boolean isM_BitOn, long value) throws AbstractDiameterException
	{
		super(buffer, 2032, isM_BitOn, vendorId, value);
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
		return new AvpServiceMode(buffer, offset);
	}

	protected boolean isGrouped() { return false;}
	protected long getKeyCode() { return Standard.Ro.getApplicationId(); }
	
	/**
	 * M and V are Must and P is May, the same rules that ServiceInformation returns.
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
