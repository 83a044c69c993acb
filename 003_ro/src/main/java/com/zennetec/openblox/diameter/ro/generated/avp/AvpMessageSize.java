/*
 * Models a vendor-specific Ro AVP whose unsigned 32-bit payload is held in a long. Instances
 * either wrap an AVP already in a ByteBuffer or encode a new one there. Static constants supply
 * its code, vendor id and name. Flag rules are fixed: M and V must be set, P may be. The key code
 * is the Ro application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpMessageSize extends DiameterUnsigned32Avp {
    public static final int code = 1212;
    public static final long vendorId = 10415;
    public static final String name = "MessageSize";

    /**
     * Wraps encoded bytes whose header sits at headerPosition; the buffer is not modified.
     */
    public AvpMessageSize(ByteBuffer buffer, int headerPosition) {
        super(buffer, headerPosition);
    }

    /**
     * Encodes code, vendor id, mandatory flag and unsigned32 through the superclass constructor.
     */
    public AvpMessageSize(ByteBuffer buffer, boolean mandatory, long unsigned32) throws AbstractDiameterException {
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
     * Returns this concrete class for a header found at headerPosition.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int headerPosition) {
        return new AvpMessageSize(buffer, headerPosition);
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
        return false;
    }

    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
