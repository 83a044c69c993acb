/*
 * Wraps the vendor-0 AVP with code 419, which carries a 64-bit unsigned value in a Java long. It
 * can be decoded from a buffer offset or encoded from a value. All three flag rules return May
 * here, so none of M, V or P is required or forbidden.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned64Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpCCSubSessionId extends DiameterUnsigned64Avp {

	public static final String name = "CCSubSessionId";
	public static final int code = 419;
	public static final long vendorId = 0;

	/**
	 * Decoding constructor: the sub-session value is taken from the encoded bytes at offset.
	 */
	public AvpCCSubSessionId(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * The long carries the full 64 bits; only 0 to Long.MAX_VALUE show as non-negative Java
	 * values.
	 */
	public AvpCCSubSessionId(ByteBuffer buffer, boolean mandatory, long  data) throws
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
		// The decoded object is this class, reporting name CCSubSessionId and code 419.
		return new AvpCCSubSessionId(buffer, offset);
	}
	/**
	 * Unlike its neighbours, which require M, this allows the M bit either way.
	 */
	@Override
	public FlagRule getMRule() {
		return FlagRule.May; 		
	}

	@Override
	public FlagRule getVRule() {
		return FlagRule.May;
	}

	@Override
	public FlagRule getPRule() {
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
