/*
 * Defines the ExperimentalResultCode AVP, code 298, as an unsigned 32-bit AVP. The superclass
 * handles the bytes, and this class reports the name, code, vendor id, flag rules and key code.
 * AvpExperimentalResult creates this AVP through the value constructor and reads it back by
 * looking up code 298.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import java.nio.ByteBuffer;

public class AvpExperimentalResultCode extends com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp {

    public static final String name = "ExperimentalResultCode";
    public static final int code = 298;
    public static final long vendorId = 0;

    public AvpExperimentalResultCode(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * The value is a long, so numbers above Integer.MAX_VALUE, such as 3000000000, can be written
     * as unsigned 32-bit values.
     */
    public AvpExperimentalResultCode(ByteBuffer buffer,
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
     * Gives the caller this concrete type for bytes at offset, which keeps the name and code 298
     * attached to decoded values.
     */
    @Override
    protected com.zennetec.openblox.diameter.coding.DiameterAvp parse(
        ByteBuffer buffer, int offset) {
        return new AvpExperimentalResultCode(buffer, offset);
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
     * Uses the Base standard's application id as the key, the same as every AVP class here.
     */
    @Override
    protected long getKeyCode() {
        return com.zennetec.openblox.core.enums.Standard.Base.getApplicationId();
    }
}
