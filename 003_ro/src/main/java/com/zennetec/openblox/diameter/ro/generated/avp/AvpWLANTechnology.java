/*
 * Maps 3GPP-vendor AVP 893 onto an unsigned 32-bit payload by extending DiameterUnsigned32Avp,
 * with a decoding constructor used by parse() and an encoding constructor that takes the value.
 * AvpWLANRadioContainer creates it through addWLANTechnology and reads it in getWLANTechnology,
 * using this class's code and vendorId.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * <p>AVP: WLANTechnology (893/3GPP)
 * <p>Data Type: UNSIGNED32, Unsigned 32-bit value</p>
 */

public class AvpWLANTechnology extends DiameterUnsigned32Avp {
    public static final String name = "WLANTechnology";
    public static final int code = 893;
    public static final long vendorId = 10415;


    public AvpWLANTechnology (final ByteBuffer buffer, final int offset) {
        super(buffer, offset);
    }

    /**
     * The long parameter holds any unsigned 32-bit value up to 4294967295, which a Java int
     * cannot.
     */
    public AvpWLANTechnology (final ByteBuffer buffer, final boolean mandatoryFlag, final long value) throws AbstractDiameterException {
        super(buffer, code, mandatoryFlag, vendorId, value);
    }

    public String getName() { return name; }
    public int getCode() { return code; }
    public long getVendorId() { return vendorId; }

    // Creates an instance of this AVP decoded from the buffer
    protected DiameterAvp parse(final ByteBuffer buffer, final int offset) {
        return new AvpWLANTechnology(buffer, offset);
    }

    /**
     * The V flag is Must, consistent with the vendorId 10415 passed to the superclass.
     */
    public FlagRule getMRule() { return FlagRule.Must; }
    public FlagRule getVRule() { return FlagRule.Must; }
    public FlagRule getPRule() { return FlagRule.May; }

    protected boolean isGrouped() { return false; }
    protected long getKeyCode() { return Standard.Ro.getApplicationId(); }
}
