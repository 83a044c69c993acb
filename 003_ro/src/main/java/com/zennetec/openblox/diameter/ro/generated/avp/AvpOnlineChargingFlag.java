/*
 * Wraps the 3GPP enumerated AVP with code 2303 and vendor 10415 in a shared ByteBuffer, with
 * encoding and decoding done by DiameterEnumeratedAvp. The static constants feed both the encoding
 * constructor and the accessors. The int payload from getInteger32 is checked and named through
 * EnumOnlineChargingFlag.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumOnlineChargingFlag;

import java.nio.ByteBuffer;

/**
 * <pre>
 * M bit must be set.
 * V bit shall be set.
 * Vendor-id is set to 10415 (3GPP)
 * AVP Code = 2303
 * Type Enumerated
 * Name OnlineChargingFlag
 * </pre>
 */
public class AvpOnlineChargingFlag extends DiameterEnumeratedAvp {

    public static final String name = "OnlineChargingFlag";
    public static final int code = 2303;
    public static final long vendorId = 10415;

    /*
     * constructors
     */
    public AvpOnlineChargingFlag(ByteBuffer buffer, int offset) {
        // Reads an AVP already encoded at offset, so its code, flags and value come from the bytes
        // rather than from the constants.
        super(buffer, offset);
    }

    public AvpOnlineChargingFlag(ByteBuffer buffer, boolean mandatory, int value) throws AbstractDiameterException {
        // Encodes a new AVP stamped with code 2303 and vendor 10415. The caller chooses the M
        // flag, even though getMRule reports Must.
        super(buffer, code, mandatory, vendorId, value);
    }

    /*
     * accessors
     */
    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public long getVendorId() {
        return vendorId;
    }

    public boolean isValid() {
        // True only when the stored int is a code that EnumOnlineChargingFlag accepts.
        return EnumOnlineChargingFlag.isValid(getInteger32());
    }

    public String getEnumName() {
        return EnumOnlineChargingFlag.getName(getInteger32());
    }

    public int getValue(String enumName) throws IllegalArgumentException {
        // Maps a constant name back to its wire code, the reverse of getEnumName. An unrecognized
        // name makes valueOf throw.
        return EnumOnlineChargingFlag.valueOf(enumName).getCode();
    }

    @Override
    public String toString() {
        int value = getInteger32();
        // Any RuntimeException from fromCode is caught, so a stored 7 with no matching constant
        // still prints as format("7").
        try {
            EnumOnlineChargingFlag typedValue = EnumOnlineChargingFlag.fromCode(value);
            return format(typedValue.name());
        } catch (RuntimeException e) {
            return format(String.valueOf(value));
        }
    }

    /*
     * factory method
     */
    protected DiameterAvp parse(ByteBuffer buffer, int position) {
        // Returns this subclass over the buffer at position, so decoded AVPs keep their typed
        // name, rules and enum handling.
        return new AvpOnlineChargingFlag(buffer, position);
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

    /*
     * To be overriden in case of application specific AVPs
     * @return the application id used by the AVP
     */
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
