package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAddressAvp;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * Address AVP with code 2067; unlike the others in this set its vendor id is 0.
 */
public class AvpSGWAddress extends DiameterAddressAvp {

	/**
	 * AVP meta-data
	 */
	public static final String name = "SGWAddress";
	public static final int code = 2067;
	public static final long vendorId = 0L;

	/**
	 * Constructor of received AVP
	 * 
	 * @param buffer Buffer containing the received bytes
	 * @param offset Beginning of AVP
	 */
	public AvpSGWAddress(ByteBuffer buffer, int offset) {
		// offset must be the first header byte; getCode returns 2067 whatever the bytes hold, so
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
	public AvpSGWAddress(ByteBuffer buffer, boolean isMandatory, InetAddress value)
			throws AbstractDiameterException {
		// The InetAddress form fixes the family from the address; a Diameter Address puts a
		// 2-octet family before it.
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
	public AvpSGWAddress(ByteBuffer buffer, boolean isMandatory, byte[] value)
			throws AbstractDiameterException {
		// Raw-bytes overload for callers without an InetAddress; it writes the same code, flag and
		// vendor id.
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
		return new AvpSGWAddress(buffer, offset);
	}

	@Override
	public FlagRule getMRule() {
		return FlagRule.Must;
	}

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
 * AvpSGWAddress.java
 */
