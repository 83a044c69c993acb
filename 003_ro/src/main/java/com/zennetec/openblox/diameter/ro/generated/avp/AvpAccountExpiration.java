/*
 * Defines the Time AVP with code 2309 under vendor 10415, carrying a java.util.Date. It is decoded
 * from a buffer offset or encoded from a Date. M and V are Must, P is May, isGrouped returns
 * false, and the key code comes from the Ro application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;
import java.util.Date;

public class AvpAccountExpiration extends DiameterTimeAvp
{
    public static final String name = "AccountExpiration";
    public static final int code = 2309;
    public static final long vendorId = 10415L;

    /**
     * Decoding path from buffer at offset, used by parse.
     */
    public AvpAccountExpiration(ByteBuffer buffer, int offset)
    {
        super(buffer, offset);
    }

    /**
     * Encodes data as this AVP. The literals 2309 and 10415L repeat code and vendorId, so both
     * places must be changed together.
     */
    public AvpAccountExpiration(ByteBuffer buffer, boolean isMandatory, Date data)
            throws AbstractDiameterException
    {
        super(buffer, 2309, isMandatory, 10415L, data);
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
     * Returns this subtype so a decoded code 2309 AVP keeps its Date-based type and flag rules.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset)
    {
        return new AvpAccountExpiration(buffer, offset);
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
    protected boolean isGrouped()
    {
        return false;
    }

    @Override
    protected long getKeyCode()
    {
        return Standard.Ro.getApplicationId();
    }
}
