/*
 * Defines the Unsigned32 AVP with code 1041 under vendor 10415, the counterpart of the code 1040
 * class. Instances are decoded from a buffer offset or encoded from a long. The M rule is MustNot,
 * V is Must and P is May, and the key code is read from the Ro application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpAPNAggregateMaxBitrateUL extends DiameterUnsigned32Avp
{
    public static final String name = "APNAggregateMaxBitrateUL";
    public static final int code = 1041;
    public static final long vendorId = 10415L;

    public AvpAPNAggregateMaxBitrateUL(ByteBuffer buffer, int offset)
    {
        super(buffer, offset);
    }

    /**
     * A long carries the whole unsigned 32-bit range, for example 4294967295, which an int cannot
     * hold. The literals 1041 and 10415L duplicate code and vendorId.
     */
    public AvpAPNAggregateMaxBitrateUL(ByteBuffer buffer, boolean isMandatory, long data)
            throws AbstractDiameterException
    {
        super(buffer, 1041, isMandatory, 10415L, data);
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public int getCode()
    {
        return code;
    }

    @Override
    public long getVendorId()
    {
        return vendorId;
    }

    /**
     * Returns this subtype so a decoded code 1041 AVP reports its own name and flag rules.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset)
    {
        return new AvpAPNAggregateMaxBitrateUL(buffer, offset);
    }

    @Override
    public FlagRule getMRule()
    {
        return FlagRule.MustNot;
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
    protected boolean isGrouped()
    {
        return true;
    }

    @Override
    protected long getKeyCode()
    {
        return Standard.Ro.getApplicationId();
    }
}
