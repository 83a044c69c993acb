/*
 * Represents the OctetString AVP with code 503 under vendor 10415. It is decoded in place from a
 * buffer offset or encoded from either a String or raw bytes. The static name, code and vendor
 * feed the getters, M and V are Must and P is May. The key code follows the Ro application id, so
 * it changes with that enum and not with this class.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpAccessNetworkChargingIdentifierValue extends DiameterOctetStringAvp
{
    public static final String name = "AccessNetworkChargingIdentifierValue";
    public static final int code = 503;
    public static final long vendorId = 10415L;

    /**
     * Wraps existing bytes at offset; parse uses this constructor.
     */
    public AvpAccessNetworkChargingIdentifierValue(ByteBuffer buffer, int offset)
    {
        super(buffer, offset);
    }

    /**
     * Text form of the encoding constructor. The literals 503 and 10415L must match code and
     * vendorId.
     */
    public AvpAccessNetworkChargingIdentifierValue(ByteBuffer buffer, boolean isMandatory,
            String data) throws AbstractDiameterException
    {
        super(buffer, 503, isMandatory, 10415L, data);
    }

    /**
     * Raw form, for values that are not text.
     */
    public AvpAccessNetworkChargingIdentifierValue(ByteBuffer buffer, boolean isMandatory,
            byte[] data) throws AbstractDiameterException
    {
        super(buffer, 503, isMandatory, 10415L, data);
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
     * Keeps decoded AVPs of code 503 typed as this class, with its Must rules for M and V.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset)
    {
        return new AvpAccessNetworkChargingIdentifierValue(buffer, offset);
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
        return true;
    }

    @Override
    protected long getKeyCode()
    {
        return Standard.Ro.getApplicationId();
    }
}
