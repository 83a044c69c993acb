/*
 * Maps 3GPP-vendor AVP 1246 onto a UTF-8 string payload by extending DiameterUTF8StringAvp.
 * parse() decodes through the (buffer, offset) constructor and the String constructor encodes.
 * AvpWLANInformation creates it through addWLANSessionId and reads it back through
 * getWLANSessionId.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * <p>AVP: WLANSessionId (1246/3GPP)
 * <p>Data Type: UTF8String</p>
 */

public class AvpWLANSessionId extends DiameterUTF8StringAvp {
    public static final String name = "WLANSessionId";
    public static final int code = 1246;
    public static final long vendorId = 10415;


    /**
     * Reads an AVP already present in the buffer starting at offset, and parse() relies on it.
     * Only the buffer and offset are given here, with no code, flag or value.
     */
    public AvpWLANSessionId (final ByteBuffer buffer, final int offset) {
        super(buffer, offset);
    }

    /**
     * This constructor encodes a UTF-8 string. Decoding goes through the (buffer, length)
     * constructor, which parse() calls.
     */
    public AvpWLANSessionId (final ByteBuffer buffer, final boolean mandatoryFlag, final String value) throws AbstractDiameterException {
        super(buffer, code, mandatoryFlag, vendorId, value);
    }

    public String getName() { return name; }
    public int getCode() { return code; }
    public long getVendorId() { return vendorId; }

    // Creates an instance of this AVP decoded from the buffer
    protected DiameterAvp parse(final ByteBuffer buffer, final int offset) {
        return new AvpWLANSessionId(buffer, offset);
    }

    /**
     * M and V are Must and P is May, and the V rule fits the non-zero vendorId 10415.
     */
    public FlagRule getMRule() { return FlagRule.Must; }
    public FlagRule getVRule() { return FlagRule.Must; }
    public FlagRule getPRule() { return FlagRule.May; }

    protected boolean isGrouped() { return false; }
    protected long getKeyCode() { return Standard.Ro.getApplicationId(); }
}
