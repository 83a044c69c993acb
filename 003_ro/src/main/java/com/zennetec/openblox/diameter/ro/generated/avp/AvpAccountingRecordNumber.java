/*
 * Binds Diameter AVP code 485 with vendor id 0 to the unsigned 32-bit coding base, so the shared
 * codec can read and write it as a typed object. The M rule is Must, V is MustNot and P is May,
 * and getKeyCode returns the Ro application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpAccountingRecordNumber extends DiameterUnsigned32Avp {
	public final static String name = "AccountingRecordNumber";
	public final static int code = 485;
	public final static long vendorId = 0L;

	public AvpAccountingRecordNumber(ByteBuffer buffer, int position) {
		super(buffer, position);
	}

	/**
	 * Takes a long because a Java int cannot hold unsigned 32-bit values above 2147483647; for
	 * example, 4000000000 fits only in a long.
	 */
	public AvpAccountingRecordNumber(ByteBuffer buffer, boolean isMandatory, long value) throws AbstractDiameterException {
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
		return new AvpAccountingRecordNumber(buffer, position);
	}

	public FlagRule getMRule() {
		return FlagRule.Must;
	}

	public FlagRule getVRule() {
		return FlagRule.MustNot;
	}

	public FlagRule getPRule() {
		return FlagRule.May;
	}

	protected boolean isGrouped() {
		return true;
	}

	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}

}
