/*
 * Represents the enumerated ReasonCode AVP, code 2316 under vendor id 10415, keyed to the Ro
 * application. Its 32-bit integer value is checked, named and converted from a name through
 * EnumReasonCode, and toString prints the constant name or, if none is found, the number. The M
 * and V flag rules are both Must.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumReasonCode;

import java.nio.ByteBuffer;

public class AvpReasonCode
extends DiameterEnumeratedAvp {
    public static final String name = "ReasonCode";
    public static final int code = 2316;
    public static final long vendorId = 10415L;

    /**
     * Decoding form that points at an AVP already present at offset in buffer; parse relies on it.
     */
    public AvpReasonCode(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Encoding form: code 2316 and vendor 10415 are fixed here, leaving the caller the mandatory
     * flag and the integer value.
     */
    public AvpReasonCode(ByteBuffer buffer, boolean mandatory, int value) throws AbstractDiameterException {
        super(buffer, 2316, mandatory, 10415L, value);
    }

    @Override
    public String getName() {
        return "ReasonCode";
    }

    @Override
    public int getCode() {
        return 2316;
    }

    @Override
    public long getVendorId() {
        return 10415L;
    }

    /**
     * True only when the stored integer is a code EnumReasonCode knows; other values are kept as
     * they are.
     */
    @Override
    public boolean isValid() {
        return EnumReasonCode.isValid(this.getInteger32());
    }

    @Override
    public String getEnumName() {
        return EnumReasonCode.getName(this.getInteger32());
    }

    /**
     * Returns the code for a constant name; an unknown name fails with IllegalArgumentException.
     */
    @Override
    public int getValue(String name) throws IllegalArgumentException {
        return EnumReasonCode.valueOf(name).getCode();
    }

    /**
     * A RuntimeException from fromCode or name() is caught, and the raw integer is printed
     * instead, so an unlisted code still shows as a number.
     */
    @Override
    public String toString() {
        int x2 = this.getInteger32();
        try {
            return this.format(EnumReasonCode.fromCode(x2).name());
        }
        catch (RuntimeException ignore) {
            return this.format(String.valueOf(x2));
        }
    }

    /**
     * Returns a fresh AvpReasonCode over the AVP at offset, so decoding keeps this subtype.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpReasonCode(buffer, offset);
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

    /**
     * Binds this AVP to the Ro application id from Standard.
     */
    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
