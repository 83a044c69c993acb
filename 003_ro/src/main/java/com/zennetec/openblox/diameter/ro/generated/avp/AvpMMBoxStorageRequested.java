/*
 * Represents the enumerated AVP with code 1248 under vendor 10415. Its 32-bit integer payload is
 * validated, named and printed through EnumMMBoxStorageRequested, and the base class handles the
 * encoding and decoding.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumMMBoxStorageRequested;

import java.nio.ByteBuffer;

public class AvpMMBoxStorageRequested extends DiameterEnumeratedAvp {
    public static final String name = "MMBoxStorageRequested";
    public static final int code = 1248;
    public static final long vendorId = 10415L;

    public AvpMMBoxStorageRequested(ByteBuffer buffer, int pos) {
        super(buffer, pos);
    }

    /**
     * Encodes a new AVP into the buffer under code 1248 and vendor 10415. The given integer is
     * used as its payload.
     */
    public AvpMMBoxStorageRequested(ByteBuffer buffer, boolean mandatoryFlag, int value) throws AbstractDiameterException {
        super(buffer, 1248, mandatoryFlag, 10415L, value);
    }

    public String getName() {
        return "MMBoxStorageRequested";
    }

    public int getCode() {
        return 1248;
    }

    public long getVendorId() {
        return 10415L;
    }

    public boolean isValid() {
        return EnumMMBoxStorageRequested.isValid(this.getInteger32());
    }

    public String getEnumName() {
        return EnumMMBoxStorageRequested.getName(this.getInteger32());
    }

    /**
     * Turns a constant name into its numeric code through enum valueOf. A name with no matching
     * constant throws IllegalArgumentException rather than returning a default.
     */
    public int getValue(String name) throws IllegalArgumentException {
        return EnumMMBoxStorageRequested.valueOf(name).getCode();
    }

    /**
     * Formats the constant name when the stored code has one. When fromCode throws a runtime
     * exception for an unlisted code, the plain number is formatted instead, so toString stays
     * usable on unexpected input.
     */
    public String toString() {
        int value = this.getInteger32();

        try {
            return super.format(EnumMMBoxStorageRequested.fromCode(value).name());
        } catch (RuntimeException e) {
            return super.format(String.valueOf(value));
        }
    }

    protected DiameterAvp parse(ByteBuffer buffer, int pos) {
        return new AvpMMBoxStorageRequested(buffer, pos);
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
        return false;
    }

    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
