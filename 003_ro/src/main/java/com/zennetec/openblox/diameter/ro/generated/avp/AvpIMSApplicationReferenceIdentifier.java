/*
 * Holds one UTF-8 string AVP whose vendor id is 0, and gives the DiameterUTF8StringAvp base its
 * name, code, flag rules and key code through overrides. Existing AVPs are read through the
 * (buffer, offset) constructor and parse. New ones are written through the constructor that takes
 * the mandatory flag and the string.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpIMSApplicationReferenceIdentifier extends DiameterUTF8StringAvp {

	public static final String name = "IMSApplicationReferenceIdentifier";
	public static final int code = 2601;
	/**
	 * A vendor id of 0 is passed to the base constructor when building, and it is the reason
	 * getVRule returns MustNot.
	 */
	public static final long vendorId = 0L;

	public AvpIMSApplicationReferenceIdentifier(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * Encodes a new AVP in the buffer using this class's code and vendor id; the caller supplies
	 * only the mandatory flag and the text.
	 */
	public AvpIMSApplicationReferenceIdentifier(ByteBuffer buffer, boolean mandatory, String utf8String) throws AbstractDiameterException {
		super(buffer, code, mandatory, vendorId, utf8String);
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

	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		// Keeps the subclass on decode: the base class calls this to wrap the bytes at the offset
		// as this type.
		return new AvpIMSApplicationReferenceIdentifier(buffer, offset);
	}


	/**
	 * M is Must, V is MustNot, as its vendor id is 0, and P is May.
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
		return false; 
	}

	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}


}
