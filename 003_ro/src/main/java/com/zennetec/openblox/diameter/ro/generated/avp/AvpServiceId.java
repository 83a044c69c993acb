/*
 * Represents a UTF8String AVP with code 855 under vendor id 10415. The three-argument constructor
 * encodes a given string, while the (ByteBuffer, int) constructor and parse wrap one already in a
 * buffer; the class adds no children or validator of its own.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpServiceId extends DiameterUTF8StringAvp {

	public static final String name = "ServiceId";
	public static final int code = 855;
	public static final long vendorId = 10415L;

	public AvpServiceId(ByteBuffer buffer, int index) {
		super(buffer, index);
	}

	/**
	 * The value goes with code, the mandatory flag and vendorId to DiameterUTF8StringAvp, which
	 * may reject it with AbstractDiameterException.
	 */
	public AvpServiceId(ByteBuffer buffer, boolean isMandatory, String value) throws AbstractDiameterException {
		super(buffer, code, isMandatory, vendorId, value);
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
	protected DiameterAvp parse(ByteBuffer buffer, int index) {
		return new AvpServiceId(buffer, index);
	}

	/**
	 * M and V must be set, and P may be.
	 */
	@Override
	public FlagRule getMRule() {
		return FlagRule.Must;
	}

	@Override
	public FlagRule getVRule() {
		return FlagRule.Must;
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
