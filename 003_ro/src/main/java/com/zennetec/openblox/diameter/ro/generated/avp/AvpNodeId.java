/*
 * Models a UTF8String AVP named NodeId. One constructor wraps an AVP already in a buffer; the
 * other starts a new one from the fixed code and vendor ID, with an M flag and string value chosen
 * by the caller. The flag rules report M and V as Must and P as May, and getKeyCode ties the class
 * to the Ro application ID.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpNodeId extends DiameterUTF8StringAvp {

    public static final String name = "NodeId";
    public static final int code = 2064;
    public static final long vendorId = 10415;

    public AvpNodeId(ByteBuffer avpBuffer, int absoluteOffset) {
        super(avpBuffer, absoluteOffset);
    }

    /**
     * Only M and value come from the caller; code and vendor ID are always this class's constants.
     */
    public AvpNodeId(ByteBuffer buffer, boolean M, String value) throws AbstractDiameterException {
        super(buffer, code, M, vendorId, value);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public long getVendorId() {
        return vendorId;
    }

    @Override
    protected DiameterAvp parse(ByteBuffer avpBuffer, int absoluteOffset) {
        return new AvpNodeId(avpBuffer, absoluteOffset);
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

    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
