/*
 * Ties an enumerated Diameter AVP, code 2066 with vendor id 10415, to
 * EnumChargingCharacteristicsSelectionMode so its integer payload can be validated, named and
 * printed. The buffer-and-offset constructor views an AVP already present, and the mFlag-and-int
 * constructor writes a new one, both through DiameterEnumeratedAvp. isValid, getEnumName and
 * toString each read getInteger32 and ask the enum class, while getValue maps names back to codes.
 * The flag-rule getters, isGrouped and getKeyCode only supply fixed metadata.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumChargingCharacteristicsSelectionMode;

import java.nio.ByteBuffer;

public class AvpChargingCharacteristicsSelectionMode extends DiameterEnumeratedAvp
{
	public static final String name = "ChargingCharacteristicsSelectionMode";
	/**
	 * The building constructor passes these constants to the base class and the getters return
	 * them, so editing either one changes both the encoded AVP and what it reports.
	 */
	public static final int code = 2066;
	public static final long vendorId = 10415l;
	
	public AvpChargingCharacteristicsSelectionMode(ByteBuffer src, int offset)
	{
		super(src, offset);
	}

	public AvpChargingCharacteristicsSelectionMode(ByteBuffer src, boolean mFlag, int value) throws AbstractDiameterException
	{
		super(src, com.zennetec.openblox.diameter.ro.generated.avp.AvpChargingCharacteristicsSelectionMode.code, mFlag, com.zennetec.openblox.diameter.ro.generated.avp.AvpChargingCharacteristicsSelectionMode.vendorId, value);
	}

	public String getName()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpChargingCharacteristicsSelectionMode.name;
	}

	public int getCode()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpChargingCharacteristicsSelectionMode.code;
	}

	public long getVendorId()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpChargingCharacteristicsSelectionMode.vendorId;
	}

	public boolean isValid()
	{
		return EnumChargingCharacteristicsSelectionMode.isValid(getInteger32());
	}

	/**
	 * Looks up the name for the decoded integer through the enum class's own getName, without the
	 * exception fallback that toString adds.
	 */
	public String getEnumName()
	{
		return EnumChargingCharacteristicsSelectionMode.getName(getInteger32());
	}

	/**
	 * The reverse lookup: it turns a constant name into its wire code, and an unknown name
	 * surfaces as the declared IllegalArgumentException.
	 */
	public int getValue(String enumName) throws IllegalArgumentException
	{
		return EnumChargingCharacteristicsSelectionMode.valueOf(enumName).getCode();
	}

	public String toString()
	{
		int code = getInteger32();
		// If fromCode throws for an unlisted code, or returns null so that name() throws
		// NullPointerException, the RuntimeException is caught and the raw number is formatted
		// instead, for example 99 rather than a name.
		try
		{
			return format(EnumChargingCharacteristicsSelectionMode.fromCode(code).name());
		}
		catch(RuntimeException e)
		{
			return format(String.valueOf(code));
		}
	}

	// creates an instance of this AVP from the buffer
	protected DiameterAvp parse(ByteBuffer src, int offset)
	{
		return new com.zennetec.openblox.diameter.ro.generated.avp.AvpChargingCharacteristicsSelectionMode(src, offset);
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
