/*
 * Wraps the vendor-0 AVP with code 421, which carries a 64-bit unsigned octet total in a Java
 * long. It can be decoded from a buffer offset or encoded from a value. Its flag rules require M,
 * forbid V and leave P optional.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned64Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpCCTotalOctets extends DiameterUnsigned64Avp {

	public static final String name = "CCTotalOctets";
	public static final int code = 421;
	public static final long vendorId = 0;

	/**
	 * Decoding constructor: the octet total comes from the encoded bytes at offset.
	 */
	public AvpCCTotalOctets(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * The total travels as a long; only counts up to Long.MAX_VALUE are non-negative in Java.
	 */
	public AvpCCTotalOctets(ByteBuffer buffer, boolean mandatory, long  data) throws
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
		// A decoded AVP is of this class and reports name CCTotalOctets and code 421.
		return new AvpCCTotalOctets(buffer, offset);
	}
	/**
	 * M is Must, and V is MustNot to match vendorId 0.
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
