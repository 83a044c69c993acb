/*
 * Represents the enumerated ReadReplyReportRequested AVP, code 1222 under vendor id 10415, for the
 * Ro application. The 32-bit integer it carries is checked against EnumReadReplyReportRequested,
 * turned into a constant name for display, and mapped back from a name to a code. Both the M and V
 * flag rules are Must, in line with the nonzero vendor id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumReadReplyReportRequested;

import java.nio.ByteBuffer;

public class AvpReadReplyReportRequested
extends DiameterEnumeratedAvp {
    public static final String name = "ReadReplyReportRequested";
    public static final int code = 1222;
    public static final long vendorId = 10415L;

    /**
     * Reads over an AVP already present at offset; used by parse when a message is decoded.
     */
    public AvpReadReplyReportRequested(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Writes a new AVP into buffer with code 1222 and vendor 10415 supplied here; only the
     * mandatory flag and the enum code come from the caller.
     */
    public AvpReadReplyReportRequested(ByteBuffer buffer, boolean mandatory, int value) throws AbstractDiameterException {
        super(buffer, 1222, mandatory, 10415L, value);
    }

    @Override
    public String getName() {
        return "ReadReplyReportRequested";
    }

    @Override
    public int getCode() {
        return 1222;
    }

    @Override
    public long getVendorId() {
        return 10415L;
    }

    /**
     * Checks only whether the stored code belongs to EnumReadReplyReportRequested; reading the raw
     * value never depends on this check.
     */
    @Override
    public boolean isValid() {
        return EnumReadReplyReportRequested.isValid(this.getInteger32());
    }

    @Override
    public String getEnumName() {
        return EnumReadReplyReportRequested.getName(this.getInteger32());
    }

    /**
     * Converts a constant name to its code; a name that no constant has gives
     * IllegalArgumentException.
     */
    @Override
    public int getValue(String name) throws IllegalArgumentException {
        return EnumReadReplyReportRequested.valueOf(name).getCode();
    }

    /**
     * If fromCode rejects the value or its result cannot be named, the RuntimeException is caught
     * and the number itself is formatted, so printing an unknown code still works.
     */
    @Override
    public String toString() {
        int x2 = this.getInteger32();
        try {
            return this.format(EnumReadReplyReportRequested.fromCode(x2).name());
        }
        catch (RuntimeException ignore) {
            return this.format(String.valueOf(x2));
        }
    }

    /**
     * Gives decoding a new instance of this exact class for the AVP at offset.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpReadReplyReportRequested(buffer, offset);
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
     * Keys the AVP to the Ro application id that Standard supplies.
     */
    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
