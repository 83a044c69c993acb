/*
 * Handles an enumerated Ro AVP whose 32-bit integer is interpreted through EnumMessageType. It
 * wraps encoded bytes or encodes a new value, with fixed flag rules and the Ro application id as
 * key. Validity, name lookup, reverse lookup and printing all defer to EnumMessageType. Adding or
 * removing constants there changes what this AVP accepts and how it prints.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumMessageType;

import java.nio.ByteBuffer;

public class AvpMessageType extends DiameterEnumeratedAvp {
    public static final int code = 1211;
    public static final long vendorId = 10415;
    public static final String name = "MessageType";

    public AvpMessageType(ByteBuffer buffer, int headerPosition) {
        super(buffer, headerPosition);
    }

    /**
     * Stores enumerated unchecked; an undefined code is only detected later by isValid or
     * toString.
     */
    public AvpMessageType(ByteBuffer buffer, boolean mandatory, int enumerated) throws AbstractDiameterException {
        super(buffer, code, mandatory, vendorId, enumerated);
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public long getVendorId() {
        return vendorId;
    }

    /**
     * False for any stored integer that EnumMessageType does not define.
     */
    @Override
    public boolean isValid() {
        return EnumMessageType.isValid(getInteger32());
    }

    @Override
    public String getEnumName() {
        return EnumMessageType.getName(getInteger32());
    }

    /**
     * Reverse lookup from constant name to code; an unknown name throws IllegalArgumentException.
     */
    @Override
    public int getValue(String enumName) throws IllegalArgumentException {
        return EnumMessageType.valueOf(enumName).getCode();
    }

    /**
     * Tries the constant name first. When fromCode throws a RuntimeException for an undefined
     * code, the raw integer is formatted instead, so an unknown code N still prints as N.
     */
    @Override
    public String toString() {
        final int enumValue = getInteger32();

        try {
            return format(EnumMessageType.fromCode(enumValue).name());
        } catch (RuntimeException e) {
            return format(String.valueOf(enumValue));
        }
    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int headerPosition) {
        return new AvpMessageType(buffer, headerPosition);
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

    @Override
    protected boolean isGrouped() {
        return false;
    }

    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
