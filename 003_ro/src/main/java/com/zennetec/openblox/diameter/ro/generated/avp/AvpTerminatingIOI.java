/*
 * Models the TerminatingIOI AVP (code 840, vendor 10415) as a UTF-8 string AVP. Encoding is
 * inherited from DiameterUTF8StringAvp. This class supplies identity and flag rules and, through
 * parse, rebuilds an instance from encoded bytes.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpTerminatingIOI extends DiameterUTF8StringAvp {
    public static final String name = "TerminatingIOI";
    public static final int code = 840;
    public static final long vendorId = 10415;

    
    public AvpTerminatingIOI(ByteBuffer buf, int offset) {
        super(buf, offset);
    }

    /**
     * Encodes the given string as a new AVP in buf under code 840 and vendor 10415, with the
     * caller's mandatory flag.
     */
    public AvpTerminatingIOI(ByteBuffer buf, boolean mandatory, String value) throws AbstractDiameterException {
        super(buf, code, mandatory, vendorId, value);
    }

    public String getName() { return name; }

    public int getCode() { return code; }

    public long getVendorId() { return vendorId; }

    
    /**
     * Decoding hook that returns a TerminatingIOI view over the bytes at offset.
     */
    protected DiameterAvp parse(ByteBuffer b, int offset) {
        return new AvpTerminatingIOI(b, offset);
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
