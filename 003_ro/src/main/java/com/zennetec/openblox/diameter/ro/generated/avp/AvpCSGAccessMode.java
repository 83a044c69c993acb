/*
 * Ties an enumerated Diameter AVP, code 2317 with vendor id 10415, to EnumCSGAccessMode so that
 * its integer payload can be checked, named and printed. One constructor views an AVP already
 * sitting in a buffer at an offset. The other writes a new one from an mFlag and an int value, and
 * both leave encoding and decoding to DiameterEnumeratedAvp. The flag-rule getters, isGrouped and
 * getKeyCode hand fixed metadata to the base class, while isValid, getEnumName and toString each
 * read getInteger32 and consult the enum class.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumCSGAccessMode;

import java.nio.ByteBuffer;

public class AvpCSGAccessMode extends DiameterEnumeratedAvp
{
	public static final String name = "CSGAccessMode";
	/**
	 * code and vendorId together identify the AVP; the building constructor and the getters both
	 * read these constants, so a change here alters what is written as well as what getCode and
	 * getVendorId report.
	 */
	public static final int code = 2317;
	public static final long vendorId = 10415l;
	
	public AvpCSGAccessMode(ByteBuffer src, int offset)
	{
		super(src, offset);
	}

	public AvpCSGAccessMode(ByteBuffer src, boolean mFlag, int value) throws AbstractDiameterException
	{
		super(src, com.zennetec.openblox.diameter.ro.generated.avp.AvpCSGAccessMode.code, mFlag, com.zennetec.openblox.diameter.ro.generated.avp.AvpCSGAccessMode.vendorId, value);
	}

	public String getName()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpCSGAccessMode.name;
	}

	public int getCode()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpCSGAccessMode.code;
	}

	public long getVendorId()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpCSGAccessMode.vendorId;
	}

	public boolean isValid()
	{
		return EnumCSGAccessMode.isValid(getInteger32());
	}

	public String getEnumName()
	{
		return EnumCSGAccessMode.getName(getInteger32());
	}

	/**
	 * Works in the opposite direction to getEnumName: it turns a constant name into its wire code,
	 * and an unknown name surfaces as the declared IllegalArgumentException rather than a default.
	 */
	public int getValue(String enumName) throws IllegalArgumentException
	{
		return EnumCSGAccessMode.valueOf(enumName).getCode();
	}

	public String toString()
	{
		int code = getInteger32();
		// fromCode may throw for an unlisted code, or return null so that name() throws
		// NullPointerException; either way the RuntimeException is caught and the raw number is
		// printed, for example 99 instead of a constant name.
		try
		{
			return format(EnumCSGAccessMode.fromCode(code).name());
		}
		catch(RuntimeException e)
		{
			return format(String.valueOf(code));
		}
	}

	// creates an instance of this AVP from the buffer
	protected DiameterAvp parse(ByteBuffer src, int offset)
	{
		return new com.zennetec.openblox.diameter.ro.generated.avp.AvpCSGAccessMode(src, offset);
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
