/*
 * Defines the OutgoingTrunkGroupID AVP, code 853 and vendor id 10415, as a UTF8String AVP whose
 * value handling lives entirely in DiameterUTF8StringAvp. An AVP comes either from parsing an
 * existing buffer position or from writing a new string value with this class's code and vendor
 * id. The getters return the constants, and the rule methods state that M and V must be set while
 * P is optional.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpOutgoingTrunkGroupID extends DiameterUTF8StringAvp
{
    public static final String name = "OutgoingTrunkGroupID";
    public static final int code = 853;
    public static final long vendorId = 10415;

    /**
     * Instantiates a new avp from a ByteBuffer
     */
    public AvpOutgoingTrunkGroupID(final ByteBuffer buffer, final int position)
    {
        // The parse path passes no code, so a mismatch between the bytes at position and code 853
        // is not detected here.
        super(buffer, position);
    }

    /**
     * Instantiates a new avp
     */
    public AvpOutgoingTrunkGroupID(final ByteBuffer buffer, final boolean mFlag, final String value)
            throws AbstractDiameterException
    {
        // Code and vendor id are fixed by the class; the caller chooses only the M flag and the
        // text.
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
     * Keeps the parsed result as AvpOutgoingTrunkGroupID instead of a generic AVP.
     */
    protected DiameterAvp parse(final ByteBuffer buffer, final int position)
    {
        return new AvpOutgoingTrunkGroupID(buffer, position);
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
     * Binds the AVP to the Ro application id, the same key that the other AVP classes here return.
     */
    protected long getKeyCode()
    {
        return Standard.Ro.getApplicationId();
    }
}
