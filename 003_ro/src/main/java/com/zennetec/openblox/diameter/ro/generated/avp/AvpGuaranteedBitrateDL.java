/*
 * Models Guaranteed-Bitrate-DL (code 1025, vendor 10415) as an Unsigned32 AVP on
 * DiameterUnsigned32Avp. parse wraps an AVP found at a buffer offset through the two-argument
 * constructor, while the value constructor passes the fixed code and vendor along with the
 * caller's flag and rate. The flag-rule getters report Must for both the M and V flags and May for
 * P, and getKeyCode returns the Ro application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * Ro AVP <tt>Guaranteed-Bitrate-DL</tt> (AVP code 1025, vendor id 10415), of type Unsigned32.
 */
public class AvpGuaranteedBitrateDL extends DiameterUnsigned32Avp {

    /**
     * <tt>Guaranteed-Bitrate-DL</tt> AVP code.
     */
    public static final int code = 1025;

    /**
     * <tt>Guaranteed-Bitrate-DL</tt> AVP vendor id.
     */
    public static final long vendorId = 10415;

    /**
     * <tt>Guaranteed-Bitrate-DL</tt> AVP name.
     */
    public static final String name = "GuaranteedBitrateDL";

    /**
     * parse() builds instances through this form, passing only buffer and length.
     */
    public AvpGuaranteedBitrateDL(ByteBuffer buffer, int offset) {
        // The second argument is the offset where the AVP starts in buffer; nothing here checks
        // that the AVP at that offset carries code 1025.
        super(buffer, offset);
    }

    public AvpGuaranteedBitrateDL(ByteBuffer buffer, boolean mRule, long value) throws AbstractDiameterException {
        // The rate travels as a long so the full Unsigned32 range fits, e.g. 3000000000, which
        // overflows an int.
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
        return new AvpGuaranteedBitrateDL(buffer, offset);
    }

    public FlagRule getMRule()
    {
        return FlagRule.Must;
    }

    /**
     * Must goes with the non-zero vendor id 10415 declared above.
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
