/*
 * Models one vendor-specific Ro AVP whose payload is an unsigned 32-bit value held in a long. An
 * instance either wraps an AVP already encoded in a ByteBuffer or encodes a new one into it. The
 * static code, vendor id and name identify it. The getters report fixed metadata: M and V flags
 * must be set, P may be, and the key is the Ro application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpMaxRequestedBandwidthDL extends DiameterUnsigned32Avp {
    public static final int code = 515;
    public static final long vendorId = 10415;
    public static final String name = "MaxRequestedBandwidthDL";

    /**
     * Wraps the AVP whose header begins at headerPosition in buffer; nothing is written.
     */
    public AvpMaxRequestedBandwidthDL(ByteBuffer buffer, int headerPosition) {
        super(buffer, headerPosition);
    }

    /**
     * Writes a new AVP into buffer under this class's code and vendor id, with unsigned32 as its
     * value.
     */
    public AvpMaxRequestedBandwidthDL(ByteBuffer buffer, boolean mandatory, long unsigned32) throws AbstractDiameterException {
        super(buffer, code, mandatory, vendorId, unsigned32);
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

    /**
     * Returns this concrete type, so an AVP decoded through parse keeps its Ro identity.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int headerPosition) {
        return new AvpMaxRequestedBandwidthDL(buffer, headerPosition);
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

    @Override
    protected boolean isGrouped() {
        return true;
    }

    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
