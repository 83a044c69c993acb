/*
 * Represents a vendor-specific Ro AVP carrying a UTF-8 string. An instance is built either over an
 * encoded AVP in a ByteBuffer or by encoding a new one with the given text. The static code,
 * vendor id and name identify it. The fixed flag rules require M and V and allow P. It is keyed by
 * the Ro application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpMediaInitiatorParty extends DiameterUTF8StringAvp {
    public static final int code = 1288;
    public static final long vendorId = 10415;
    public static final String name = "MediaInitiatorParty";

    /**
     * Reads an existing AVP whose header begins at headerPosition in buffer.
     */
    public AvpMediaInitiatorParty(ByteBuffer buffer, int headerPosition) {
        super(buffer, headerPosition);
    }

    /**
     * Encodes utF8String as the payload of a new AVP under this class's code and vendor id.
     */
    public AvpMediaInitiatorParty(ByteBuffer buffer, boolean mandatory, String utF8String) throws AbstractDiameterException {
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
     * Produces this concrete type for each decoded header.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int headerPosition) {
        return new AvpMediaInitiatorParty(buffer, headerPosition);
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
