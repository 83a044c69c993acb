/*
 * Represents the enumerated AVP with code 459 and vendor id 0, the type child of
 * UserEquipmentInfo. It stores an Integer32 and maps it to and from EnumUserEquipmentInfoType for
 * validity checks, names and printing.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumUserEquipmentInfoType;

import java.nio.ByteBuffer;

 public class AvpUserEquipmentInfoType extends DiameterEnumeratedAvp
{
    public static final String name                        = "UserEquipmentInfoType";
    public static final int    code                        = 459;
    public static final long   vendorId                    = 0;

    /**
     * Decoding constructor that wraps an existing AVP at offset; parse uses it.
     */
    public AvpUserEquipmentInfoType(ByteBuffer buffer, int offset)
    {
        super(buffer, offset);
    }

    /**
     * value is the numeric enum code, as UserEquipmentInfo.addUserEquipmentInfoType passes it
     * after calling getCode.
     */
    public AvpUserEquipmentInfoType(ByteBuffer buffer, boolean mandatoryRule, int value) throws AbstractDiameterException
    {
        super(buffer, code, mandatoryRule, vendorId, value);
    }
    
    public String getName()
    {
        return name;
    }

    public int getCode()
    {
        return code;
    }

    public long getVendorId()
    {
        return vendorId;
    }

    /**
     * This is true only when the stored Integer32 is a code known to EnumUserEquipmentInfoType.
     */
    public boolean isValid()
    {
        return EnumUserEquipmentInfoType.isValid(getInteger32());
    }

    public String getEnumName()
    {
        return EnumUserEquipmentInfoType.getName(getInteger32());
    }

    /**
     * Java's enum valueOf needs an exact constant name, so an unknown name throws
     * IllegalArgumentException and a null name throws NullPointerException.
     */
    public int getValue(String name) throws IllegalArgumentException
    {
        return EnumUserEquipmentInfoType.valueOf(name).getCode();
    }

    @Override
    public String toString()
    {
        // This local code holds the decoded value and shadows the static AVP code 459 inside
        // toString.
        int code = getInteger32();
        try
        {
            // Any RuntimeException is caught, including NullPointerException if fromCode returns
            // null, and the number is printed instead: an unknown value of 7, for example, is
            // formatted as "7".
            return format(EnumUserEquipmentInfoType.fromCode(code).name());
        }
        catch (RuntimeException e)
        {
            return format(String.valueOf(code));
        }
    }
    
    protected DiameterAvp parse(ByteBuffer buffer, int offset)
    {
        return new AvpUserEquipmentInfoType(buffer, offset);
    }
    		
	public FlagRule getMRule()
	{
	    return FlagRule.May;
	}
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
	    return true;
	}
	protected long getKeyCode()
	{
	    return Standard.Ro.getApplicationId();
	}

 }
