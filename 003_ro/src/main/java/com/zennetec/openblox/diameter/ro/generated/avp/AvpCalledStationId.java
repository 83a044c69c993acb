/*
 * Declares a UTF8String Diameter AVP, code 30, that carries vendor id 0 rather than a
 * vendor-specific id. One constructor views an AVP already in a buffer at an offset, and the other
 * writes one from an mFlag and a String through DiameterUTF8StringAvp. The remaining methods
 * return constants, and here the V rule is MustNot while M is Must and P is May.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpCalledStationId extends DiameterUTF8StringAvp
{
	public static final String name = "CalledStationId";
	public static final int code = 30;
	/**
	 * Vendor id 0 sets this AVP apart from the 10415 used by its neighbours, and it pairs with
	 * getVRule returning MustNot.
	 */
	public static final long vendorId = 0l;
	
	public AvpCalledStationId(ByteBuffer src, int offset)
	{
		super(src, offset);
	}

	public AvpCalledStationId(ByteBuffer src, boolean mFlag, String value) throws AbstractDiameterException
	{
		super(src, com.zennetec.openblox.diameter.ro.generated.avp.AvpCalledStationId.code, mFlag, com.zennetec.openblox.diameter.ro.generated.avp.AvpCalledStationId.vendorId, value);
	}

	public String getName()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpCalledStationId.name;
	}

	public int getCode()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpCalledStationId.code;
	}

	public long getVendorId()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpCalledStationId.vendorId;
	}

	// creates an instance of this AVP from the buffer
	protected DiameterAvp parse(ByteBuffer src, int offset)
	{
		return new com.zennetec.openblox.diameter.ro.generated.avp.AvpCalledStationId(src, offset);
	}

	public FlagRule getMRule()
	{
		return FlagRule.Must;
	}

	/**
	 * MustNot, where the other AVPs here return Must; with no vendor id, the vendor-specific flag
	 * is to stay clear.
	 */
	public FlagRule getVRule()
	{
		return FlagRule.MustNot;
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
