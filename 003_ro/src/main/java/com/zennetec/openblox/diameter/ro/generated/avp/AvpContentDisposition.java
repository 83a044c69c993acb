/*
 * Binds a UTF8String AVP to code 828 and vendor 10415; the inherited string codec reads the value
 * from a ByteBuffer or writes it into one. The decoding constructor and parse wrap existing bytes,
 * while the other constructor encodes a new value. M and V are declared required and P optional.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpContentDisposition extends DiameterUTF8StringAvp {

	public static final String name = "ContentDisposition";
	public static final int code = 828;
	public static final long vendorId = 10415L;

	public AvpContentDisposition(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * The base constructor encodes the string and can throw AbstractDiameterException.
	 */
	public AvpContentDisposition(ByteBuffer buffer, boolean mbit, String value) throws AbstractDiameterException{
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
	 * Decoder callback that keeps the concrete type when the base class meets code 828.
	 */
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return (new AvpContentDisposition(buffer, offset));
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

	/**
	 * Shares the Ro application id with the other AVP classes in this package.
	 */
	protected long getKeyCode() {
		return (Standard.Ro.getApplicationId());
	}
}
