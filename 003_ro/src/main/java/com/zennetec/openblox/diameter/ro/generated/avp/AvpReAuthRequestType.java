/*
 * Represents the enumerated ReAuthRequestType AVP, code 285 with vendor id 0, for the Ro
 * application. The stored value is read as a 32-bit integer and checked, named and printed through
 * EnumReAuthRequestType. The flag rules declare the M flag as Must and the V flag as MustNot,
 * which fits the zero vendor id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumReAuthRequestType;

import java.nio.ByteBuffer;

public class AvpReAuthRequestType
extends DiameterEnumeratedAvp {
    public static final String name = "ReAuthRequestType";
    public static final int code = 285;
    public static final long vendorId = 0L;

    /**
     * Wraps an AVP that already sits at offset in buffer; parse below builds instances this way.
     */
    public AvpReAuthRequestType(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Builds a new AVP in buffer with code 285 and vendor id 0 fixed here, so a caller only picks
     * the mandatory flag and the integer value.
     */
    public AvpReAuthRequestType(ByteBuffer buffer, boolean mandatory, int value) throws AbstractDiameterException {
        super(buffer, 285, mandatory, 0L, value);
    }

    @Override
    public String getName() {
        return "ReAuthRequestType";
    }

    @Override
    public int getCode() {
        return 285;
    }

    @Override
    public long getVendorId() {
        return 0L;
    }

    /**
     * Reports whether the stored integer is one of the codes EnumReAuthRequestType accepts; an
     * out-of-range value can still be held and read back.
     */
    @Override
    public boolean isValid() {
        return EnumReAuthRequestType.isValid(this.getInteger32());
    }

    @Override
    public String getEnumName() {
        return EnumReAuthRequestType.getName(this.getInteger32());
    }

    /**
     * Maps a constant name back to its wire code through valueOf; a name that matches no constant
     * ends in IllegalArgumentException, as declared.
     */
    @Override
    public int getValue(String name) throws IllegalArgumentException {
        return EnumReAuthRequestType.valueOf(name).getCode();
    }

    /**
     * Any RuntimeException from the lookup is swallowed and the bare integer is formatted instead,
     * so a code with no matching constant still prints as its number rather than failing.
     */
    @Override
    public String toString() {
        int x2 = this.getInteger32();
        try {
            return this.format(EnumReAuthRequestType.fromCode(x2).name());
        }
        catch (RuntimeException ignore) {
            return this.format(String.valueOf(x2));
        }
    }

    /**
     * Creates an instance of this same class over the AVP at offset, so a decoded copy keeps the
     * enum lookups above.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpReAuthRequestType(buffer, offset);
    }

    @Override
    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    @Override
    public FlagRule getVRule() {
        return FlagRule.MustNot;
    }

    @Override
    public FlagRule getPRule() {
        return FlagRule.May;
    }

    @Override
    protected boolean isGrouped() {
        return false;
    }

    /**
     * Ties this definition to the Ro application id taken from Standard.
     */
    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
