/*
 * Describes one UTF-8 string AVP with code 2005 and vendor id 10415, built on
 * DiameterUTF8StringAvp. The static constants supply both the identity getters and the code and
 * vendor id that the building constructor passes on. parse hands the coding layer a new instance
 * of this class. The flag-rule getters report the M and V bits as Must and P as May, and
 * getKeyCode ties the AVP to the Ro application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * <pre>
 * code      - 2005
 * vendor id - 10415
 * name      - InterfaceText
 * data type - UTF-8String
 *</pre>
 */
public class AvpInterfaceText extends DiameterUTF8StringAvp {

    public static final String name = "InterfaceText";
    public static final int code = 2005;
    public static final long vendorId = 10415;

    public AvpInterfaceText(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * This is the building constructor. It passes the static code and vendor id together with the
     * caller's M-flag choice and string, so every instance built this way carries 2005 and 10415
     * whatever the caller supplies.
     */
    public AvpInterfaceText(ByteBuffer buffer, boolean mFlagValue, String utf8String) throws AbstractDiameterException {
        super(buffer, code, mFlagValue, vendorId, utf8String);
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

    // Factory used by the coding layer to create an instance from a buffer
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpInterfaceText(buffer, offset);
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

    // Application id of the standard this AVP belongs to
    @Override
    protected long getKeyCode() {
        return Standard.Ro.getApplicationId();
    }
}
