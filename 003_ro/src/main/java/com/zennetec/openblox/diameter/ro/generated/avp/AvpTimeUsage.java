/*
 * Carries a single unsigned 32-bit value. The class offers a constructor that reads an encoded
 * instance and one that encodes a new value, and it returns fixed values for its name, code,
 * vendor ID and flag rules.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * Unsigned32 AVP, code 2045, tied to the Ro application ID through getKeyCode().
 */
public class AvpTimeUsage extends DiameterUnsigned32Avp {

    public final static String name = "TimeUsage";
    public final static int code = 2045;
    public static final long vendorId = 10415;

    public AvpTimeUsage(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * The value is a long so that any unsigned 32-bit quantity can be passed. Encoding is left to
     * DiameterUnsigned32Avp, which reports failure as AbstractDiameterException.
     */
    public AvpTimeUsage(ByteBuffer buffer, boolean mandatory, long value) throws AbstractDiameterException {
        super(buffer, code, mandatory, vendorId, value);
    }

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

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        // Builds the new instance over the buffer and offset it is given, not over this object's
        // own buffer.
        return new AvpTimeUsage(buffer, offset);
    }

    @Override
    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    @Override
    public FlagRule getVRule() {
        return FlagRule.Must;
    }

    @Override
    public FlagRule getPRule() {
        return FlagRule.May;
    }

    @Override
    protected long getKeyCode() {
        // Returns the same Ro application ID that every AVP class in this package returns.
        return Standard.Ro.getApplicationId();
    }

    @Override
    protected boolean isGrouped() {
        return false;
    }

}
