/*
 * Wraps the 3GPP octet-string AVP with code 9990 and vendor 10415 in a shared ByteBuffer, with
 * encoding handled by DiameterOctetStringAvp. A new AVP can be built from either a String or raw
 * bytes. The static constants drive both encoding and the accessors, and the flag rules report M
 * and V as required.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * <pre>
Code 9990 3GPP (10415) OCTET STRING M,V  MAY
</pre>
 */
public class AvpOperatorName extends DiameterOctetStringAvp {

	public static final String name = "OperatorName";
	public static final int code = 9990;
	public static final long vendorId = 10415;

	/*
	 * constructors
	 */
	public AvpOperatorName(ByteBuffer buffer, int offset) {
		// Reads an AVP already encoded at offset, taking its header fields from the buffer.
		super(buffer, offset);
	}

	public AvpOperatorName(ByteBuffer buffer, boolean mandatory, String value) throws AbstractDiameterException {
		super(buffer, code, mandatory, vendorId, value);
	}

	public AvpOperatorName(ByteBuffer buffer, boolean mandatory, byte[] value) throws AbstractDiameterException {
		// Byte-array form for values that are not text. Both building constructors stamp code 9990
		// and vendor 10415.
		super(buffer, code, mandatory, vendorId, value);
	}

	/*
	 * accessors
	 */
	public String getName() {
		return name;
	}

	public int getCode() {
		return code;
	}

	public long getVendorId() {
		return vendorId;
	}

	/*
	 * factory method
	 */
	protected DiameterAvp parse(ByteBuffer buffer, int position) {
		// Factory that returns this subclass over the buffer at position, so decoded instances
		// keep this name and these flag rules.
		return new AvpOperatorName(buffer, position);
	}

	public FlagRule getMRule() {
		return FlagRule.Must;
	}

	public FlagRule getVRule() {
		return FlagRule.Must;
	}

	public FlagRule getPRule() {
		return FlagRule.May;
	}

	protected boolean isGrouped() {
		return false;
	}

	/*
	 * To be overriden in case of application specific AVPs
	 * @return the application id used by the AVP
	 */
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
