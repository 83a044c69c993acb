/*
 * Represents a vendor-specific Ro AVP whose payload is an unsigned 32-bit number stored as a long.
 * Instances are built either over bytes already in a ByteBuffer or by encoding a new AVP into that
 * buffer. The static constants name the AVP and give its code and vendor. M and V flags are
 * reported as must, P as may, and the lookup key is the Ro application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpMediaComponentNumber extends DiameterUnsigned32Avp {
    public static final int code = 518;
    public static final long vendorId = 10415;
    public static final String name = "MediaComponentNumber";

    /**
     * Used for an AVP that already sits in buffer, with its header at headerPosition.
     */
    public AvpMediaComponentNumber(ByteBuffer buffer, int headerPosition) {
        super(buffer, headerPosition);
    }

    /**
     * Encodes code, mandatory flag, vendor id and unsigned32 into buffer through the superclass.
     */
    public AvpMediaComponentNumber(ByteBuffer buffer, boolean mandatory, long unsigned32) throws AbstractDiameterException {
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
     * Creates an instance of this class for the header at headerPosition.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int headerPosition) {
        return new AvpMediaComponentNumber(buffer, headerPosition);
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
