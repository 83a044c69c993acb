/*
 * Declares a signed Integer32 Diameter AVP, code 861 with vendor id 10415, with the number encoded
 * and decoded by DiameterInteger32Avp. One constructor views an AVP already at an offset in a
 * buffer, and the other writes one from an mFlag and an int. Unlike the enumerated classes here,
 * it has no enum lookup, so values are never checked against a list or given names.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterInteger32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpCauseCode extends DiameterInteger32Avp
{
	public static final String name = "CauseCode";
	public static final int code = 861;
	public static final long vendorId = 10415l;
	
	public AvpCauseCode(ByteBuffer src, int offset)
	{
		super(src, offset);
	}

	/**
	 * The int is signed 32-bit, so negative values are passed on as they are; there is no isValid
	 * here to reject unexpected numbers.
	 */
	public AvpCauseCode(ByteBuffer src, boolean mFlag, int value) throws AbstractDiameterException
	{
		super(src, com.zennetec.openblox.diameter.ro.generated.avp.AvpCauseCode.code, mFlag, com.zennetec.openblox.diameter.ro.generated.avp.AvpCauseCode.vendorId, value);
	}

	public String getName()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpCauseCode.name;
	}

	public int getCode()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpCauseCode.code;
	}

	public long getVendorId()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpCauseCode.vendorId;
	}

	// creates an instance of this AVP from the buffer
	protected DiameterAvp parse(ByteBuffer src, int offset)
	{
		return new com.zennetec.openblox.diameter.ro.generated.avp.AvpCauseCode(src, offset);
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
