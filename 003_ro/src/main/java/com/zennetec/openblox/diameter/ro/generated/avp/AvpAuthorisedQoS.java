package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * This type shares code 849 and vendor 10415 with AvpAuthorizedQoS, so code and vendor id alone
 * cannot tell the two apart. Only the class and getName differ.
 */
public class AvpAuthorisedQoS extends DiameterUTF8StringAvp {
	public final static String name = "AuthorisedQoS";
	public final static int code = 849;
	public final static long vendorId = 10415;
	
	/**
	 * Constructs new instance of AvpAuthorisedQoS
	 * by wrapping exising buffer with offset.
	 * @param  buffer buffer containing AVP data.
	 * @param  offset 0-based offset for where AVP data is stored in buffer
	 */
	public AvpAuthorisedQoS(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}
	
	/**
	 * Constructs new instance of AvpAuthorisedQoS.
	 * @param buffer buffer where AVP data is to be stored
	 * @param mBit true if new AVP is mandatory
	 * @throws ValidationException
	 */
	public AvpAuthorisedQoS(ByteBuffer buffer, boolean mBit, String value) throws AbstractDiameterException {
		// The value string is written under code 849, exactly as it is for AvpAuthorizedQoS.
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
		return new AvpAuthorisedQoS(buffer, offset);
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
	/**
	 * This returns false here, matching AvpAuthorizedQoS; keep the two types aligned.
	 */
	protected boolean isGrouped() {
		return false;
	}
	// application id of the Ro standard
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
