/*
 * Binds Diameter AVP code 287, vendor id 0, to the 64-bit unsigned coding of
 * DiameterUnsigned64Avp. An instance over existing bytes comes from the buffer-and-offset
 * constructor or from parse, and a new one comes from the constructor taking a long. Each override
 * returns a fixed value that the base class reads, so the class keeps no state beyond what the
 * base class holds.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned64Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpAccountingSubSessionId extends DiameterUnsigned64Avp {
	
	public static final String name = "AccountingSubSessionId";
	public static final int code = 287;
	public static final long vendorId = 0L;

	public AvpAccountingSubSessionId(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * The payload is a signed Java long, so an unsigned value of 2^63 or more appears here as a
	 * negative number with the same bit pattern.
	 */
	public AvpAccountingSubSessionId(ByteBuffer buffer, boolean mbit, long data) throws AbstractDiameterException {
		super(buffer, AvpAccountingSubSessionId.code, mbit, AvpAccountingSubSessionId.vendorId, data);
	}

	@Override
	public String getName() {
		return AvpAccountingSubSessionId.name;
	}

	@Override
	public int getCode() {
		return AvpAccountingSubSessionId.code;
	}

	@Override
	public long getVendorId() {
		return AvpAccountingSubSessionId.vendorId;
	}

	/**
	 * Factory hook: it builds this concrete class at the given offset, so anything decoding
	 * through the base type gets an AvpAccountingSubSessionId back.
	 */
	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpAccountingSubSessionId(buffer, offset);
	}

	@Override
	public FlagRule getMRule() {
		return FlagRule.Must;
	}

	@Override
	public FlagRule getVRule() {
		return FlagRule.MustNot;
	}

	@Override
	public FlagRule getPRule() {
		return FlagRule.May;
	}

	@Override
	protected boolean isGrouped() {
		return true;
	}

	@Override
	protected long getKeyCode() {
		return Standard.Base.getApplicationId();
	}
}
