package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.coding.Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * Base class of AVPs that carry a vendor identifier and flag rules.
 */
public abstract class VendorAvp extends Avp {

    /**
     * Creates an AVP.
     */
    public VendorAvp() {
    }

    /**
     * Creates an AVP encoded on a ByteBuffer.
     *
     * @param avpblob Buffer on which this AVP was encoded
     */
    public VendorAvp(ByteBuffer avpblob) {
        // Decoding of the encoded form is left to Avp. This class adds only the vendor id and the
        // three flag-rule accessors.
        super(avpblob);
    }

    /**
     * Creates an AVP encoded on a ByteBuffer in a given position
     *
     * @param avpblob Buffer on which this AVP was encoded
     * @param offset  Position on the buffer where this AVP starts
     */
    public VendorAvp(ByteBuffer avpblob, int offset) {
        // The offset is passed unchanged to Avp.
        super(avpblob, offset);
    }

    /**
     * Retrieves the vendor identifier of this AVP
     *
     * @return the vendor identifier
     */
    public abstract long getVendorId();

    /**
     * Retrieves the Mandatory bit rule for this AVP
     *
     * @return a FlagRule indicating the rule of the Mandatory Bit
     * @see FlagRule
     */
    public abstract FlagRule getMRule();

    /**
     * Retrieves the Vendor bit rule for this AVP
     *
     * @return a FlagRule indicating the rule of the Vendor Bit
     * @see FlagRule
     */
    public abstract FlagRule getVRule();

    /**
     * Retrieves the Protected bit rule for this AVP
     *
     * @return a FlagRule indicating the rule of the Protected Bit
     * @see FlagRule
     */
    public abstract FlagRule getPRule();
}
