/*
 * Defines the Unsigned64 AVP with code 364 and vendor 0, the counterpart of the code 363 class.
 * Instances are decoded from a buffer offset or encoded from a long. Vendor 0 goes with a MustNot
 * V rule, M is Must and P is May, and the key code is read from the Ro application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned64Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpAccountingOutputOctets extends DiameterUnsigned64Avp
{
    public static final String name = "AccountingOutputOctets";
    public static final int code = 364;
    /**
     * A zero vendor and the MustNot V rule depend on each other; keep them consistent.
     */
    public static final long vendorId = 0L;

    public AvpAccountingOutputOctets(ByteBuffer buffer, int offset)
    {
        super(buffer, offset);
    }

    /**
     * A signed long holds counts up to 9223372036854775807 as positive values. The literals 364
     * and 0L repeat code and vendorId.
     */
    public AvpAccountingOutputOctets(ByteBuffer buffer, boolean isMandatory, long data)
            throws AbstractDiameterException
    {
        super(buffer, 364, isMandatory, 0L, data);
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
     * Gives decoded code 364 AVPs this class, with its MustNot V rule.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset)
    {
        return new AvpAccountingOutputOctets(buffer, offset);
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
