/*
 * Wraps an enumerated Ro AVP whose 32-bit integer is read through EnumMediaInitiatorFlag. Like the
 * other AVP classes, it wraps encoded bytes or encodes a new AVP, and it reports fixed flag rules
 * and the Ro application id. isValid, getEnumName, getValue and toString each delegate to
 * EnumMediaInitiatorFlag. Its defined codes therefore decide what counts as valid and how the
 * value prints.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumMediaInitiatorFlag;

import java.nio.ByteBuffer;

public class AvpMediaInitiatorFlag extends DiameterEnumeratedAvp {
    public static final int code = 882;
    public static final long vendorId = 10415;
    public static final String name = "MediaInitiatorFlag";

    public AvpMediaInitiatorFlag(ByteBuffer buffer, int headerPosition) {
        super(buffer, headerPosition);
    }

    /**
     * The code is passed to the superclass as given; this constructor does no enum check of its
     * own, so use isValid to test the stored value.
     */
    public AvpMediaInitiatorFlag(ByteBuffer buffer, boolean mandatory, int enumerated) throws AbstractDiameterException {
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
     * True only when the stored integer is one of EnumMediaInitiatorFlag's codes.
     */
    @Override
    public boolean isValid() {
        return EnumMediaInitiatorFlag.isValid(getInteger32());
    }

    @Override
    public String getEnumName() {
        return EnumMediaInitiatorFlag.getName(getInteger32());
    }

    /**
     * Maps a constant name to its code; a name matching no constant throws
     * IllegalArgumentException.
     */
    @Override
    public int getValue(String enumName) throws IllegalArgumentException {
        return EnumMediaInitiatorFlag.valueOf(enumName).getCode();
    }

    /**
     * Prints the constant name when fromCode resolves the stored code. Any RuntimeException from
     * an undefined code falls back to the bare number, so an undefined code N is formatted as the
     * digits of N.
     */
    @Override
    public String toString() {
        final int enumValue = getInteger32();

        try {
            return format(EnumMediaInitiatorFlag.fromCode(enumValue).name());
        } catch (RuntimeException e) {
            return format(String.valueOf(enumValue));
        }
    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int headerPosition) {
        return new AvpMediaInitiatorFlag(buffer, headerPosition);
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
