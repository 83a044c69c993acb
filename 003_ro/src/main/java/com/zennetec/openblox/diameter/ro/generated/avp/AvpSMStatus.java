/*
 * Wraps the OctetString SM-Status child AVP (code 2014, vendor 10415) of SMS-Information. It can
 * be built from a String or from raw bytes, and it is read back through the inherited
 * getOctetString and getRaw, as AvpSMSInformation.getSMStatus and getRawSMStatus do.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * SM-Status AVP, Code: 2014
 * <pre><code>
 * OctetString
 * </code></pre>
 */
public class AvpSMStatus extends DiameterOctetStringAvp
{
    public static final String name = "SMStatus";
    /**
     * AvpSMSInformation.getSMStatus and getRawSMStatus find the child by this code paired with
     * vendorId, and both throw MissingAvpException when no match exists.
     */
    public static final int code = 2014;
    public static final long vendorId = 10415;

    public AvpSMStatus(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    public AvpSMStatus(ByteBuffer buffer, boolean mandatory, String value) throws AbstractDiameterException
    {
        super(buffer, AvpSMStatus.code, mandatory, AvpSMStatus.vendorId, value);
    }
    /**
     * Byte-array overload for content that should not pass through a String.
     * AvpSMSInformation.addSMStatus has a matching byte[] form that calls this constructor.
     */
    public AvpSMStatus(ByteBuffer buffer, boolean mandatory, byte[] value) throws AbstractDiameterException
    {
        super(buffer, AvpSMStatus.code, mandatory, AvpSMStatus.vendorId, value);
    }

    @Override
    public String getName()
    {
        return AvpSMStatus.name;
    }

    @Override
    public int getCode()
    {
        return AvpSMStatus.code;
    }

    @Override
    public long getVendorId()
    {
        return AvpSMStatus.vendorId;
    }


    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset)
    {
        return new AvpSMStatus(buffer, offset);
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
    protected boolean isGrouped() {
        return false;
    }

    /**
     * Returns the Ro application id, the same key every AVP class in this document returns.
     */
    @Override
    protected long getKeyCode()
    {
        return Standard.Ro.getApplicationId();
    }
}
