/*
 * Represents the enumerated AVP with code 1225 under vendor 10415. Its integer payload is checked
 * against, named by and printed through EnumMBMSUserServiceType.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumMBMSUserServiceType;

import java.nio.ByteBuffer;

public class AvpMBMSUserServiceType extends DiameterEnumeratedAvp {
    public static final String name = "MBMSUserServiceType";
    public static final int code = 1225;
    public static final long vendorId = 10415L;

    public AvpMBMSUserServiceType(ByteBuffer buffer, int pos) {
        super(buffer, pos);
    }

    public AvpMBMSUserServiceType(ByteBuffer buffer, boolean mandatoryFlag, int value) throws AbstractDiameterException {
        super(buffer, 1225, mandatoryFlag, 10415L, value);
    }

    public String getName() {
        return "MBMSUserServiceType";
    }

    public int getCode() {
        return 1225;
    }

    public long getVendorId() {
        return 10415L;
    }

    /**
     * True only when the stored integer is one of the codes defined by EnumMBMSUserServiceType.
     * The payload itself is left unchanged.
     */
    public boolean isValid() {
        return EnumMBMSUserServiceType.isValid(this.getInteger32());
    }

    public String getEnumName() {
        return EnumMBMSUserServiceType.getName(this.getInteger32());
    }

    public int getValue(String name) throws IllegalArgumentException {
        return EnumMBMSUserServiceType.valueOf(name).getCode();
    }

    /**
     * Prints the constant name for a known code. If fromCode throws a runtime exception for an
     * unknown code, the bare number is formatted instead, so printing never depends on the value
     * being valid.
     */
    public String toString() {
        int value = this.getInteger32();

        try {
            return super.format(EnumMBMSUserServiceType.fromCode(value).name());
        } catch (RuntimeException e) {
            return super.format(String.valueOf(value));
        }
    }

    protected DiameterAvp parse(ByteBuffer buffer, int pos) {
        return new AvpMBMSUserServiceType(buffer, pos);
    }

    /**
     * Flag rules: the M and V bits must be set and the P bit may be set, which the base class can
     * use when building or checking the AVP header.
     */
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
