/*
 * Wraps the Enumerated SMSNode child AVP (code 2016, vendor 10415), which the grouped
 * SMS-Information AVP adds and reads. One constructor views an AVP already in a buffer at an
 * offset, and the other encodes a new one from an int. EnumSMSNode supplies the validity check,
 * the name lookups and the text form. The value itself stays a raw 32-bit integer, so codes that
 * EnumSMSNode does not know still decode.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumSMSNode;

import java.nio.ByteBuffer;

/**
 * SMSNode AVP, Code: 2016
 * <pre><code>
 * Enumerated
 * </code></pre>
 */
public class AvpSMSNode extends DiameterEnumeratedAvp
{
    public static final String name = "SMSNode";
    /**
     * AvpSMSInformation.getSMSNode looks up its child by this code together with vendorId, so both
     * must match the values on the wire.
     */
    public static final int code = 2016;
    public static final long vendorId = 10415;

    public AvpSMSNode(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Takes the already converted int code, not the enum; AvpSMSInformation.addSMSNode passes
     * enumSMSNode_.getCode() with mandatory set to true.
     */
    public AvpSMSNode(ByteBuffer buffer, boolean mandatory, int value) throws AbstractDiameterException
    {
        super(buffer, AvpSMSNode.code, mandatory, AvpSMSNode.vendorId, value);
    }

    @Override
    public String getName()
    {
        return AvpSMSNode.name;
    }

    @Override
    public int getCode()
    {
        return AvpSMSNode.code;
    }

    @Override
    public long getVendorId()
    {
        return AvpSMSNode.vendorId;
    }

    /**
     * Check is current value is valid
     *
     * @return Returns true if the value matches a known, valid value, false otherwise.
     */
    public boolean isValid()
    {
        return EnumSMSNode.isValid(getInteger32());
    }

    /**
     * Enum name getter
     *
     * @return Returns the name of the current enum value
     */
    public String getEnumName()
    {
        return EnumSMSNode.getName(getInteger32());
    }

    /**
     * Looks up the code of the named enum value
     *
     * @return Returns enum code
     */
    public int getValue(String name)
            throws IllegalArgumentException
    {
        // Looks up by Java constant name through Enum.valueOf, so an unknown name throws instead
        // of returning a default code.
        return EnumSMSNode.valueOf(name).getCode();
    }

    @Override
    public String toString()
    {
        int val = getInteger32();
        try {
            // A received code with no matching constant makes fromCode throw, and the catch then
            // formats the plain number instead, so toString does not fail on such values.
            EnumSMSNode e = EnumSMSNode.fromCode(val);
            return format(e.name());
        } catch (RuntimeException e) {
            return format(String.valueOf(val));
        }
    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset)
    {
        return new AvpSMSNode(buffer, offset);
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
