/*
 * Describes AddressType, an Enumerated AVP with code 899 under vendor 10415, whose int value is
 * checked and named through EnumAddressType. The buffer-and-offset constructor reads an existing
 * AVP, and the other encodes a new one from a raw int with the class's code and vendorId. The M
 * and V rules are Must, the P rule is May, and the key code is the Ro application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumAddressType;

import java.nio.ByteBuffer;

public class AvpAddressType extends DiameterEnumeratedAvp {

    public AvpAddressType(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    public AvpAddressType(ByteBuffer buffer, boolean mbit, int value) throws AbstractDiameterException {
        // The value is a raw int and is not checked against EnumAddressType here; isValid reports
        // whether it is listed.
        super(buffer, code, mbit, vendorId, value);
    }

    public static final String name = "AddressType";

    public String getName() {
        return name;
    }

    public static final int code = 899;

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
        return new AvpAddressType(buffer, offset);
    }

    /**
     * True only when the stored int matches a listed EnumAddressType code; an unlisted value still
     * decodes and can be read with getInteger32.
     */
    public boolean isValid() {
        return EnumAddressType.isValid(getInteger32());
    }

    public String getEnumName() {
        return EnumAddressType.getName(getInteger32());
    }

    /**
     * Takes an enum constant name rather than a wire value; an unknown name makes the enum's
     * valueOf throw IllegalArgumentException.
     */
    public int getValue(String valueName) throws IllegalArgumentException {
        return EnumAddressType.valueOf(valueName).getCode();
    }

    public String toString() {
        int value = getInteger32();
        // If fromCode throws, or returns null so that name() fails, the RuntimeException falls
        // through to the number; for example, if 7 had no entry, the result would be format("7").
        try {
            return format(EnumAddressType.fromCode(value).name());
        } catch (RuntimeException e) {
            return format(String.valueOf(value));
        }
    }
}
