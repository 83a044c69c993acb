/*
 * Ties an enumerated Diameter AVP, code 2318 with vendor id 10415, to EnumCSGMembershipIndication
 * so its integer payload can be validated, named and printed. The buffer-and-offset constructor
 * views an existing AVP, and the mFlag-and-int constructor writes a new one, both through
 * DiameterEnumeratedAvp. isValid, getEnumName and toString each read getInteger32 and ask the enum
 * class. The flag-rule getters, isGrouped and getKeyCode only supply fixed metadata.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumCSGMembershipIndication;

import java.nio.ByteBuffer;

public class AvpCSGMembershipIndication extends DiameterEnumeratedAvp
{
	public static final String name = "CSGMembershipIndication";
	/**
	 * These two constants identify the AVP; the building constructor passes them to the base class
	 * and the getters return them.
	 */
	public static final int code = 2318;
	public static final long vendorId = 10415l;
	
	public AvpCSGMembershipIndication(ByteBuffer src, int offset)
	{
		super(src, offset);
	}

	public AvpCSGMembershipIndication(ByteBuffer src, boolean mFlag, int value) throws AbstractDiameterException
	{
		super(src, com.zennetec.openblox.diameter.ro.generated.avp.AvpCSGMembershipIndication.code, mFlag, com.zennetec.openblox.diameter.ro.generated.avp.AvpCSGMembershipIndication.vendorId, value);
	}

	public String getName()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpCSGMembershipIndication.name;
	}

	public int getCode()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpCSGMembershipIndication.code;
	}

	public long getVendorId()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpCSGMembershipIndication.vendorId;
	}

	/**
	 * Delegates to the enum class the question of whether the decoded integer is a listed value,
	 * so an AVP can parse without error yet still fail this check.
	 */
	public boolean isValid()
	{
		return EnumCSGMembershipIndication.isValid(getInteger32());
	}

	public String getEnumName()
	{
		return EnumCSGMembershipIndication.getName(getInteger32());
	}

	/**
	 * Turns a constant name back into its wire code; a name the enum does not know surfaces as the
	 * declared IllegalArgumentException.
	 */
	public int getValue(String enumName) throws IllegalArgumentException
	{
		return EnumCSGMembershipIndication.valueOf(enumName).getCode();
	}

	public String toString()
	{
		int code = getInteger32();
		// If fromCode throws for an unlisted code, or returns null so that name() throws
		// NullPointerException, the RuntimeException is caught and the bare number is formatted
		// instead, for example 99 rather than a name.
		try
		{
			return format(EnumCSGMembershipIndication.fromCode(code).name());
		}
		catch(RuntimeException e)
		{
			return format(String.valueOf(code));
		}
	}

	// creates an instance of this AVP from the buffer
	protected DiameterAvp parse(ByteBuffer src, int offset)
	{
		return new com.zennetec.openblox.diameter.ro.generated.avp.AvpCSGMembershipIndication(src, offset);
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
