/*
 * Enumerated Diameter AVP with code 455 and vendor id 0 whose stored Integer32 is read through
 * EnumMultipleServicesIndicator for validity checks, names and printing. The encoding constructor
 * writes a raw int, and the decoding constructor reads from an offset.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumMultipleServicesIndicator;

import java.nio.ByteBuffer;

public class AvpMultipleServicesIndicator extends DiameterEnumeratedAvp {

    public static final String name = "MultipleServicesIndicator";
    public static final int code = 455;
    public static final long vendorId = 0;

    protected DiameterAvp parse(ByteBuffer data, int offset) {
        return new AvpMultipleServicesIndicator(data, offset);
    }
    
    /**
     * The raw int goes straight to super without consulting the enum, so isValid is how an
     * undefined value is detected.
     */
    public AvpMultipleServicesIndicator(ByteBuffer data, boolean mandatory, int value) throws AbstractDiameterException {
        super(data, code, mandatory, vendorId, value);
    }
    
    public AvpMultipleServicesIndicator(ByteBuffer data, int offset) {
        super(data, offset);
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

    public boolean isValid() {
        return EnumMultipleServicesIndicator.isValid(getInteger32());
    }

    public String getEnumName() {
        return EnumMultipleServicesIndicator.getName(getInteger32());
    }

    /**
     * Enum valueOf matches the exact constant name: an unknown name throws
     * IllegalArgumentException and a null name throws NullPointerException.
     */
    public int getValue(String name) throws IllegalArgumentException {
        return EnumMultipleServicesIndicator.valueOf(name).getCode();
    }

    public String toString() {
        // If fromCode throws, or returns null so that name() throws NullPointerException, the
        // catch formats the raw number instead. toString therefore does not fail on an undefined
        // value.
        final int code = getInteger32();
        try {
            return format(EnumMultipleServicesIndicator.fromCode(code).name());
        }
        catch (RuntimeException e) {
            return format(String.valueOf(code));
        }
    }

    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    public FlagRule getVRule() {
        return FlagRule.MustNot;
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
