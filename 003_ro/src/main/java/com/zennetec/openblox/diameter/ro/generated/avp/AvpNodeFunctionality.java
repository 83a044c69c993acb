/*
 * Models an enumerated AVP named NodeFunctionality whose integer value is read through
 * EnumNodeFunctionality. Validity, the display name and the reverse name-to-code lookup all
 * delegate to that enum, and toString prefers the constant name but falls back to the raw number.
 * The flag rules report M and V as Must and P as May, and the key code is the Ro application ID.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumNodeFunctionality;

import java.nio.ByteBuffer;

public class AvpNodeFunctionality extends DiameterEnumeratedAvp {

    public static final String name = "NodeFunctionality";
    public static final int code = 862;
    public static final long vendorId = 10415;

    /**
     * Wraps an AVP already present in avpBuffer at absoluteOffset; parse uses it.
     */
    public AvpNodeFunctionality(ByteBuffer avpBuffer, int absoluteOffset) {
        super(avpBuffer, absoluteOffset);
    }

    /**
     * avpValue is passed on as given and is not checked against the enum here, so call isValid to
     * test it.
     */
    public AvpNodeFunctionality(ByteBuffer buffer, boolean M, int avpValue) throws AbstractDiameterException {
        super(buffer, code, M, vendorId, avpValue);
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
        // True only when the stored integer is a code the enum recognises.
        return EnumNodeFunctionality.isValid(getInteger32());
    }

    @Override
    public String getEnumName() {
        return EnumNodeFunctionality.getName(getInteger32());
    }

    @Override
    public int getValue(String name) throws IllegalArgumentException {
        // Enum.valueOf needs the exact constant name; an unknown name throws
        // IllegalArgumentException, as declared.
        return EnumNodeFunctionality.valueOf(name).getCode();
    }

    @Override
    public String toString() {
        int value = getInteger32();

        try {
            // Any RuntimeException from the enum lookup drops to the decimal value, so an unmapped
            // 42 is formatted as "42" instead of failing.
            return format(EnumNodeFunctionality.fromCode(value).name());
        } catch (RuntimeException ex) {
            return format(String.valueOf(value));
        }
    }

    @Override
    protected DiameterAvp parse(ByteBuffer avpBuffer, int absoluteOffset) {
        return new AvpNodeFunctionality(avpBuffer, absoluteOffset);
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

    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
