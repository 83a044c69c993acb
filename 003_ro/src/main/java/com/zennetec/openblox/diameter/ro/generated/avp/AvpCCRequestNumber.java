/*
 * Wraps the vendor-0 AVP with code 415, whose value is an Unsigned32 passed in as a long. One
 * constructor decodes an AVP already at a buffer offset, and the other encodes a new one from a
 * value. The flag rules require M, forbid V and allow P.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpCCRequestNumber extends DiameterUnsigned32Avp {

	public static final String name = "CCRequestNumber";
	public static final int code = 415;
	public static final long vendorId = 0;

	/**
	 * Decoding constructor: name, code and value come from the encoded bytes at offset.
	 */
	public AvpCCRequestNumber(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * A long leaves room for every 32-bit unsigned value, from 0 to 4294967295, without going
	 * negative.
	 */
	public AvpCCRequestNumber(ByteBuffer buffer, boolean mandatory, long  data) throws
	AbstractDiameterException {
		// The mandatory argument decides whether the M bit is set on this instance.
		super(buffer, code, mandatory, vendorId, data);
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

	/**
	 * Creates a new instance of this AVP over the given buffer.
	 */
	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		// The decoded object is of this class, so getName and getCode return CCRequestNumber and
		// 415.
		return new AvpCCRequestNumber(buffer, offset);
	}
	/**
	 * M is Must and V MustNot; vendorId 0 fits the V rule.
	 */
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
		return Standard.Ro.getApplicationId();
	}
}
