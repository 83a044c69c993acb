/*
 * Models the IMEI AVP (code 1402, no vendor) as a UTF8String on DiameterUTF8StringAvp. parse wraps
 * an existing AVP at a buffer offset, and the value constructor passes the fixed code, vendor id
 * 0, the caller's flag and the string. getVRule's MustNot matches the zero vendor id, and
 * getKeyCode ties the AVP to the Ro application.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * Ro AVP <tt>IMEI</tt> (AVP code 1402), of type UTF8String.
 */
public class AvpIMEI extends DiameterUTF8StringAvp {

    /**
     * <tt>IMEI</tt> AVP code.
     */
    public static final int code = 1402;

    /**
     * <tt>IMEI</tt> AVP vendor id.
     */
    public static final long vendorId = 0;

    /**
     * <tt>IMEI</tt> AVP name.
     */
    public static final String name = "IMEI";

    /**
     * parse() builds instances through this form, passing only buffer and length.
     */
    public AvpIMEI(ByteBuffer buffer, int offset) {
        // Nothing in this constructor checks that the AVP at offset carries code 1402.
        super(buffer, offset);
    }

    public AvpIMEI(ByteBuffer buffer, boolean mRule, String value) throws AbstractDiameterException {
        super(buffer, code, mRule, vendorId, value);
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
     * A fresh AvpIMEI lets decoded AVPs keep this subclass's name, code and flag rules.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpIMEI(buffer, offset);
    }

    public FlagRule getMRule()
    {
        return FlagRule.Must;
    }

    public FlagRule getVRule()
    {
        return FlagRule.MustNot;
    }

    public FlagRule getPRule()
    {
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
