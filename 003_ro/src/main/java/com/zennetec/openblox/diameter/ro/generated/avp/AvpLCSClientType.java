/*
 * Wraps the enumerated AVP with code 1241 and vendor id 10415, which AvpLCSClientID adds and reads
 * as its client-type member. isValid, getEnumName and toString take getInteger32 and look it up in
 * EnumLCSClientType, and getValue maps a constant name back to its code. parse gives the coding
 * layer new instances of this class. The flag rules are Must for M and V and May for P, under the
 * Ro application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumLCSClientType;

import java.nio.ByteBuffer;

/**
 * <pre>
 * code      - 1241
 * vendor id - 10415
 * name      - LCSClientType
 * data type - Enumerated
 *</pre>
 */
public class AvpLCSClientType extends DiameterEnumeratedAvp {

    public static final String name = "LCSClientType";
    public static final int code = 1241;
    public static final long vendorId = 10415;

    public AvpLCSClientType(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Takes a raw int, so AvpLCSClientID.addLCSClientType passes value.getCode(). A value the enum
     * lacks is still accepted here and is only caught by isValid or by the checked getter in
     * AvpLCSClientID.
     */
    public AvpLCSClientType(ByteBuffer buffer, boolean mFlagValue, int value) throws AbstractDiameterException {
        super(buffer, code, mFlagValue, vendorId, value);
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

    @Override
    public boolean isValid() {
        return EnumLCSClientType.isValid(getInteger32());
    }

    @Override
    public String getEnumName() {
        return EnumLCSClientType.getName(getInteger32());
    }

    @Override
    public int getValue(String name) throws IllegalArgumentException {
        return EnumLCSClientType.valueOf(name).getCode();
    }

    @Override
    public String toString() {
        int value = getInteger32();

        try {
            // An unmappable value falls into the catch and is printed as its number. The catch
            // covers fromCode throwing, and also fromCode returning null, because name() then
            // throws NullPointerException.
            return format(EnumLCSClientType.fromCode(value).name());
        }
        catch (RuntimeException e) {
            return format(String.valueOf(value));
        }
    }

    // Factory used by the coding layer to create an instance from a buffer
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpLCSClientType(buffer, offset);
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
