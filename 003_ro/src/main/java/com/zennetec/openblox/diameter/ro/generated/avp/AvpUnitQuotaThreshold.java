/*
 * Wraps an Unsigned32 AVP with code 1226 and vendor 10415. Value handling comes from
 * DiameterUnsigned32Avp, and this class supplies the AVP identity, the flag rules and the parse
 * factory.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * <pre>
 * The Unit-Quota-Threshold AVP (AVP code 1226, vendor 10415) is of type Unsigned32.
 * </pre>
 */
public class AvpUnitQuotaThreshold extends DiameterUnsigned32Avp {
	public static final String name = "UnitQuotaThreshold";
	public static final int code = 1226;
	public static final long vendorId = 10415L;

	public AvpUnitQuotaThreshold(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * The value is passed as a long so that unsigned 32-bit values above 2147483647, up to
	 * 4294967295, can be given.
	 */
	public AvpUnitQuotaThreshold(ByteBuffer buffer, boolean mbit,
			long unsignedIntValue)
			throws AbstractDiameterException {
		// Writes a header with code 1226 and vendor 10415, and mbit sets the mandatory flag.
		super(buffer, 1226, mbit, vendorId, unsignedIntValue);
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
	 * Decoding factory: returns a view of the encoding at offset rather than a copy of the value.
	 */
	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpUnitQuotaThreshold(buffer, offset);
	}

	/**
	 * M and V flags must be set and P may be set.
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
