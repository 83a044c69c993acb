/*
 * Describes one enumerated AVP, code 1271, whose integer value is checked, named and printed
 * through EnumTimeQuotaType. parse builds an instance over an AVP already encoded at an offset,
 * while the three-argument constructor encodes a new one with this class's code and vendor ID. The
 * flag-rule and key-code methods return fixed values.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumTimeQuotaType;

import java.nio.ByteBuffer;

public class AvpTimeQuotaType extends DiameterEnumeratedAvp {

    public final static String name = "TimeQuotaType";
    public final static int code = 1271;
    public static final long vendorId = 10415;

    /**
     * Used by parse for an AVP already present at offset in buffer; nothing is encoded here.
     */
    public AvpTimeQuotaType(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    public AvpTimeQuotaType(ByteBuffer buffer, boolean mandatory, int value) throws AbstractDiameterException {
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
        // Reads the stored integer on each call and leaves it to EnumTimeQuotaType to decide
        // whether it is a known code.
        return EnumTimeQuotaType.isValid(getInteger32());
    }

    @Override
    public String getEnumName() {
        // Looks the name up from the stored integer, so it reflects whatever value the buffer
        // currently holds.
        return EnumTimeQuotaType.getName(getInteger32());
    }

    @Override
    public int getValue(String name) throws IllegalArgumentException {
        // Maps a constant name, not a code, to its code; the parameter hides the static name
        // field. Enum.valueOf throws IllegalArgumentException for an unknown name and
        // NullPointerException for null.
        return EnumTimeQuotaType.valueOf(name).getCode();
    }

    @Override
    public String toString() {
        int value = getInteger32();
        // Any RuntimeException from the lookup falls back to the number. For example, if 99 has no
        // constant, the result is format("99") and toString does not fail.
        try {
            return format(EnumTimeQuotaType.fromCode(value).name());
        } catch (RuntimeException e) {
            return format(String.valueOf(value));
        }
    }

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpTimeQuotaType(buffer, offset);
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
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }

    @Override
    protected boolean isGrouped() {
        return false;
    }

}
