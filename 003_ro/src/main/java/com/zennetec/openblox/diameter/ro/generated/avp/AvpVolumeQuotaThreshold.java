/*
 * Maps the 3GPP-vendor AVP 869 onto an unsigned 32-bit payload by extending DiameterUnsigned32Avp
 * and supplying its code, vendorId and flag rules. parse() and the (buffer, offset) constructor
 * decode, and the value constructor encodes.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * <p>AVP: VolumeQuotaThreshold (869/3GPP)
 * <p>Data Type: UNSIGNED32, Unsigned 32-bit value</p>
 */

public class AvpVolumeQuotaThreshold extends DiameterUnsigned32Avp {
    public static final String name = "VolumeQuotaThreshold";
    public static final int code = 869;
    /**
     * 10415 is passed to the superclass as this AVP's vendorId, and the V rule below is Must,
     * which fits Diameter, where the V bit signals that a Vendor-Id field follows the header.
     */
    public static final long vendorId = 10415;


    public AvpVolumeQuotaThreshold (final ByteBuffer buffer, final int offset) {
        super(buffer, offset);
    }

    /**
     * A long holds values such as 3000000000, which an unsigned 32-bit field allows but a Java int
     * cannot.
     */
    public AvpVolumeQuotaThreshold (final ByteBuffer buffer, final boolean mandatoryFlag, final long value) throws AbstractDiameterException {
        super(buffer, code, mandatoryFlag, vendorId, value);
    }

    public String getName() { return name; }
    public int getCode() { return code; }
    public long getVendorId() { return vendorId; }

    // Creates an instance of this AVP decoded from the buffer
    protected DiameterAvp parse(final ByteBuffer buffer, final int offset) {
        return new AvpVolumeQuotaThreshold(buffer, offset);
    }

    public FlagRule getMRule() { return FlagRule.Must; }
    public FlagRule getVRule() { return FlagRule.Must; }
    public FlagRule getPRule() { return FlagRule.May; }

    protected boolean isGrouped() { return false; }
    protected long getKeyCode() { return Standard.Ro.getApplicationId(); }
}
