/*
 * Describes the OctetString AVP with code 1263 under vendor 10415. It can be read from a buffer
 * offset or written from a String or a byte array. M and V are Must and P is May. Unlike most of
 * the leaf AVPs here, isGrouped returns false, the same value the grouped AFCorrelationInformation
 * returns. The key code comes from the Ro application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpAccessNetworkInformation extends DiameterOctetStringAvp
{
    public static final String name = "AccessNetworkInformation";
    public static final int code = 1263;
    public static final long vendorId = 10415L;

    /**
     * Reads an existing AVP at offset; parse reaches this path.
     */
    public AvpAccessNetworkInformation(ByteBuffer buffer, int offset)
    {
        super(buffer, offset);
    }

    /**
     * Writes from a String. The literals 1263 and 10415L must be kept equal to code and vendorId.
     */
    public AvpAccessNetworkInformation(ByteBuffer buffer, boolean isMandatory, String data)
            throws AbstractDiameterException
    {
        super(buffer, 1263, isMandatory, 10415L, data);
    }

    /**
     * Writes from raw octets when the value is binary.
     */
    public AvpAccessNetworkInformation(ByteBuffer buffer, boolean isMandatory, byte[] data)
            throws AbstractDiameterException
    {
        super(buffer, 1263, isMandatory, 10415L, data);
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
     * Lets a decoded code 1263 AVP come back as this class.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset)
    {
        return new AvpAccessNetworkInformation(buffer, offset);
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
