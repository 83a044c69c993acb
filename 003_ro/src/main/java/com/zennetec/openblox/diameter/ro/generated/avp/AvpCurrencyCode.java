/*
 * Binds an Unsigned32 AVP to code 425 with vendor 0, the CurrencyCode child that
 * AvpCostInformation adds and reads. Value coding comes from DiameterUnsigned32Avp. M is declared
 * required, V forbidden and P optional.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpCurrencyCode extends DiameterUnsigned32Avp {

	public static final String name = "CurrencyCode";
	public static final int code = 425;
	public static final long vendorId = 0L;

	public AvpCurrencyCode(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * AvpCostInformation.addCurrencyCode calls this with mbit true; a long holds the unsigned
	 * 32-bit range up to 4294967295.
	 */
	public AvpCurrencyCode(ByteBuffer buffer, boolean mbit, long value) throws AbstractDiameterException{
		super(buffer, code, mbit, vendorId, value);
	}
	
	public String getName() {
		return (name);
	}

	public int getCode() {
		return (code);
	}

	public long getVendorId() {
		return (vendorId);
	}

	/**
	 * Lets decoding return this type, which AvpCostInformation.getCurrencyCode then reads as
	 * DiameterUnsigned32Avp.
	 */
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return (new AvpCurrencyCode(buffer, offset));
	}

	public FlagRule getMRule() {
		return (FlagRule.Must);
	}

	/**
	 * The V bit is forbidden, consistent with the vendor id of 0.
	 */
	public FlagRule getVRule() {
		return (FlagRule.MustNot);
	}

	public FlagRule getPRule() {
		return (FlagRule.May);
	}

	protected boolean isGrouped() {
		return (true);
	}

	protected long getKeyCode() {
		return (Standard.Ro.getApplicationId());
	}
}
