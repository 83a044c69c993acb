/*
 * Maps 3GPP-vendor AVP 891 onto an octet-string payload by extending DiameterOctetStringAvp.
 * parse() decodes through the (buffer, offset) constructor, and two encoding constructors accept
 * either a String or a raw byte array and pass this class's code and vendorId on.
 * AvpWLANInformation adds and reads it through addWAGPLMNId, getWAGPLMNId and getRawWAGPLMNId.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * <p>AVP: WAGPLMNId (891/3GPP)
 * <p>Data Type: OCTETSTRING</p>
 */

public class AvpWAGPLMNId extends DiameterOctetStringAvp {
    public static final String name = "WAGPLMNId";
    public static final int code = 891;
    public static final long vendorId = 10415;


    public AvpWAGPLMNId (final ByteBuffer buffer, final int offset) {
        super(buffer, offset);
    }

    /**
     * Encodes from a String, and DiameterOctetStringAvp decides how the characters become octets.
     */
    public AvpWAGPLMNId (final ByteBuffer buffer, final boolean mandatoryFlag, final String value) throws AbstractDiameterException {
        super(buffer, code, mandatoryFlag, vendorId, value);
    }

    /**
     * Use this overload when the exact octets are known, since they go to the superclass without
     * any String conversion.
     */
    public AvpWAGPLMNId (final ByteBuffer buffer, final boolean mandatoryFlag, final byte[] raw) throws AbstractDiameterException {
        super(buffer, code, mandatoryFlag, vendorId, raw);
    }

    public String getName() { return name; }
    public int getCode() { return code; }
    public long getVendorId() { return vendorId; }

    // Creates an instance of this AVP decoded from the buffer
    protected DiameterAvp parse(final ByteBuffer buffer, final int offset) {
        return new AvpWAGPLMNId(buffer, offset);
    }

    public FlagRule getMRule() { return FlagRule.Must; }
    public FlagRule getVRule() { return FlagRule.Must; }
    public FlagRule getPRule() { return FlagRule.May; }

    protected boolean isGrouped() { return false; }
    protected long getKeyCode() { return Standard.Ro.getApplicationId(); }
}
