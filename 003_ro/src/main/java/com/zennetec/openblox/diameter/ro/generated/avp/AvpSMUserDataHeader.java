/*
 * Wraps the OctetString SM-User-Data-Header child AVP (code 2015, vendor 10415) that
 * SMS-Information adds and reads. It has the same String and byte[] constructors, flag rules and
 * Ro key as the SM-Status wrapper and differs only in its name and code.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * SM-User-Data-Header AVP, Code: 2015
 * <pre><code>
 * OctetString
 * </code></pre>
 */
public class AvpSMUserDataHeader extends DiameterOctetStringAvp
{
    public static final String name = "SMUserDataHeader";
    /**
     * The same constant feeds both constructors and the lookup in
     * AvpSMSInformation.getSMUserDataHeader, so creating a child and finding it again agree on the
     * code.
     */
    public static final int code = 2015;
    public static final long vendorId = 10415;

    public AvpSMUserDataHeader(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    public AvpSMUserDataHeader(ByteBuffer buffer, boolean mandatory, String value) throws AbstractDiameterException
    {
        super(buffer, AvpSMUserDataHeader.code, mandatory, AvpSMUserDataHeader.vendorId, value);
    }
    /**
     * Takes the header bytes as given, for binary content. The String overload above covers
     * textual values, and AvpSMSInformation.addSMUserDataHeader offers both.
     */
    public AvpSMUserDataHeader(ByteBuffer buffer, boolean mandatory, byte[] value) throws AbstractDiameterException
    {
        super(buffer, AvpSMUserDataHeader.code, mandatory, AvpSMUserDataHeader.vendorId, value);
    }

    @Override
    public String getName()
    {
        return AvpSMUserDataHeader.name;
    }

    @Override
    public int getCode()
    {
        return AvpSMUserDataHeader.code;
    }

    @Override
    public long getVendorId()
    {
        return AvpSMUserDataHeader.vendorId;
    }


    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset)
    {
        return new AvpSMUserDataHeader(buffer, offset);
    }

    @Override
    public FlagRule getMRule()
    {
        return FlagRule.Must;
    }

    @Override
    public FlagRule getVRule()
    {
        // Like the M rule, the V rule is Must, which fits the non-zero vendorId that each
        // constructor passes to the superclass.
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

    @Override
    protected long getKeyCode()
    {
        return Standard.Ro.getApplicationId();
    }
}
