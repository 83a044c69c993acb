package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * UTF8 string AVP with code 1219 and vendor 10415. Both values go to the building constructor and
 * to the getters, so a change here changes what every instance writes.
 */
public class AvpAuxApplicInfo extends DiameterUTF8StringAvp {
	public final static String name = "AuxApplicInfo";
	public final static int code = 1219;
	public final static long vendorId = 10415;
	
	/**
	 * Constructs new instance of AvpAuxApplicInfo
	 * by wrapping exising buffer with offset.
	 * @param  buffer buffer containing AVP data.
	 * @param  offset 0-based offset for where AVP data is stored in buffer
	 */
	public AvpAuxApplicInfo(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}
	
	/**
	 * Constructs new instance of AvpAuxApplicInfo.
	 * @param buffer buffer where AVP data is to be stored
	 * @param mBit true if new AVP is mandatory
	 * @throws ValidationException
	 */
	public AvpAuxApplicInfo(ByteBuffer buffer, boolean mBit, String value) throws AbstractDiameterException {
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
		return new AvpAuxApplicInfo(buffer, offset);
	}
	
	/**
	 * The M and V rules are both Must and are constants of the type, so they do not depend on the
	 * mBit an instance was built with.
	 */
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
	 * This returns false for this type, while some siblings return true; keep the value per type
	 * when copying.
	 */
	protected boolean isGrouped() {
		return false;
	}
	// application id of the Ro standard
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
