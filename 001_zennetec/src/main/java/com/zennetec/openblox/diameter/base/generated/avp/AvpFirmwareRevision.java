/*
 * Defines the FirmwareRevision AVP, code 267, as an unsigned 32-bit AVP. The superclass does the
 * byte work, and this class answers with the fixed name, code, vendor id, flag rules and key code.
 * Unlike most of the AVPs here, its M and P rules are both MustNot; ProductName is the one other
 * class here with the same pair.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import java.nio.ByteBuffer;

public class AvpFirmwareRevision extends com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp {

    public static final String name = "FirmwareRevision";
    public static final int code = 267;
    public static final long vendorId = 0;

    public AvpFirmwareRevision(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * The value is a long so that the whole unsigned 32-bit range, 0 to 4294967295, can be passed
     * without going negative.
     */
    public AvpFirmwareRevision(ByteBuffer buffer,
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
     * Returns this concrete type for the bytes at offset.
     */
    @Override
    protected com.zennetec.openblox.diameter.coding.DiameterAvp parse(
        ByteBuffer buffer, int offset) {
        return new AvpFirmwareRevision(buffer, offset);
    }


    /**
     * For this AVP the M, V and P rules all return MustNot.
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
