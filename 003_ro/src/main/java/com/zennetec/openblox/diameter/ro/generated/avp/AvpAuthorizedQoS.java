package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * This type has the same code 849 and vendor 10415 as AvpAuthorisedQoS, so decoding by code and
 * vendor id cannot distinguish them. Only the class and the name string differ.
 */
public class AvpAuthorizedQoS extends DiameterUTF8StringAvp {
	public final static String name = "AuthorizedQoS";
	public final static int code = 849;
	public final static long vendorId = 10415;
	
	/**
	 * Constructs new instance of AvpAuthorizedQoS
	 * by wrapping exising buffer with offset.
	 * @param  buffer buffer containing AVP data.
	 * @param  offset 0-based offset for where AVP data is stored in buffer
	 */
	public AvpAuthorizedQoS(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}
	
	/**
	 * Constructs new instance of AvpAuthorizedQoS.
	 * @param buffer buffer where AVP data is to be stored
	 * @param mBit true if new AVP is mandatory
	 * @throws ValidationException
	 */
	public AvpAuthorizedQoS(ByteBuffer buffer, boolean mBit, String value) throws AbstractDiameterException {
		// The value string is written under code 849, exactly as it is for AvpAuthorisedQoS.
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
		return new AvpAuthorizedQoS(buffer, offset);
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
	 * This returns false, the same as AvpAuthorisedQoS; keep the two types aligned.
	 */
	protected boolean isGrouped() {
		return false;
	}
	// application id of the Ro standard
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
