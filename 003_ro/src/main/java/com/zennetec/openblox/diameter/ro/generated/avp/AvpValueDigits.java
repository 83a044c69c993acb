/*
 * Maps Diameter AVP 447 with vendor 0 onto a signed 64-bit integer payload by extending
 * DiameterInteger64Avp and supplying its identity constants. Decoding goes through parse(), which
 * calls the (buffer, offset) constructor, and encoding goes through the value constructor.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterInteger64Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * <p>AVP: ValueDigits (447)
 * <p>Data Type: Integer64</p>
 */

public class AvpValueDigits extends DiameterInteger64Avp {
    public static final String name = "ValueDigits";
    public static final int code = 447;
    /**
     * A vendorId of 0 means no vendor, which fits the V-flag rule of MustNot returned below.
     */
    public static final long vendorId = 0;


    public AvpValueDigits (final ByteBuffer buffer, final int offset) {
        super(buffer, offset);
    }

    /**
     * Callers give only the M flag and the 64-bit value, and the code and vendorId come from this
     * class's constants.
     */
    public AvpValueDigits (final ByteBuffer buffer, final boolean mandatoryFlag, final long value) throws AbstractDiameterException {
        super(buffer, code, mandatoryFlag, vendorId, value);
    }

    public String getName() { return name; }
    public int getCode() { return code; }
    public long getVendorId() { return vendorId; }

    // Creates an instance of this AVP decoded from the buffer
    protected DiameterAvp parse(final ByteBuffer buffer, final int offset) {
        return new AvpValueDigits(buffer, offset);
    }

    public FlagRule getMRule() { return FlagRule.Must; }
    public FlagRule getVRule() { return FlagRule.MustNot; }
    public FlagRule getPRule() { return FlagRule.May; }

    protected boolean isGrouped() { return true; }
    protected long getKeyCode() { return Standard.Ro.getApplicationId(); }
}
