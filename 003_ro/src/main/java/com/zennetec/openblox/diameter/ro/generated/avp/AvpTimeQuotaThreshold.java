/*
 * Models the TimeQuotaThreshold AVP (code 868, vendor 10415) as an Unsigned32 AVP.
 * DiameterUnsigned32Avp handles the numeric encoding. This class fixes the code, vendor id and
 * flag rules, and parse rebuilds an instance from encoded bytes.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpTimeQuotaThreshold extends DiameterUnsigned32Avp {
    public static final String name = "TimeQuotaThreshold";
    public static final int code = 868;
    public static final long vendorId = 10415;

    
    public AvpTimeQuotaThreshold(ByteBuffer buf, int offset) {
        super(buf, offset);
    }

    /**
     * value is the unsigned 32-bit threshold held in a long, written under code 868 and vendor
     * 10415 with the caller's mandatory flag.
     */
    public AvpTimeQuotaThreshold(ByteBuffer buf, boolean mandatory, long value) throws AbstractDiameterException {
        super(buf, code, mandatory, vendorId, value);
    }

    public String getName() { return name; }

    public int getCode() { return code; }

    public long getVendorId() { return vendorId; }

    
    /**
     * Decoding hook that returns a TimeQuotaThreshold view over the bytes at offset.
     */
    protected DiameterAvp parse(ByteBuffer b, int offset) {
        return new AvpTimeQuotaThreshold(b, offset);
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
