/*
 * Defines the Unsigned32 AVP with code 1040 under vendor 10415. It is read from a buffer offset or
 * written from a long value. Unlike the string AVPs here, its M rule is MustNot while V stays Must
 * and P stays May. The getters return the static constants and the key code comes from the Ro
 * application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpAPNAggregateMaxBitrateDL extends DiameterUnsigned32Avp
{
    public static final String name = "APNAggregateMaxBitrateDL";
    public static final int code = 1040;
    public static final long vendorId = 10415L;

    public AvpAPNAggregateMaxBitrateDL(ByteBuffer buffer, int offset)
    {
        super(buffer, offset);
    }

    /**
     * data is a long because the unsigned 32-bit range, 0 to 4294967295, does not fit in an int.
     * The literals 1040 and 10415L must stay in step with code and vendorId.
     */
    public AvpAPNAggregateMaxBitrateDL(ByteBuffer buffer, boolean isMandatory, long data)
            throws AbstractDiameterException
    {
        super(buffer, 1040, isMandatory, 10415L, data);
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
     * Gives decoded AVPs of code 1040 this class and its MustNot M rule.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset)
    {
        return new AvpAPNAggregateMaxBitrateDL(buffer, offset);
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
