/*
 * Models the GGSN-Address AVP, an Address-typed value under vendor 10415, on top of
 * DiameterAddressAvp. Instances come either from parse, which wraps an AVP already at an offset in
 * a shared buffer, or from a value constructor that hands the base class this class's code and
 * vendor id along with the caller's mandatory flag and address. The three flag-rule getters and
 * getKeyCode give the base class the rules to apply and key the AVP to the Ro application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAddressAvp;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * Ro AVP <tt>GGSN-Address</tt> (AVP code 847, vendor id 10415), of type Address.
 */
public class AvpGGSNAddress extends DiameterAddressAvp {

    /**
     * <tt>GGSN-Address</tt> AVP code.
     */
    public static final int code = 847;

    /**
     * <tt>GGSN-Address</tt> AVP vendor id.
     */
    public static final long vendorId = 10415;

    /**
     * <tt>GGSN-Address</tt> AVP name.
     */
    public static final String name = "GGSNAddress";

    /**
     * Takes no code, vendor or value, so nothing in this constructor checks that the AVP found at
     * offset really carries code 847.
     */
    public AvpGGSNAddress(ByteBuffer buffer, int offset) {
        super(buffer, offset);
    }

    public AvpGGSNAddress(ByteBuffer buffer, boolean mRule, InetAddress value) throws AbstractDiameterException {
        super(buffer, code, mRule, vendorId, value);
    }

    /**
     * Differs from the InetAddress form only in how the address is given; both fix code 847 and
     * vendor 10415 through the base constructor.
     */
    public AvpGGSNAddress(ByteBuffer buffer, boolean mRule, byte[] value) throws AbstractDiameterException {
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
     * Overrides the base factory so an AVP read back from a buffer comes out as an AvpGGSNAddress
     * rather than a plain address AVP.
     */
    @Override
    protected DiameterAvp parse(ByteBuffer buffer, int offset) {
        return new AvpGGSNAddress(buffer, offset);
    }

    public FlagRule getMRule()
    {
        return FlagRule.Must;
    }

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
		return false;
	}

	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
