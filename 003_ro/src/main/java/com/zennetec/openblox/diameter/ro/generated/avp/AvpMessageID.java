/*
 * Represents a vendor-specific Ro AVP whose payload is a UTF-8 string. It wraps an encoded AVP or
 * encodes a new one from given text. The static code, vendor id and name identify it. Fixed flag
 * rules require M and V and allow P. It is keyed by the Ro application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpMessageID extends DiameterUTF8StringAvp {
    public static final int code = 1210;
    public static final long vendorId = 10415;
    public static final String name = "MessageID";

    /**
     * Used for an AVP already in the buffer at headerPosition. parse(...) creates instances through
     * this constructor.
     */
    public AvpMessageID(ByteBuffer buffer, int headerPosition) {
        super(buffer, headerPosition);
    }

    /**
     * Encodes a new AVP into buffer with this class's code and vendor id and the given text as
     * payload; errors from the superclass surface as AbstractDiameterException.
     */
    public AvpMessageID(ByteBuffer buffer, boolean mandatory, String utF8String) throws AbstractDiameterException {
        super(buffer, code, mandatory, vendorId, utF8String);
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
     * Overrides parse so decoding yields an AvpMessageID instead of the generic UTF-8 string type.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int headerPosition) {
        return new AvpMessageID(buffer, headerPosition);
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
