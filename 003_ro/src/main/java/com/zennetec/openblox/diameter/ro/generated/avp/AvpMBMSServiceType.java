/*
 * Represents the enumerated AVP with code 906 under vendor 10415. Its 32-bit integer payload is
 * mapped to and from the constants of EnumMBMSServiceType for validation, naming and display.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumMBMSServiceType;

import java.nio.ByteBuffer;

public class AvpMBMSServiceType extends DiameterEnumeratedAvp {
    public static final String name = "MBMSServiceType";
    public static final int code = 906;
    public static final long vendorId = 10415L;

    public AvpMBMSServiceType(ByteBuffer buffer, int pos) {
        super(buffer, pos);
    }

    /**
     * Encodes a new AVP into the buffer under code 906 and vendor 10415, with the given integer as
     * its payload.
     */
    public AvpMBMSServiceType(ByteBuffer buffer, boolean mandatoryFlag, int value) throws AbstractDiameterException {
        super(buffer, 906, mandatoryFlag, 10415L, value);
    }

    public String getName() {
        return "MBMSServiceType";
    }

    public int getCode() {
        return 906;
    }

    public long getVendorId() {
        return 10415L;
    }

    public boolean isValid() {
        return EnumMBMSServiceType.isValid(this.getInteger32());
    }

    public String getEnumName() {
        return EnumMBMSServiceType.getName(this.getInteger32());
    }

    /**
     * Maps a constant name to its code, the reverse of getEnumName. It goes through enum valueOf,
     * which throws IllegalArgumentException for a name that matches no constant.
     */
    public int getValue(String name) throws IllegalArgumentException {
        return EnumMBMSServiceType.valueOf(name).getCode();
    }

    /**
     * Prints the constant name when the stored code maps to one. If a code has no constant and
     * fromCode throws a runtime exception, the raw number is printed instead, so toString itself
     * does not fail on unknown values.
     */
    public String toString() {
        int value = this.getInteger32();

        try {
            return super.format(EnumMBMSServiceType.fromCode(value).name());
        } catch (RuntimeException e) {
            return super.format(String.valueOf(value));
        }
    }

    protected DiameterAvp parse(ByteBuffer buffer, int pos) {
        return new AvpMBMSServiceType(buffer, pos);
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
        return true;
    }

    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
