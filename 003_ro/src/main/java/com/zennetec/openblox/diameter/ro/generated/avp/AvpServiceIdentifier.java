/*
 * Represents an Unsigned32 AVP with code 439 under vendor id 0; AvpServiceDataContainer builds it
 * in addServiceIdentifier and reads it back through these public code and vendorId constants.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpServiceIdentifier extends DiameterUnsigned32Avp {

	public static final String name = "ServiceIdentifier";
	public static final int code = 439;
	public static final long vendorId = 0L;

	public AvpServiceIdentifier(ByteBuffer buffer, int index) {
		super(buffer, index);
	}

	/**
	 * The value is a long so the full unsigned 32-bit range fits; the base class encodes it
	 * together with code and vendorId.
	 */
	public AvpServiceIdentifier(ByteBuffer buffer, boolean isMandatory, long value) throws AbstractDiameterException {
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
		return new AvpServiceIdentifier(buffer, index);
	}

	@Override
	public FlagRule getMRule() {
		return FlagRule.Must;
	}

	/**
	 * V is MustNot, matching vendorId 0, while M must be set and P may be.
	 */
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
