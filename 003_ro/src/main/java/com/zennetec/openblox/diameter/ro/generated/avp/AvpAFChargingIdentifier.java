/*
 * Represents the OctetString AVP with code 505 under vendor 10415. AvpAFCorrelationInformation
 * adds it as a child and reads it back through getAvp(505, 10415L). It can be decoded at a buffer
 * offset or encoded from a String or a byte array. The getters return the static constants, M and
 * V are Must, P is May, and the key code comes from the Ro application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpAFChargingIdentifier extends DiameterOctetStringAvp
{
    public static final String name = "AFChargingIdentifier";
    public static final int code = 505;
    public static final long vendorId = 10415L;

    /**
     * Decoding path, also reached through parse.
     */
    public AvpAFChargingIdentifier(ByteBuffer buffer, int offset)
    {
        super(buffer, offset);
    }

    /**
     * Encodes from a String. AvpAFCorrelationInformation.addAFChargingIdentifier always passes
     * true for isMandatory. The literals 505 and 10415L must match code and vendorId, and they
     * also appear in that class's getters.
     */
    public AvpAFChargingIdentifier(ByteBuffer buffer, boolean isMandatory, String data)
            throws AbstractDiameterException
    {
        super(buffer, 505, isMandatory, 10415L, data);
    }

    /**
     * Byte-array form, used by the raw add method of AvpAFCorrelationInformation.
     */
    public AvpAFChargingIdentifier(ByteBuffer buffer, boolean isMandatory, byte[] data)
            throws AbstractDiameterException
    {
        super(buffer, 505, isMandatory, 10415L, data);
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
     * Lets a decoded child of code 505 come back as this class, which the parent's cast to
     * DiameterOctetStringAvp relies on.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset)
    {
        return new AvpAFChargingIdentifier(buffer, offset);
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
