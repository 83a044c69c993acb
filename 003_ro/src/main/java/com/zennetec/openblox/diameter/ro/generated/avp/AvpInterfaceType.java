/*
 * Wraps the enumerated AVP with code 2006 and vendor id 10415 and reads its 32-bit integer through
 * EnumInterfaceType. isValid, getEnumName and toString all take getInteger32 and look it up in
 * that enum, while getValue goes the other way, from a constant name to its code. parse gives the
 * coding layer new instances of this class. The flag rules are Must for M and V and May for P,
 * under the Ro application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumInterfaceType;

import java.nio.ByteBuffer;

/**
 * <pre>
 * code      - 2006
 * vendor id - 10415
 * name      - InterfaceType
 * data type - Enumerated
 *</pre>
 */
public class AvpInterfaceType extends DiameterEnumeratedAvp {

    public static final String name = "InterfaceType";
    public static final int code = 2006;
    public static final long vendorId = 10415;

    public AvpInterfaceType(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Takes a raw int rather than an EnumInterfaceType, so a value the enum does not define is
     * accepted here and only shows up later through isValid.
     */
    public AvpInterfaceType(ByteBuffer buffer, boolean mFlagValue, int value) throws AbstractDiameterException {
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
        return EnumInterfaceType.isValid(getInteger32());
    }

    @Override
    public String getEnumName() {
        return EnumInterfaceType.getName(getInteger32());
    }

    @Override
    public int getValue(String name) throws IllegalArgumentException {
        return EnumInterfaceType.valueOf(name).getCode();
    }

    @Override
    public String toString() {
        int value = getInteger32();

        try {
            // A value the enum cannot map lands in the catch and is printed as its number instead
            // of escaping as an exception. That covers fromCode throwing, and also fromCode
            // returning null, because name() then throws NullPointerException.
            return format(EnumInterfaceType.fromCode(value).name());
        }
        catch (RuntimeException e) {
            return format(String.valueOf(value));
        }
    }

    // Factory used by the coding layer to create an instance from a buffer
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpInterfaceType(buffer, offset);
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
