/*
 * Describes AlternateChargedPartyAddress, a UTF8String AVP with code 1280 under vendor 10415. The
 * buffer-and-offset constructor reads an encoded AVP, and the other encodes a string with the
 * class's code and vendorId constants. The flag rules are M Must, V Must and P May, and the key
 * code is the Ro application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpAlternateChargedPartyAddress extends DiameterUTF8StringAvp {

    public AvpAlternateChargedPartyAddress(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    public AvpAlternateChargedPartyAddress(ByteBuffer buffer, boolean mbit, String value) throws AbstractDiameterException {
        // Only mbit and the text vary per call; the code 1280 and vendor 10415 always come from
        // the constants.
        super(buffer, code, mbit, vendorId, value);
    }

    public static final String name = "AlternateChargedPartyAddress";

    public String getName() {
        return name;
    }

    public static final int code = 1280;

    public int getCode() {
        return code;
    }

    public static final long vendorId = 10415;

    public long getVendorId() {
        return vendorId;
    }

    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    public FlagRule getVRule() {
        return FlagRule.Must;
    }

    public FlagRule getPRule() {
        return FlagRule.May;
    }

    protected boolean isGrouped() {
        return false;
    }

    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }

    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        // Wraps the bytes at offset as this class, so a decoded AVP keeps its specific type.
        return new AvpAlternateChargedPartyAddress(buffer, offset);
    }
}
