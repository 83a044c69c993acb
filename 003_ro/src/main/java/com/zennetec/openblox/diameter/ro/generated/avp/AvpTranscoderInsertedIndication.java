/*
 * Describes enumerated AVP 2605, whose integer value is checked, named and printed through
 * EnumTranscoderInsertedIndication. It follows the same pattern as the other enumerated AVPs here.
 * Unlike them, it carries vendor ID 0 and its V flag rule is MustNot.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumTranscoderInsertedIndication;

import java.nio.ByteBuffer;

public class AvpTranscoderInsertedIndication extends DiameterEnumeratedAvp {

    public final static String name = "TranscoderInsertedIndication";
    public final static int code = 2605;
    /**
     * Zero vendor ID, so any lookup of this AVP by code and vendor ID has to use 0.
     */
    public static final long vendorId = 0;

    public AvpTranscoderInsertedIndication(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    public AvpTranscoderInsertedIndication(ByteBuffer buffer, boolean mandatory, int value) throws AbstractDiameterException {
        super(buffer, code, mandatory, vendorId, value);
    }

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

    @Override
    public boolean isValid() {
        // Reads the stored integer on each call and leaves it to the enum to decide whether it is
        // a known code.
        return EnumTranscoderInsertedIndication.isValid(getInteger32());
    }

    @Override
    public String getEnumName() {
        return EnumTranscoderInsertedIndication.getName(getInteger32());
    }

    @Override
    public int getValue(String name) throws IllegalArgumentException {
        // Maps a constant name to its code; Enum.valueOf throws IllegalArgumentException for an
        // unknown name and NullPointerException for null.
        return EnumTranscoderInsertedIndication.valueOf(name).getCode();
    }

    @Override
    public String toString() {
        int value = getInteger32();
        // Any RuntimeException from the code lookup falls back to the number. For example, if 5
        // has no constant, the result is format("5") instead of an exception.
        try {
            return format(EnumTranscoderInsertedIndication.fromCode(value).name());
        } catch (RuntimeException e) {
            return format(String.valueOf(value));
        }
    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpTranscoderInsertedIndication(buffer, offset);
    }

    @Override
    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    @Override
    public FlagRule getVRule() {
        // MustNot, unlike the other AVPs in this package, which fits a vendor ID of 0.
        return FlagRule.MustNot;
    }

    @Override
    public FlagRule getPRule() {
        return FlagRule.May;
    }

    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }

    @Override
    protected boolean isGrouped() {
        return false;
    }

}
