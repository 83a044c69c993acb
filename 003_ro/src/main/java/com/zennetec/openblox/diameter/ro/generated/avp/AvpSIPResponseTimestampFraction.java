package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * Unsigned32 AVP with code 2302.
 */
public class AvpSIPResponseTimestampFraction extends DiameterUnsigned32Avp {

	/**
	 * AVP meta-data
	 */
	public static final String name = "SIPResponseTimestampFraction";
	public static final int code = 2302;
	public static final long vendorId = 10415L;

	/**
	 * Constructor of received AVP
	 * 
	 * @param buffer Buffer containing the received bytes
	 * @param offset Beginning of AVP
	 */
	public AvpSIPResponseTimestampFraction(ByteBuffer buffer, int offset) {
		// offset must be the AVP header start; getCode returns 2302 whatever the bytes hold, so
		// only wrap an AVP carrying that code.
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
	public AvpSIPResponseTimestampFraction(ByteBuffer buffer, boolean isMandatory, long value)
			throws AbstractDiameterException {
		// A long holds the full unsigned range: 4294967295 fits here but not in an int, whose
		// maximum is 2147483647.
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
		return new AvpSIPResponseTimestampFraction(buffer, offset);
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
 * AvpSIPResponseTimestampFraction.java
 */
