/*
 * Represents the Unsigned32 ReceivedTalkBurstVolume AVP, code 1285 under vendor id 10415, keyed to
 * the Ro application; both the M and V flag rules are Must.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpReceivedTalkBurstVolume
extends DiameterUnsigned32Avp {
    public static final String name = "ReceivedTalkBurstVolume";
    public static final int code = 1285;
    public static final long vendorId = 10415L;

    /**
     * Reading form, pointing at an AVP already present in buffer at offset; used by parse.
     */
    public AvpReceivedTalkBurstVolume(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Writing form with code 1285 and vendor 10415 fixed; the long parameter lets values from
     * 2147483648 up to the 32-bit unsigned maximum 4294967295 be passed without going negative.
     */
    public AvpReceivedTalkBurstVolume(ByteBuffer buffer, boolean mandatory, long value) throws AbstractDiameterException {
        super(buffer, 1285, mandatory, 10415L, value);
    }

    @Override
    public String getName() {
        return "ReceivedTalkBurstVolume";
    }

    @Override
    public int getCode() {
        return 1285;
    }

    @Override
    public long getVendorId() {
        return 10415L;
    }

    /**
     * Returns this same subtype for an AVP found at offset, so decoded volumes keep their name and
     * code.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpReceivedTalkBurstVolume(buffer, offset);
    }

    @Override
    public FlagRule getMRule() {
        return FlagRule.Must;
    }

    @Override
    public FlagRule getVRule() {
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

    /**
     * Uses the Ro application id from Standard as this AVP's key code.
     */
    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
