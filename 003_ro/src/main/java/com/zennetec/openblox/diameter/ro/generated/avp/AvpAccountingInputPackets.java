/*
 * Models the Unsigned64 AVP with code 365 and vendor 0, built the same way as the octet counters
 * beside it. It is read from a buffer offset or written from a long. The V rule is MustNot to
 * match vendor 0, M is Must and P is May, and the key code comes from the Ro application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned64Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpAccountingInputPackets extends DiameterUnsigned64Avp
{
    public static final String name = "AccountingInputPackets";
    public static final int code = 365;
    /**
     * Zero matches the MustNot V rule below; the two must be changed together.
     */
    public static final long vendorId = 0L;

    public AvpAccountingInputPackets(ByteBuffer buffer, int offset)
    {
        super(buffer, offset);
    }

    /**
     * The value is a signed long, with a positive maximum of 9223372036854775807. The literals 365
     * and 0L must stay equal to code and vendorId.
     */
    public AvpAccountingInputPackets(ByteBuffer buffer, boolean isMandatory, long data)
            throws AbstractDiameterException
    {
        super(buffer, 365, isMandatory, 0L, data);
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
     * Returns this subtype so a decoded code 365 AVP reports its own name and rules.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset)
    {
        return new AvpAccountingInputPackets(buffer, offset);
    }

    @Override
    public FlagRule getMRule()
    {
        return FlagRule.Must;
    }

    @Override
    public FlagRule getVRule()
    {
        return FlagRule.MustNot;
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
