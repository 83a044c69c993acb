package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * UTF8String AVP with code 824.
 */
public class AvpSIPMethod extends DiameterUTF8StringAvp {

	/**
	 * AVP meta-data
	 */
	public static final String name = "SIPMethod";
	public static final int code = 824;
	public static final long vendorId = 10415L;

	/**
	 * Constructor of received AVP
	 * 
	 * @param buffer Buffer containing the received bytes
	 * @param offset Beginning of AVP
	 */
	public AvpSIPMethod(ByteBuffer buffer, int offset) {
		// offset must be the AVP header start; getCode returns 824 whatever the bytes hold, so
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
	public AvpSIPMethod(ByteBuffer buffer, boolean isMandatory, String value)
			throws AbstractDiameterException {
		// Diameter encodes the value as UTF-8 and the AVP length counts octets, not chars:
		// "INVITE" is 6 octets, while a non-ASCII char takes 2 to 4.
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
		return new AvpSIPMethod(buffer, offset);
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
 * AvpSIPMethod.java
 */
