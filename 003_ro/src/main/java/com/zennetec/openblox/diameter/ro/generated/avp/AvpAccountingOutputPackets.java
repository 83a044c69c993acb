/*
 * Binds Diameter AVP code 366 with vendor id 0 to the unsigned 64-bit coding base, so the shared
 * codec can decode and encode it as a typed object. The flag rules and the Ro application key are
 * fixed constants returned by the overrides.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned64Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpAccountingOutputPackets extends DiameterUnsigned64Avp {
	public final static String name = "AccountingOutputPackets";
	public final static int code = 366;
	public final static long vendorId = 0L;

	/**
	 * Wraps an AVP that already sits in the buffer at the given position; nothing is written.
	 */
	public AvpAccountingOutputPackets(ByteBuffer buffer, int position) {
		super(buffer, position);
	}

	/**
	 * Encodes a new AVP into the buffer with this class's code and vendor id and the given 64-bit
	 * value.
	 */
	public AvpAccountingOutputPackets(ByteBuffer buffer, boolean isMandatory, long value) throws AbstractDiameterException {
		super(buffer, code, isMandatory, vendorId, value);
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
	 * Factory hook that returns a decoded instance of this same type for a buffer position.
	 */
	protected DiameterAvp parse(ByteBuffer buffer, int position) {
		return new AvpAccountingOutputPackets(buffer, position);
	}

	public FlagRule getMRule() {
		return FlagRule.Must;
	}

	public FlagRule getVRule() {
		return FlagRule.MustNot;
	}

	public FlagRule getPRule() {
		return FlagRule.May;
	}

	protected boolean isGrouped() {
		return true;
	}

	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}

}
