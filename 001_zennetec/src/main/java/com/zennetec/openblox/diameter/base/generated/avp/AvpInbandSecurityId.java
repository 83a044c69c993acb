/*
 * Defines the InbandSecurityId AVP, code 299, as an unsigned 32-bit AVP. The superclass reads and
 * writes the value, and this class supplies the fixed name, code, vendor id, flag rules and key
 * code. An instance either wraps an encoded AVP at a buffer offset or is written from a long
 * value.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import java.nio.ByteBuffer;

public class AvpInbandSecurityId extends com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp {

    public static final String name = "InbandSecurityId";
    public static final int code = 299;
    public static final long vendorId = 0;

    public AvpInbandSecurityId(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * A long holds the unsigned 32-bit value, so values above 2147483647 keep their meaning.
     */
    public AvpInbandSecurityId(ByteBuffer buffer,
        boolean isM,
        long unsigned32)
        throws com.zennetec.openblox.diameter.exceptions.AbstractDiameterException {
        super(buffer, code, isM, vendorId, unsigned32);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public long getVendorId() {
        return vendorId;
    }

    /**
     * Returns this concrete type for the bytes at offset, so decoding yields InbandSecurityId and
     * not the base type.
     */
    @Override
    protected com.zennetec.openblox.diameter.coding.DiameterAvp parse(
        ByteBuffer buffer, int offset) {
        return new AvpInbandSecurityId(buffer, offset);
    }


    @Override
    public com.zennetec.openblox.diameter.enums.FlagRule getMRule() {
        return com.zennetec.openblox.diameter.enums.FlagRule.Must;
    }

    @Override
    public com.zennetec.openblox.diameter.enums.FlagRule getVRule() {
        return com.zennetec.openblox.diameter.enums.FlagRule.MustNot;
    }

    @Override
    public com.zennetec.openblox.diameter.enums.FlagRule getPRule() {
        return com.zennetec.openblox.diameter.enums.FlagRule.May;
    }

    @Override
    protected boolean isGrouped() {
        return false;
    }

    /**
     * Uses the Base standard's application id as the key.
     */
    @Override
    protected long getKeyCode() {
        return com.zennetec.openblox.core.enums.Standard.Base.getApplicationId();
    }
}
