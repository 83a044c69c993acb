/*
 * Represents the Unsigned32 ReceivedTalkBurstTime AVP, code 1284 under vendor id 10415, for the Ro
 * application, with both the M and V flag rules set to Must.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpReceivedTalkBurstTime
extends DiameterUnsigned32Avp {
    public static final String name = "ReceivedTalkBurstTime";
    public static final int code = 1284;
    public static final long vendorId = 10415L;

    /**
     * Wraps an AVP already present at offset; parse creates decoded instances through this
     * constructor.
     */
    public AvpReceivedTalkBurstTime(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * Takes the value as a long because an unsigned 32-bit value can exceed int: for example,
     * 3000000000 is above Integer.MAX_VALUE, 2147483647, yet is a valid Unsigned32.
     */
    public AvpReceivedTalkBurstTime(ByteBuffer buffer, boolean mandatory, long value) throws AbstractDiameterException {
        super(buffer, 1284, mandatory, 10415L, value);
    }

    @Override
    public String getName() {
        return "ReceivedTalkBurstTime";
    }

    @Override
    public int getCode() {
        return 1284;
    }

    @Override
    public long getVendorId() {
        return 10415L;
    }

    /**
     * Produces an AvpReceivedTalkBurstTime over the AVP at offset, keeping the concrete type when
     * a message is read.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpReceivedTalkBurstTime(buffer, offset);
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
     * Ties the definition to the Ro application id taken from Standard.
     */
    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
