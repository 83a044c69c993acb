/*
 * Defines the ProductName AVP, code 269, as a UTF-8 string AVP. The superclass encodes and decodes
 * the text, and this class supplies the name, code, vendor id, flag rules and key code. Like
 * FirmwareRevision, it reports MustNot for all three flag rules.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import java.nio.ByteBuffer;

public class AvpProductName extends com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp {

    public static final String name = "ProductName";
    public static final int code = 269;
    public static final long vendorId = 0;

    public AvpProductName(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Passes the string to the superclass with the static code and vendorId, and the superclass
     * writes it as UTF-8.
     */
    public AvpProductName(ByteBuffer buffer,
        boolean isM, String utf8string)
        throws com.zennetec.openblox.diameter.exceptions.AbstractDiameterException {
        super(buffer, code, isM, vendorId, utf8string);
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
     * Returns this concrete type for the bytes at offset.
     */
    @Override
    protected com.zennetec.openblox.diameter.coding.DiameterAvp parse(
        ByteBuffer buffer, int offset) {
        return new AvpProductName(buffer, offset);
    }


    /**
     * Reports MustNot for the M rule, as it does for the V and P rules below.
     */
    @Override
    public com.zennetec.openblox.diameter.enums.FlagRule getMRule() {
        return com.zennetec.openblox.diameter.enums.FlagRule.MustNot;
    }

    @Override
    public com.zennetec.openblox.diameter.enums.FlagRule getVRule() {
        return com.zennetec.openblox.diameter.enums.FlagRule.MustNot;
    }

    @Override
    public com.zennetec.openblox.diameter.enums.FlagRule getPRule() {
        return com.zennetec.openblox.diameter.enums.FlagRule.MustNot;
    }

    @Override
    protected boolean isGrouped() {
        return false;
    }

    @Override
    protected long getKeyCode() {
        return com.zennetec.openblox.core.enums.Standard.Base.getApplicationId();
    }
}
