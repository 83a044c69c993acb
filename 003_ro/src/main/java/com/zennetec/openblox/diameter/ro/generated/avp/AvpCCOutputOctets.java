/*
 * Wraps the vendor-0 AVP with code 414, which carries a 64-bit unsigned value held in a Java long.
 * One constructor decodes an AVP already at a buffer offset, and the other encodes a new one from
 * a value. The flag rules require M, forbid V and leave P optional.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned64Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpCCOutputOctets extends DiameterUnsigned64Avp {

	public static final String name = "CCOutputOctets";
	public static final int code = 414;
	public static final long vendorId = 0;

	/**
	 * Decoding constructor: the value is taken from the bytes at offset, so none is passed.
	 */
	public AvpCCOutputOctets(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * The value travels as a long, so only 0 to Long.MAX_VALUE stay non-negative in Java.
	 */
	public AvpCCOutputOctets(ByteBuffer buffer, boolean mandatory, long  data) throws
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
		// Returning this concrete class keeps name CCOutputOctets and code 414 on a decoded AVP.
		return new AvpCCOutputOctets(buffer, offset);
	}
	/**
	 * Must matches the M-bit requirement, and V is MustNot because vendorId is 0.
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
