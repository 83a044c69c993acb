/*
 * Maps Diameter AVP 266 with vendor 0 onto an unsigned 32-bit payload by extending
 * DiameterUnsigned32Avp. parse() returns decoded instances through the (buffer, offset)
 * constructor, while the value constructor encodes a new AVP with this class's code and vendorId.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * <p>AVP: VendorId (266)
 * <p>Data Type: UNSIGNED32, Unsigned 32-bit value</p>
 */

public class AvpVendorId extends DiameterUnsigned32Avp {
    public static final String name = "VendorId";
    public static final int code = 266;
    public static final long vendorId = 0;


    public AvpVendorId (final ByteBuffer buffer, final int offset) {
        super(buffer, offset);
    }

    /**
     * The value is a long so that the full unsigned 32-bit range fits, for example 4294967295,
     * which is above Java's int maximum of 2147483647.
     */
    public AvpVendorId (final ByteBuffer buffer, final boolean mandatoryFlag, final long value) throws AbstractDiameterException {
        super(buffer, code, mandatoryFlag, vendorId, value);
    }

    public String getName() { return name; }
    public int getCode() { return code; }
    public long getVendorId() { return vendorId; }

    // Creates an instance of this AVP decoded from the buffer
    protected DiameterAvp parse(final ByteBuffer buffer, final int offset) {
        return new AvpVendorId(buffer, offset);
    }

    /**
     * All three flag rules are May, so no particular setting of these header flags is demanded for
     * this AVP.
     */
    public FlagRule getMRule() { return FlagRule.May; }
    public FlagRule getVRule() { return FlagRule.May; }
    public FlagRule getPRule() { return FlagRule.May; }

    protected boolean isGrouped() { return false; }
    protected long getKeyCode() { return Standard.Ro.getApplicationId(); }
}
