/*
 * Wraps time AVP 1262, which holds a change time and takes a java.util.Date when built; the time
 * conversion itself is left to DiameterTimeAvp.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;
import java.util.Date;

public class AvpPoCChangeTime extends DiameterTimeAvp {
    public static final String name = "PoCChangeTime";
    public static final int code = 1262;
    public static final long vendorId = 10415;

    /**
     * Decode path used by parse, reading an AVP already in the buffer at offset.
     */
    public AvpPoCChangeTime(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Build path: forwards the date with this AVP's code, vendor id and the caller's mandatory
     * flag.
     */
    public AvpPoCChangeTime(ByteBuffer buffer, boolean isMandatory, Date date) throws AbstractDiameterException {
        super(buffer, code, isMandatory, vendorId, date);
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

    // Creates an instance of this AVP decoded from the buffer at the given offset.
    protected DiameterAvp parse(ByteBuffer buf, int offset) {
        return new AvpPoCChangeTime(buf, offset);
    }

    public FlagRule getMRule() {
        // M and V bits must be set, P bit may be set.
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
        // The key code is the Ro application id, as in each AVP class here.
        return Standard.Ro.getApplicationId();
    }
}
