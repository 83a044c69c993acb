/*
 * Maps 3GPP-vendor AVP 890 onto an address payload by extending DiameterAddressAvp. Beside the
 * decoding (buffer, offset) constructor used by parse(), it has two encoding constructors, one
 * taking an InetAddress and one taking raw bytes, and both hand this class's code and vendorId to
 * the superclass. AvpWLANInformation builds instances through addWAGAddress and reads them back
 * through getWAGAddress.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAddressAvp;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * <p>AVP: WAGAddress (890/3GPP)
 * <p>Data Type: Address</p>
 */

public class AvpWAGAddress extends DiameterAddressAvp {
    public static final String name = "WAGAddress";
    public static final int code = 890;
    public static final long vendorId = 10415;


    /**
     * This constructor decodes. The parse() method below uses it to build instances read from a
     * buffer.
     */
    public AvpWAGAddress (final ByteBuffer buffer, final int offset) {
        super(buffer, offset);
    }

    /**
     * Encodes from an InetAddress, and DiameterAddressAvp handles the conversion to the AVP
     * payload.
     */
    public AvpWAGAddress (final ByteBuffer buffer, final boolean mandatoryFlag, final InetAddress addr) throws AbstractDiameterException {
        super(buffer, code, mandatoryFlag, vendorId, addr);
    }

    /**
     * Takes the address bytes as given, for callers that already hold the encoded form.
     */
    public AvpWAGAddress (final ByteBuffer buffer, final boolean mandatoryFlag, final byte[] raw) throws AbstractDiameterException {
        super(buffer, code, mandatoryFlag, vendorId, raw);
    }

    public String getName() { return name; }
    public int getCode() { return code; }
    public long getVendorId() { return vendorId; }

    // Creates an instance of this AVP decoded from the buffer
    protected DiameterAvp parse(final ByteBuffer buffer, final int offset) {
        return new AvpWAGAddress(buffer, offset);
    }

    public FlagRule getMRule() { return FlagRule.Must; }
    public FlagRule getVRule() { return FlagRule.Must; }
    public FlagRule getPRule() { return FlagRule.May; }

    protected boolean isGrouped() { return false; }
    protected long getKeyCode() { return Standard.Ro.getApplicationId(); }
}
