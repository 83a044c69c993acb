package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAddressAvp;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * Address AVP, code 846. Unlike the CC AVPs above, it carries a non-zero vendorId.
 */
public class AvpCGAddress extends DiameterAddressAvp {

	public static final String name = "CGAddress";
	public static final int code = 846;
	public static final long vendorId = 10415;

	public AvpCGAddress(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	public AvpCGAddress(ByteBuffer buffer, boolean mandatory, InetAddress data) throws
	AbstractDiameterException {
		// Takes the address as an InetAddress. The byte[] overload below takes raw address bytes
		// instead.
		super(buffer, code, mandatory, vendorId, data);
	}

	/**
	 * @param buffer - a buffer backed by the memory in which the data
	 * is stored
	 * @param mandatory - true if the mandatory bit is turned on.
	 * @param data - the raw address bytes.
	 * @throws AbstractDiameterException
	 */
	public AvpCGAddress(ByteBuffer buffer, boolean mandatory, byte[] data) throws
	AbstractDiameterException {
		super(buffer, code, mandatory, vendorId, data);   	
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
	 * Creates a new instance of this AVP over the given buffer.
	 */
	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpCGAddress(buffer, offset);
	}
	@Override
	public FlagRule getMRule() {
		return FlagRule.Must; 		
	}

	@Override
	public FlagRule getVRule() {
		// The V bit must be set because vendorId is non-zero, so the Vendor-ID field is present on
		// the wire.
		return FlagRule.Must;
	}

	@Override
	public FlagRule getPRule() {
		return FlagRule.May;
	}

	@Override
	protected boolean isGrouped() {
		// Mandatory and required, with only the P bit optional.
		return true;
	}

	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
