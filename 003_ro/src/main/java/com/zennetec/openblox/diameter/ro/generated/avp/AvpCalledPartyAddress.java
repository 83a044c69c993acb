/*
 * Declares a UTF8String Diameter AVP, code 832 with vendor id 10415, backed by
 * DiameterUTF8StringAvp. The buffer-and-offset constructor views an existing AVP, while the
 * mFlag-and-String constructor writes a new one. The rest of the class returns fixed metadata that
 * the base class reads: name, code, vendor id, flag rules, grouping and the Ro application key.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpCalledPartyAddress extends DiameterUTF8StringAvp
{
	public static final String name = "CalledPartyAddress";
	public static final int code = 832;
	public static final long vendorId = 10415l;
	
	public AvpCalledPartyAddress(ByteBuffer src, int offset)
	{
		super(src, offset);
	}

	public AvpCalledPartyAddress(ByteBuffer src, boolean mFlag, String value) throws AbstractDiameterException
	{
		super(src, com.zennetec.openblox.diameter.ro.generated.avp.AvpCalledPartyAddress.code, mFlag, com.zennetec.openblox.diameter.ro.generated.avp.AvpCalledPartyAddress.vendorId, value);
	}

	public String getName()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpCalledPartyAddress.name;
	}

	public int getCode()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpCalledPartyAddress.code;
	}

	public long getVendorId()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpCalledPartyAddress.vendorId;
	}

	// creates an instance of this AVP from the buffer
	protected DiameterAvp parse(ByteBuffer src, int offset)
	{
		return new com.zennetec.openblox.diameter.ro.generated.avp.AvpCalledPartyAddress(src, offset);
	}

	/**
	 * The M, V and P rules are Must, Must and May: the mandatory and vendor-specific bits are
	 * required and the protected bit is optional, following the Diameter flag scheme.
	 */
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
