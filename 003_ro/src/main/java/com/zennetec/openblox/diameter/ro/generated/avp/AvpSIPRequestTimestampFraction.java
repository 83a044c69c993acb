package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * Unsigned32 AVP with code 2301.
 */
public class AvpSIPRequestTimestampFraction extends DiameterUnsigned32Avp {

	/**
	 * AVP meta-data
	 */
	public static final String name = "SIPRequestTimestampFraction";
	public static final int code = 2301;
	public static final long vendorId = 10415L;

	/**
	 * Constructor of received AVP
	 * 
	 * @param buffer Buffer containing the received bytes
	 * @param offset Beginning of AVP
	 */
	public AvpSIPRequestTimestampFraction(ByteBuffer buffer, int offset) {
		// offset must be the AVP header start; getCode returns 2301 whatever the bytes hold, so
		// only wrap an AVP with that code.
		super(buffer, offset);
	}

	/**
	 * Constructs AVP with the given value
	 * 
	 * @param buffer Buffer in which to construct the AVP
	 * @param isMandatory Flag indicating mandatory bit setting for AVP
	 * @param value Value for the AVP
	 * 
	 * @throws AbstractDiameterException When an illegal parameter is specified
	 */
	public AvpSIPRequestTimestampFraction(ByteBuffer buffer, boolean isMandatory, long value)
			throws AbstractDiameterException {
		// value is a long because Unsigned32 reaches 4294967295, past the int maximum 2147483647;
		// only 0 to 4294967295 fits in the 4 octets.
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

	// Creates an AVP of this type from received bytes
	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpSIPRequestTimestampFraction(buffer, offset);
	}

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

	// Application id of the Ro standard
	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}

}

/**
 * END OF FILE
 * AvpSIPRequestTimestampFraction.java
 */
