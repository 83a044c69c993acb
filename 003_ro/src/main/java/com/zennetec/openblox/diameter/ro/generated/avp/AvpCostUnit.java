/*
 * Binds a UTF8String AVP to code 424 with vendor 0, the CostUnit child that AvpCostInformation
 * adds and reads. Coding is inherited from DiameterUTF8StringAvp. M is declared required, V
 * forbidden and P optional.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpCostUnit extends DiameterUTF8StringAvp {

	public static final String name = "CostUnit";
	public static final int code = 424;
	public static final long vendorId = 0L;

	public AvpCostUnit(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * AvpCostInformation.addCostUnit calls this with mbit true and the parent's buffer, placing
	 * the child in the grouped AVP's bytes.
	 */
	public AvpCostUnit(ByteBuffer buffer, boolean mbit, String value) throws AbstractDiameterException{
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
	 * Decoder callback, so AvpCostInformation.getCostUnit can cast the child it finds to
	 * DiameterUTF8StringAvp.
	 */
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return (new AvpCostUnit(buffer, offset));
	}

	public FlagRule getMRule() {
		return (FlagRule.Must);
	}

	/**
	 * Forbidding the V bit matches the vendor id of 0 above.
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
