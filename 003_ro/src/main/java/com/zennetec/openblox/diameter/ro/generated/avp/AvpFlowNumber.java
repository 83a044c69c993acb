package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * Ro AVP <tt>Flow-Number</tt> (AVP code 509, vendor id 10415), of type Unsigned32.
 */
public class AvpFlowNumber extends DiameterUnsigned32Avp {

    /**
     * <tt>Flow-Number</tt> AVP code.
     */
    public static final int code = 509;

    /**
     * <tt>Flow-Number</tt> AVP vendor id.
     */
    public static final long vendorId = 10415;

    /**
     * <tt>Flow-Number</tt> AVP name.
     */
    public static final String name = "FlowNumber";
    
    /**
     * parse() creates instances through this buffer-and-length form, with no code, vendor or value
     * passed in.
     */
    public AvpFlowNumber(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * value is an Unsigned32, 0 to 4294967295. It is a long because an int stops at 2147483647.
     */
    public AvpFlowNumber(ByteBuffer buffer, boolean mRule, long value) throws AbstractDiameterException {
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

    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpFlowNumber(buffer, offset);
    }

    public FlagRule getMRule()
    {
        return FlagRule.Must;
    }

    /**
     * Must because vendorId is 10415. In Diameter a set V bit marks a Vendor-ID field, and the
     * vendor 0 AVPs here return MustNot.
     */
    public FlagRule getVRule()
    {
        return FlagRule.Must;
    }

    public FlagRule getPRule()
    {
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
