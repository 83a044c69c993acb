/*
 * Declares a signed Integer32 Diameter AVP, code 2037 with vendor id 10415, on
 * DiameterInteger32Avp. The buffer-and-offset constructor views an existing AVP, and the
 * mFlag-and-int constructor writes a new one. Although the value is a condition code, it is a
 * plain integer here, with no enum class, isValid or getEnumName, so toString comes from the base
 * class unchanged.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterInteger32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpChangeCondition extends DiameterInteger32Avp
{
	public static final String name = "ChangeCondition";
	public static final int code = 2037;
	public static final long vendorId = 10415l;
	
	public AvpChangeCondition(ByteBuffer src, int offset)
	{
		super(src, offset);
	}

	/**
	 * Any int is accepted and passed to the base class; no list of allowed values is checked here.
	 */
	public AvpChangeCondition(ByteBuffer src, boolean mFlag, int value) throws AbstractDiameterException
	{
		super(src, com.zennetec.openblox.diameter.ro.generated.avp.AvpChangeCondition.code, mFlag, com.zennetec.openblox.diameter.ro.generated.avp.AvpChangeCondition.vendorId, value);
	}

	public String getName()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpChangeCondition.name;
	}

	public int getCode()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpChangeCondition.code;
	}

	public long getVendorId()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpChangeCondition.vendorId;
	}

	// creates an instance of this AVP from the buffer
	protected DiameterAvp parse(ByteBuffer src, int offset)
	{
		return new com.zennetec.openblox.diameter.ro.generated.avp.AvpChangeCondition(src, offset);
	}

	public FlagRule getMRule()
	{
		return FlagRule.Must;
	}

	public FlagRule getVRule()
	{
		return FlagRule.Must;
	}

	public FlagRule getPRule()
	{
		return FlagRule.May;
	}

	protected boolean isGrouped()
	{
		return false;
	}

	// application id of the Ro standard
	protected long getKeyCode()
	{
		return com.zennetec.openblox.core.enums.Standard.Ro.getApplicationId();
	}
}
