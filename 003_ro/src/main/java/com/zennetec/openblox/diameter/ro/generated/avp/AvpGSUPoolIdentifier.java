/*
 * Models the GSU-Pool-Identifier AVP (code 453), an Unsigned32 with no vendor, on
 * DiameterUnsigned32Avp. parse rebuilds instances from an offset in a buffer, while the value
 * constructor supplies the fixed code and vendor id 0 together with the caller's mandatory flag
 * and number. The flag-rule getters and getKeyCode tie it to the Ro application.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * Ro AVP <tt>GSU-Pool-Identifier</tt> (AVP code 453), of type Unsigned32.
 */
public class AvpGSUPoolIdentifier extends DiameterUnsigned32Avp {

    /**
     * <tt>GSU-Pool-Identifier</tt> AVP code.
     */
    public static final int code = 453;

    /**
     * <tt>GSU-Pool-Identifier</tt> AVP vendor id.
     */
    public static final long vendorId = 0;

    /**
     * <tt>GSU-Pool-Identifier</tt> AVP name.
     */
    public static final String name = "GSUPoolIdentifier";

    public AvpGSUPoolIdentifier(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    /**
     * The value is a long because Unsigned32 runs past int's signed range; 4000000000 fits in a
     * long but not in an int.
     */
    public AvpGSUPoolIdentifier(ByteBuffer buffer, boolean mRule, long value) throws AbstractDiameterException {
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
     * Returning a new AvpGSUPoolIdentifier keeps decoded AVPs on this subclass's name, code and
     * flag rules.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpGSUPoolIdentifier(buffer, offset);
    }

    public FlagRule getMRule()
    {
        return FlagRule.Must;
    }

    /**
     * Stays paired with vendorId 0 above: the zero-vendor AVPs return MustNot, while the vendor
     * 10415 AVPs return Must.
     */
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
		return true;
	}

	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
