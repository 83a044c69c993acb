/*
 * Models the uplink counterpart of the downlink bandwidth AVP: one vendor-specific Ro AVP carrying
 * an unsigned 32-bit value in a long. It can wrap an encoded AVP in a ByteBuffer or encode a new
 * one there. The static code, vendor id and name identify it. Its flag rules are fixed: M and V
 * must be set, P may be, and it is keyed by the Ro application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpMaxRequestedBandwidthUL extends DiameterUnsigned32Avp {
    public static final int code = 516;
    public static final long vendorId = 10415;
    public static final String name = "MaxRequestedBandwidthUL";

    /**
     * Reads an AVP already present in buffer, starting at its header at headerPosition.
     */
    public AvpMaxRequestedBandwidthUL(ByteBuffer buffer, int headerPosition) {
        super(buffer, headerPosition);
    }

    /**
     * Encodes a fresh AVP with the class constants and the given value; failures from the
     * superclass surface as AbstractDiameterException.
     */
    public AvpMaxRequestedBandwidthUL(ByteBuffer buffer, boolean mandatory, long unsigned32) throws AbstractDiameterException {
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
     * Builds this subclass, not the generic unsigned32 type, for each header handed to parse.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int headerPosition) {
        return new AvpMaxRequestedBandwidthUL(buffer, headerPosition);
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
