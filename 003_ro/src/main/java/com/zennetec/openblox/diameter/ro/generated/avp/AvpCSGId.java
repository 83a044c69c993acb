/*
 * Wraps an Unsigned32 Diameter AVP, code 1437 with vendor id 10415, whose encoding and decoding
 * live in DiameterUnsigned32Avp. One constructor views an AVP already present at an offset in a
 * buffer, and the other builds one from an mFlag and a value. The remaining overrides only hand a
 * fixed name, code, vendor id, flag rules and application key to the base class.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpCSGId extends DiameterUnsigned32Avp
{
	public static final String name = "CSGId";
	public static final int code = 1437;
	public static final long vendorId = 10415l;
	
	public AvpCSGId(ByteBuffer src, int offset)
	{
		super(src, offset);
	}

	/**
	 * The value is a long because an unsigned 32-bit number reaches 4294967295, well beyond int's
	 * maximum of 2147483647; passing an int would lose the upper half of the range.
	 */
	public AvpCSGId(ByteBuffer src, boolean mFlag, long value) throws AbstractDiameterException
	{
		super(src, com.zennetec.openblox.diameter.ro.generated.avp.AvpCSGId.code, mFlag, com.zennetec.openblox.diameter.ro.generated.avp.AvpCSGId.vendorId, value);
	}

	public String getName()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpCSGId.name;
	}

	public int getCode()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpCSGId.code;
	}

	public long getVendorId()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpCSGId.vendorId;
	}

	// creates an instance of this AVP from the buffer
	protected DiameterAvp parse(ByteBuffer src, int offset)
	{
		return new com.zennetec.openblox.diameter.ro.generated.avp.AvpCSGId(src, offset);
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
