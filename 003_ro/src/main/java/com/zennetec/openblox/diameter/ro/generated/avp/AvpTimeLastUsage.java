/*
 * Models the TimeLastUsage AVP (code 2044, vendor 10415) as a time-valued AVP. It differs from
 * AvpTimeFirstUsage only in name and code. DiameterTimeAvp does the Date coding, and parse
 * rebuilds an instance from encoded bytes.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;
import java.util.Date;

public class AvpTimeLastUsage extends DiameterTimeAvp {
    public static final String name = "TimeLastUsage";
    public static final int code = 2044;
    public static final long vendorId = 10415;

    
    public AvpTimeLastUsage(ByteBuffer buf, int offset) {
        super(buf, offset);
    }

    /**
     * Encodes the given Date as a new AVP in buf under code 2044 and vendor 10415, with the
     * caller's mandatory flag.
     */
    public AvpTimeLastUsage(ByteBuffer buf, boolean mandatory, Date value) throws AbstractDiameterException {
        super(buf, code, mandatory, vendorId, value);
    }

    public String getName() { return name; }

    public int getCode() { return code; }

    public long getVendorId() { return vendorId; }

    
    /**
     * Decoding hook that returns a TimeLastUsage view over the bytes at offset.
     */
    protected DiameterAvp parse(ByteBuffer b, int offset) {
        return new AvpTimeLastUsage(b, offset);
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
