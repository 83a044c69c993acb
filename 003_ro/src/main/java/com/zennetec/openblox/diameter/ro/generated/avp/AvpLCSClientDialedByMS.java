/*
 * Defines the UTF-8 string AVP with code 1233 and vendor id 10415. AvpLCSClientID creates it in
 * addLCSClientDialedByMS and finds it in getLCSClientDialedByMS by that same code and vendor pair.
 * The static constants feed the identity getters and the building constructor, and parse returns a
 * fresh instance of this class for the coding layer. The flag rules are Must for M and V and May
 * for P.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * <pre>
 * code      - 1233
 * vendor id - 10415
 * name      - LCSClientDialedByMS
 * data type - UTF-8String
 *</pre>
 */
public class AvpLCSClientDialedByMS extends DiameterUTF8StringAvp {

    public static final String name = "LCSClientDialedByMS";
    public static final int code = 1233;
    public static final long vendorId = 10415;

    public AvpLCSClientDialedByMS(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Every instance built this way is stamped 1233. AvpLCSClientID.getLCSClientDialedByMS looks
     * up exactly that literal, so the two values must stay equal.
     */
    public AvpLCSClientDialedByMS(ByteBuffer buffer, boolean mFlagValue, String utf8String) throws AbstractDiameterException {
        super(buffer, code, mFlagValue, vendorId, utf8String);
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

    // Factory used by the coding layer to create an instance from a buffer
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpLCSClientDialedByMS(buffer, offset);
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
    protected boolean isGrouped() {
        return false;
    }

    // Application id of the standard this AVP belongs to
    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
