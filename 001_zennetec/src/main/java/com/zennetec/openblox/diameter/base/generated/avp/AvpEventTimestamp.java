/*
 * Defines the EventTimestamp AVP, code 55, as a time-valued AVP. The superclass does the encoding
 * and decoding, and this class supplies the fixed name, code, vendor id, flag rules and key code
 * that the superclass asks for through overrides. An instance either wraps an AVP already encoded
 * at an offset in a buffer or is written into the buffer from a Date.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import java.nio.ByteBuffer;
import java.util.Date;

public class AvpEventTimestamp extends com.zennetec.openblox.diameter.coding.DiameterTimeAvp {

    public static final String name = "EventTimestamp";
    public static final int code = 55;
    public static final long vendorId = 0;

    /**
     * Wraps bytes already present in the buffer, starting at offset; parse uses this form.
     */
    public AvpEventTimestamp(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Writes a new AVP using the static code and vendorId, so the caller gives only the M flag and
     * the Date.
     */
    public AvpEventTimestamp(ByteBuffer buffer,
        boolean isM, Date time)
        throws com.zennetec.openblox.diameter.exceptions.AbstractDiameterException {
        super(buffer, code, isM, vendorId, time);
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
     * Returns this concrete type for the bytes at offset, so the decoded AVP reports this class's
     * name, code and flag rules.
     */
    @Override
    protected com.zennetec.openblox.diameter.coding.DiameterAvp parse(
        ByteBuffer buffer, int offset) {
        return new AvpEventTimestamp(buffer, offset);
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
     * Uses the Base standard's application id as the key, not a value specific to this AVP.
     */
    @Override
    protected long getKeyCode() {
        return com.zennetec.openblox.core.enums.Standard.Base.getApplicationId();
    }
}
