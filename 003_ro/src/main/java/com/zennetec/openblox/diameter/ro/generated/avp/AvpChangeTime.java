/*
 * Declares a Time Diameter AVP, code 2038 with vendor id 10415, on DiameterTimeAvp. One
 * constructor views an AVP already at an offset in a buffer, and the other writes a new one from
 * an mFlag and a java.util.Date. The remaining methods return fixed metadata: M and V rules Must,
 * P rule May, not grouped, and the Ro application key.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;
import java.util.Date;

public class AvpChangeTime extends DiameterTimeAvp
{
	public static final String name = "ChangeTime";
	public static final int code = 2038;
	public static final long vendorId = 10415l;
	
	public AvpChangeTime(ByteBuffer src, int offset)
	{
		super(src, offset);
	}

	/**
	 * Takes a java.util.Date; conversion between the Date and the Diameter Time wire form is done
	 * in DiameterTimeAvp, not in this class.
	 */
	public AvpChangeTime(ByteBuffer src, boolean mFlag, Date value) throws AbstractDiameterException
	{
		super(src, com.zennetec.openblox.diameter.ro.generated.avp.AvpChangeTime.code, mFlag, com.zennetec.openblox.diameter.ro.generated.avp.AvpChangeTime.vendorId, value);
	}

	public String getName()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpChangeTime.name;
	}

	public int getCode()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpChangeTime.code;
	}

	public long getVendorId()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpChangeTime.vendorId;
	}

	// creates an instance of this AVP from the buffer
	protected DiameterAvp parse(ByteBuffer src, int offset)
	{
		return new com.zennetec.openblox.diameter.ro.generated.avp.AvpChangeTime(src, offset);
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
