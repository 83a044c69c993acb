/*
 * Defines the PDPContextType AVP, code 1247 and vendor id 10415, as an Enumerated AVP whose raw
 * integer is interpreted through EnumPDPContextType. Construction either reads an existing value
 * from a buffer position or writes a given int using this class's code and vendor id. Validity
 * checks, name lookup and toString all read the stored value with getInteger32 and look it up in
 * EnumPDPContextType. An unknown value can still be held and printed, because isValid reports it
 * rather than the constructors rejecting it.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumPDPContextType;

import java.nio.ByteBuffer;

public class AvpPDPContextType extends DiameterEnumeratedAvp
{
    public static final String name = "PDPContextType";
    public static final int code = 1247;
    public static final long vendorId = 10415;

    /**
     * Instantiates a new avp from a ByteBuffer
     */
    public AvpPDPContextType(final ByteBuffer buffer, final int position)
    {
        super(buffer, position);
    }

    /**
     * Instantiates a new avp
     */
    public AvpPDPContextType(final ByteBuffer buffer, final boolean mFlag, final int value)
            throws AbstractDiameterException
    {
        // The int is written as given; nothing here checks it against EnumPDPContextType, so
        // isValid is the way to check it afterwards.
        super(buffer, code, mFlag, vendorId, value);
    }

    /**
     * Gets the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * Gets the code
     */
    public int getCode()
    {
        return code;
    }

    /**
     * Gets the vendor id
     */
    public long getVendorId()
    {
        return vendorId;
    }

    /**
     * Is the value valid
     */
    public boolean isValid()
    {
        // Returns false for a stored integer that EnumPDPContextType does not recognise; neither
        // parsing nor construction fails on such a value.
        return EnumPDPContextType.isValid(getInteger32());
    }

    /**
     * Gets the name of the value
     */
    public String getEnumName()
    {
        // Looks up the name of the stored value; what comes back for an unknown code depends on
        // EnumPDPContextType.getName.
        return EnumPDPContextType.getName(getInteger32());
    }

    /**
     * Gets the value of a name
     */
    public int getValue(final String name)
            throws IllegalArgumentException
    {
        // The reverse of getEnumName: a constant name gives its integer code, and a name with no
        // matching constant raises IllegalArgumentException, as declared.
        return EnumPDPContextType.valueOf(name).getCode();
    }

    /**
     * The String rep of this object
     */
    @Override
    public String toString()
    {
        // This local code is the stored enumerated value and hides the static AVP code 1247 within
        // this method.
        int code = getInteger32();

        try
        {
            // Prints the constant name when the stored value maps to one.
            return format(EnumPDPContextType.fromCode(code).name());
        }
        catch (RuntimeException e)
        {
            // If the lookup fails with a RuntimeException, the bare number is printed, so for a
            // stored value of 99 with no constant the text given to format is "99".
            return format(String.valueOf(code));
        }
    }

    protected DiameterAvp parse(final ByteBuffer buffer, final int position)
    {
        return new AvpPDPContextType(buffer, position);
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

    /**
     * Key shared with the rest of the Ro AVPs.
     */
    protected long getKeyCode()
    {
        return Standard.Ro.getApplicationId();
    }
}
