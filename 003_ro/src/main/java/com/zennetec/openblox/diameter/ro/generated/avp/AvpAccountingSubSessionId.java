/*
 * Binds Diameter AVP code 287 with vendor id 0 to the unsigned 64-bit coding base, so the codec
 * can handle it as a typed object. The M, V and P rules are all May, and getKeyCode returns the Ro
 * application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned64Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpAccountingSubSessionId extends DiameterUnsigned64Avp {
	public final static String name = "AccountingSubSessionId";
	public final static int code = 287;
	public final static long vendorId = 0L;

	/**
	 * Reads an AVP already present in the buffer at the given position.
	 */
	public AvpAccountingSubSessionId(ByteBuffer buffer, int position) {
		super(buffer, position);
	}

	/**
	 * Writes a new AVP into the buffer using code 287, vendor id 0 and the given value.
	 */
	public AvpAccountingSubSessionId(ByteBuffer buffer, boolean isMandatory, long value) throws AbstractDiameterException {
		super(buffer, code, isMandatory, vendorId, value);
	}

	public String getName() {
		return name;
	}

	public int getCode() {
		return code;
	}

	public long getVendorId() {
		return vendorId;
	}

	/**
	 * Factory hook that returns a decoded instance of this same type.
	 */
	protected DiameterAvp parse(ByteBuffer buffer, int position) {
		return new AvpAccountingSubSessionId(buffer, position);
	}

	public FlagRule getMRule() {
		return FlagRule.May;
	}

	public FlagRule getVRule() {
		return FlagRule.May;
	}

	public FlagRule getPRule() {
		return FlagRule.May;
	}

	protected boolean isGrouped() {
		return false;
	}

	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}

}
