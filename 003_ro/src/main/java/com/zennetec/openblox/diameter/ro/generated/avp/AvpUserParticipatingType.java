/*
 * Represents the enumerated AVP with code 1279 and vendor id 10415. It stores an Integer32 and
 * converts it to and from EnumUserParticipatingType for validity checks, names and printing.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumUserParticipatingType;

import java.nio.ByteBuffer;

 public class AvpUserParticipatingType extends DiameterEnumeratedAvp
{
    public static final String name                        = "UserParticipatingType";
    public static final int    code                        = 1279;
    public static final long   vendorId                    = 10415;

    /**
     * Decoding constructor that wraps an existing AVP at offset; parse uses it.
     */
    public AvpUserParticipatingType(ByteBuffer buffer, int offset)
    {
        super(buffer, offset);
    }

    /**
     * value must be the numeric code of an EnumUserParticipatingType constant, but it is not
     * checked here, so isValid can later report false.
     */
    public AvpUserParticipatingType(ByteBuffer buffer, boolean mandatoryRule, int value) throws AbstractDiameterException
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
     * This is true only when the stored Integer32 matches a code known to
     * EnumUserParticipatingType.
     */
    public boolean isValid()
    {
        return EnumUserParticipatingType.isValid(getInteger32());
    }

    public String getEnumName()
    {
        return EnumUserParticipatingType.getName(getInteger32());
    }

    /**
     * An unknown constant name throws IllegalArgumentException from valueOf, and a null name
     * throws NullPointerException.
     */
    public int getValue(String name) throws IllegalArgumentException
    {
        return EnumUserParticipatingType.valueOf(name).getCode();
    }

    @Override
    public String toString()
    {
        // The local code is the decoded value and shadows the static AVP code 1279 within
        // toString.
        int code = getInteger32();
        try
        {
            // If fromCode throws, or returns null so that .name() fails, the RuntimeException is
            // caught and the raw number is formatted instead; an unknown value of 9, for example,
            // prints as "9".
            return format(EnumUserParticipatingType.fromCode(code).name());
        }
        catch (RuntimeException e)
        {
            return format(String.valueOf(code));
        }
    }
    
    protected DiameterAvp parse(ByteBuffer buffer, int offset)
    {
        return new AvpUserParticipatingType(buffer, offset);
    }
    		
	/**
	 * M and V must be set, and P may be set.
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
	protected long getKeyCode()
	{
	    return Standard.Ro.getApplicationId();
	}

 }
