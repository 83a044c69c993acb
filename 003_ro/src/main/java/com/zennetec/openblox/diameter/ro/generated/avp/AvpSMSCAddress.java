package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAddressAvp;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * Address AVP; both building constructors write code 2017 with the same vendor id.
 */
public class AvpSMSCAddress extends DiameterAddressAvp {

	/**
	 * AVP meta-data
	 */
	public static final String name = "SMSCAddress";
	public static final int code = 2017;
	public static final long vendorId = 10415L;

	/**
	 * Constructor of received AVP
	 * 
	 * @param buffer Buffer containing the received bytes
	 * @param offset Beginning of AVP
	 */
	public AvpSMSCAddress(ByteBuffer buffer, int offset) {
		// offset must be the first header byte; getCode returns 2017 whatever the buffer holds, so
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
	public AvpSMSCAddress(ByteBuffer buffer, boolean isMandatory, InetAddress value)
			throws AbstractDiameterException {
		// A Diameter Address is a 2-octet family then the address, so IPv4 data is 6 bytes and
		// IPv6 is 18.
		super(buffer, code, isMandatory, vendorId, value);
	}

	/**
	 * Constructs AVP with the given value
	 * 
	 * @param buffer Buffer in which to construct the AVP
	 * @param isMandatory Flag indicating mandatory bit setting for AVP
	 * @param value Address value for the AVP
	 * 
	 * @throws AbstractDiameterException When an illegal parameter is specified
	 */
	public AvpSMSCAddress(ByteBuffer buffer, boolean isMandatory, byte[] value)
			throws AbstractDiameterException {
		// Raw-bytes overload for callers without an InetAddress.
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
		return new AvpSMSCAddress(buffer, offset);
	}

	/**
	 * M and V bits are required for this AVP; P is optional.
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

	// Application id of the Ro standard
	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}

}

/**
 * END OF FILE
 * AvpSMSCAddress.java
 */
