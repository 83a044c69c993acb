/*
 * Models the TariffXML AVP (code 2306, vendor 10415) as a UTF-8 string AVP. The string handling
 * lives in DiameterUTF8StringAvp. This class fixes the code, vendor id and flag rules, and its
 * parse method rebuilds an instance from encoded bytes.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpTariffXML extends DiameterUTF8StringAvp {
    public static final String name = "TariffXML";
    public static final int code = 2306;
    public static final long vendorId = 10415;

    
    public AvpTariffXML(ByteBuffer buf, int offset) {
        super(buf, offset);
    }

    /**
     * Encodes the given string as a new AVP in buf under this class's code and vendorId, with the
     * caller's mandatory flag.
     */
    public AvpTariffXML(ByteBuffer buf, boolean mandatory, String value) throws AbstractDiameterException {
        super(buf, code, mandatory, vendorId, value);
    }

    public String getName() { return name; }

    public int getCode() { return code; }

    public long getVendorId() { return vendorId; }

    
    /**
     * Decoding hook that returns a TariffXML view over the bytes at offset.
     */
    protected DiameterAvp parse(ByteBuffer b, int offset) {
        return new AvpTariffXML(b, offset);
    }

    @Override
    public FlagRule getMRule() {
        return FlagRule.Must;
        }
    @Override
    public FlagRule getVRule() {
        // M and V are both Must; the V rule goes with the nonzero vendorId 10415.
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
