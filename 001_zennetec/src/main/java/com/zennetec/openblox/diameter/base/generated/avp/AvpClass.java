/*
 * Binds Diameter AVP code 25, vendor id 0, to the octet-string coding of DiameterOctetStringAvp.
 * It can wrap an AVP already in a buffer or write a new one from either a String or raw bytes,
 * with the code and vendor id always taken from this class. Every override returns a constant, so
 * the payload is handled by the base class.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpClass extends DiameterOctetStringAvp {
	
	/**
	 * The name is stored as a plain String and serves as this AVP's display name, and it does not
	 * clash with java.lang.Class because it is only a field value.
	 */
	public static final String name = "Class";
	public static final int code = 25;
	public static final long vendorId = 0L;

	public AvpClass(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	public AvpClass(ByteBuffer buffer, boolean mbit, String data) throws AbstractDiameterException {
		super(buffer, AvpClass.code, mbit, AvpClass.vendorId, data);
	}

	/**
	 * The byte[] form suits opaque payloads that are not text, and the String form is passed on to
	 * the base class to encode.
	 */
	public AvpClass(ByteBuffer buffer, boolean mbit, byte[] data) throws AbstractDiameterException {
		super(buffer, AvpClass.code, mbit, AvpClass.vendorId, data);
	}

	@Override
	public String getName() {
		return AvpClass.name;
	}

	@Override
	public int getCode() {
		return AvpClass.code;
	}

	@Override
	public long getVendorId() {
		return AvpClass.vendorId;
	}

	/**
	 * Returning AvpClass here means that code decoding through DiameterAvp receives this type and
	 * its flag rules.
	 */
	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpClass(buffer, offset);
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
