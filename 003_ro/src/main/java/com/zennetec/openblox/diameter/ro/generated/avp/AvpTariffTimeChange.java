/*
 * Models the TariffTimeChange AVP as a time-valued AVP with code 451 and vendor 0. DiameterTimeAvp
 * encodes and decodes the Date; this class supplies only identity, flag rules and the parse
 * factory. AvpTariffInformation creates it through addTariffTimeChange and reads it back using
 * these same code and vendorId constants.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterTimeAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;
import java.util.Date;

public class AvpTariffTimeChange extends DiameterTimeAvp {
    public static final String name = "TariffTimeChange";
    public static final int code = 451;
    public static final long vendorId = 0;

    
    public AvpTariffTimeChange(ByteBuffer buf, int offset) {
        super(buf, offset);
    }

    /**
     * Encodes the given Date as a new AVP in buf under code 451 and vendor 0, with the caller's
     * mandatory flag.
     */
    public AvpTariffTimeChange(ByteBuffer buf, boolean mandatory, Date value) throws AbstractDiameterException {
        super(buf, code, mandatory, vendorId, value);
    }

    public String getName() { return name; }

    public int getCode() { return code; }

    public long getVendorId() { return vendorId; }

    
    /**
     * Decoding hook that wraps the encoded bytes at offset in this class.
     */
    protected DiameterAvp parse(ByteBuffer b, int offset) {
        return new AvpTariffTimeChange(b, offset);
    }

    @Override
    public FlagRule getMRule() {
        return FlagRule.Must;
        }
    @Override
    public FlagRule getVRule() {
        // V is MustNot, matching vendorId 0, so the vendor-specific bit stays clear.
        return FlagRule.MustNot;
        }
    @Override
    public FlagRule getPRule() {
        return FlagRule.May;
        }

    @Override
    protected boolean isGrouped() {
        return true;
        }

    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
