/*
 * Wraps the Enumerated SMServiceType child AVP (code 2029, vendor 10415) of SMS-Information and
 * has the same shape as the SMSNode wrapper. A view constructor handles parsed bytes, and an
 * encoding constructor takes the int code. Helpers map that code through EnumSMServiceType. The
 * flag rules report Must for M and V and May for P.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumSMServiceType;

import java.nio.ByteBuffer;

/**
 * SMServiceType AVP, Code: 2029
 * <pre><code>
 * Enumerated
 * </code></pre>
 */
public class AvpSMServiceType extends DiameterEnumeratedAvp
{
    public static final String name = "SMServiceType";
    /**
     * AvpSMSInformation.getSMServiceType uses this for the lookup, and getEnumSMServiceType passes
     * it to InvalidAvpValueException, so one constant both finds the child and labels the error.
     */
    public static final int code = 2029;
    public static final long vendorId = 10415;

    public AvpSMServiceType(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    public AvpSMServiceType(ByteBuffer buffer, boolean mandatory, int value) throws AbstractDiameterException
    {
        super(buffer, AvpSMServiceType.code, mandatory, AvpSMServiceType.vendorId, value);
    }

    @Override
    public String getName()
    {
        return AvpSMServiceType.name;
    }

    @Override
    public int getCode()
    {
        return AvpSMServiceType.code;
    }

    @Override
    public long getVendorId()
    {
        return AvpSMServiceType.vendorId;
    }

    /**
     * Check is current value is valid
     *
     * @return Returns true if the value matches a known, valid value, false otherwise.
     */
    public boolean isValid()
    {
        // Checks the decoded integer against the enum's table and answers false for an unknown
        // code. getEnumSMServiceType in SMS-Information throws InvalidAvpValueException in that
        // case instead.
        return EnumSMServiceType.isValid(getInteger32());
    }

    /**
     * Enum name getter
     *
     * @return Returns the name of the current enum value
     */
    public String getEnumName()
    {
        return EnumSMServiceType.getName(getInteger32());
    }

    /**
     * Looks up the code of the named enum value
     *
     * @return Returns enum code
     */
    public int getValue(String name)
            throws IllegalArgumentException
    {
        return EnumSMServiceType.valueOf(name).getCode();
    }

    @Override
    public String toString()
    {
        int val = getInteger32();
        try {
            // An unknown code makes fromCode throw, and the catch falls back to the decimal value,
            // so a code with no constant is shown by its digits.
            EnumSMServiceType e = EnumSMServiceType.fromCode(val);
            return format(e.name());
        } catch (RuntimeException e) {
            return format(String.valueOf(val));
        }
    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset)
    {
        // Returns a new view of the same concrete type at the given offset. Because this class
        // extends DiameterEnumeratedAvp, the cast in AvpSMSInformation.getSMServiceType holds for
        // it.
        return new AvpSMServiceType(buffer, offset);
    }

    @Override
    public FlagRule getMRule()
    {
        return FlagRule.Must;
    }

    @Override
    public FlagRule getVRule()
    {
        return FlagRule.Must;
    }

    @Override
    public FlagRule getPRule()
    {
        return FlagRule.May;
    }

    @Override
    protected boolean isGrouped() {
        return false;
    }

    @Override
    protected long getKeyCode()
    {
        return Standard.Ro.getApplicationId();
    }
}
