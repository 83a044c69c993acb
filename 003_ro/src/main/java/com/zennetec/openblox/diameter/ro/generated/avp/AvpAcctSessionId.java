/*
 * Binds Diameter AVP code 44 with vendor id 0 to the octet-string coding base, and offers two ways
 * to build a new value: from a String or from raw bytes. Decoding goes through the position
 * constructor and the parse hook. The M, V and P rules are all May.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpAcctSessionId extends DiameterOctetStringAvp {
	public final static String name = "AcctSessionId";
	public final static int code = 44;
	public final static long vendorId = 0L;

	/**
	 * Wraps an AVP already in the buffer at the given position.
	 */
	public AvpAcctSessionId(ByteBuffer buffer, int position) {
		super(buffer, position);
	}

	/**
	 * Builds the payload from a String; the conversion to bytes is left to DiameterOctetStringAvp.
	 */
	public AvpAcctSessionId(ByteBuffer buffer, boolean isMandatory, String value) throws AbstractDiameterException {
		super(buffer, code, isMandatory, vendorId, value);
	}

	/**
	 * Builds the payload from raw bytes, for values that are not text.
	 */
	public AvpAcctSessionId(ByteBuffer buffer, boolean isMandatory, byte[] value) throws AbstractDiameterException {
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
		return new AvpAcctSessionId(buffer, position);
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
