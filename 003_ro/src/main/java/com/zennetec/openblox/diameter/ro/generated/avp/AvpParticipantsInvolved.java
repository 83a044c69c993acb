/*
 * Wraps UTF-8 string AVP 887, which names the participants involved, with fixed code, vendor id
 * and flag rules; the string itself is handled by the DiameterUTF8StringAvp base.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpParticipantsInvolved extends DiameterUTF8StringAvp {
    public static final String name = "ParticipantsInvolved";
    public static final int code = 887;
    public static final long vendorId = 10415;

    /**
     * Decode path used by parse for an AVP already in the buffer at offset.
     */
    public AvpParticipantsInvolved(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Build path: the base class receives this AVP's code and vendor id with the caller's flag and
     * string, and may throw AbstractDiameterException.
     */
    public AvpParticipantsInvolved(ByteBuffer buffer, boolean isMandatory, String value) throws AbstractDiameterException {
        super(buffer, code, isMandatory, vendorId, value);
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

    // Creates an instance of this AVP decoded from the buffer at the given offset.
    protected DiameterAvp parse(ByteBuffer buf, int offset) {
        return new AvpParticipantsInvolved(buf, offset);
    }

    public FlagRule getMRule() {
        // M and V bits must be set, P bit may be set.
        return FlagRule.Must;
    }

    public FlagRule getVRule() {
        return FlagRule.Must;
    }

    public FlagRule getPRule() {
        return FlagRule.May;
    }

    protected boolean isGrouped() {
        return false;
    }

    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
