/*
 * Defines the Unsigned64 AVP with code 363 and vendor 0. It is decoded from a buffer offset or
 * encoded from a long. Vendor 0 goes together with a V rule of MustNot, while M is Must and P is
 * May. The getters return the static constants and the key code comes from the Ro application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned64Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpAccountingInputOctets extends DiameterUnsigned64Avp
{
    public static final String name = "AccountingInputOctets";
    public static final int code = 363;
    /**
     * Zero here and the MustNot V rule belong together, so changing one without the other leaves
     * them in disagreement.
     */
    public static final long vendorId = 0L;

    public AvpAccountingInputOctets(ByteBuffer buffer, int offset)
    {
        super(buffer, offset);
    }

    /**
     * data is a signed Java long, so the largest positive value it can hold is
     * 9223372036854775807. The literals 363 and 0L duplicate code and vendorId.
     */
    public AvpAccountingInputOctets(ByteBuffer buffer, boolean isMandatory, long data)
            throws AbstractDiameterException
    {
        super(buffer, 363, isMandatory, 0L, data);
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
     * Keeps decoded code 363 AVPs typed as this class with its MustNot V rule.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset)
    {
        return new AvpAccountingInputOctets(buffer, offset);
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
