/*
 * Models the TimeFirstUsage AVP (code 2043, vendor 10415) as a time-valued AVP. Date encoding and
 * decoding come from DiameterTimeAvp. This class fixes the code, vendor id and flag rules, and
 * parse rebuilds an instance from encoded bytes.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;
import java.util.Date;

public class AvpTimeFirstUsage extends DiameterTimeAvp {
    public static final String name = "TimeFirstUsage";
    public static final int code = 2043;
    public static final long vendorId = 10415;

    
    public AvpTimeFirstUsage(ByteBuffer buf, int offset) {
        super(buf, offset);
    }

    /**
     * Encodes the given Date as a new AVP in buf under code 2043 and vendor 10415, with the
     * caller's mandatory flag.
     */
    public AvpTimeFirstUsage(ByteBuffer buf, boolean mandatory, Date value) throws AbstractDiameterException {
        super(buf, code, mandatory, vendorId, value);
    }

    public String getName() { return name; }

    public int getCode() { return code; }

    public long getVendorId() { return vendorId; }

    
    /**
     * Decoding hook that returns a TimeFirstUsage view over the bytes at offset.
     */
    protected DiameterAvp parse(ByteBuffer b, int offset) {
        return new AvpTimeFirstUsage(b, offset);
    }

    @Override
    public FlagRule getMRule() {
        return FlagRule.Must;
        }
    @Override
    public FlagRule getVRule() {
        // M and V are Must; the V rule goes with the nonzero vendorId.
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
