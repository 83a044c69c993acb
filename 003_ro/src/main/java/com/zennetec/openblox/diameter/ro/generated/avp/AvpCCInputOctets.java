package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned64Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * Unsigned64 AVP with code 412 and vendor id 0, which differs from the vendor 10415 used by most
 * AVPs here.
 */
public class AvpCCInputOctets extends DiameterUnsigned64Avp {
	public final static String name = "CCInputOctets";
	public final static int code = 412;
	public final static long vendorId = 0;
	
	/**
	 * Constructs new instance of AvpCCInputOctets
	 * by wrapping exising buffer with offset.
	 * @param  buffer buffer containing AVP data.
	 * @param  offset 0-based offset for where AVP data is stored in buffer
	 */
	public AvpCCInputOctets(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}
	
	/**
	 * Constructs new instance of AvpCCInputOctets.
	 * @param buffer buffer where AVP data is to be stored
	 * @param mBit true if new AVP is mandatory
	 * @throws ValidationException
	 */
	public AvpCCInputOctets(ByteBuffer buffer, boolean mBit, long value) throws AbstractDiameterException {
		// Java's long is signed, so a count of 2^63 or more can only be passed as the negative
		// long that has the same 64 bits.
		super(buffer, code, mBit, vendorId, value); 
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
	
	// creates an instance of this AVP wrapping the buffer at the offset
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpCCInputOctets(buffer, offset);
	}
	
	public FlagRule getMRule() {
		return FlagRule.May;
	}
	/**
	 * A MustNot V rule belongs with vendorId 0, because the V bit marks a Vendor-Id field; change
	 * the two together.
	 */
	public FlagRule getVRule() {
		return FlagRule.MustNot;
	}
	public FlagRule getPRule() {
		return FlagRule.May;
	}
	/**
	 * This returns true, like AvpCCCorrelationId; most other types in this package return false.
	 */
	protected boolean isGrouped() {
		return true;
	}
	// application id of the Ro standard
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
