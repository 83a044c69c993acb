/*
 * Wraps an Unsigned32 AVP with code 1206 and vendor 10415 and relies on DiameterUnsigned32Avp for
 * its byte layout. Instances come either from decoding at a buffer offset or from encoding a new
 * long value. M and V are declared required and P optional.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpContentSize extends DiameterUnsigned32Avp {

	public static final String name = "ContentSize";
	public static final int code = 1206;
	public static final long vendorId = 10415L;

	public AvpContentSize(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * A long carries the full unsigned 32-bit range, which reaches 4294967295 and does not fit in
	 * a Java int; the base constructor may throw AbstractDiameterException.
	 */
	public AvpContentSize(ByteBuffer buffer, boolean mbit, long value) throws AbstractDiameterException{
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
	 * Decoder callback that returns this concrete class for code 1206.
	 */
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return (new AvpContentSize(buffer, offset));
	}

	public FlagRule getMRule() {
		return (FlagRule.Must);
	}

	public FlagRule getVRule() {
		return (FlagRule.Must);
	}

	public FlagRule getPRule() {
		return (FlagRule.May);
	}

	protected boolean isGrouped() {
		return (false);
	}

	protected long getKeyCode() {
		return (Standard.Ro.getApplicationId());
	}
}
