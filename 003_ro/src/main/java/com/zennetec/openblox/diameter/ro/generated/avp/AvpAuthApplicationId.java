package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * Unsigned32 AVP with code 258 and vendor id 0, unlike the vendor 10415 used by most AVPs in this
 * package.
 */
public class AvpAuthApplicationId extends DiameterUnsigned32Avp {
	public final static String name = "AuthApplicationId";
	public final static int code = 258;
	public final static long vendorId = 0;
	
	/**
	 * Constructs new instance of AvpAuthApplicationId
	 * by wrapping exising buffer with offset.
	 * @param  buffer buffer containing AVP data.
	 * @param  offset 0-based offset for where AVP data is stored in buffer
	 */
	public AvpAuthApplicationId(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}
	
	/**
	 * Constructs new instance of AvpAuthApplicationId.
	 * @param buffer buffer where AVP data is to be stored
	 * @param mBit true if new AVP is mandatory
	 * @throws ValidationException
	 */
	public AvpAuthApplicationId(ByteBuffer buffer, boolean mBit, long value) throws AbstractDiameterException {
		// The value is a long because Java has no unsigned int, so values above Integer.MAX_VALUE,
		// such as 3000000000, still fit.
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
		return new AvpAuthApplicationId(buffer, offset);
	}
	
	public FlagRule getMRule() {
		return FlagRule.Must;
	}
	/**
	 * In Diameter the V bit marks a Vendor-Id field, so a MustNot rule belongs with vendorId 0;
	 * change the two together.
	 */
	public FlagRule getVRule() {
		return FlagRule.MustNot;
	}
	public FlagRule getPRule() {
		return FlagRule.May;
	}
	protected boolean isGrouped() {
		return false;
	}
	// application id of the Ro standard
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
