package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * UTF8 string AVP with code 2035 under vendor 10415. Both values go to the building constructor
 * and to the getters, so changing one changes what this class writes and reports.
 */
public class AvpAssociatedPartyAddress extends DiameterUTF8StringAvp {
	public final static String name = "AssociatedPartyAddress";
	public final static int code = 2035;
	public final static long vendorId = 10415;
	
	/**
	 * Constructs new instance of AvpAssociatedPartyAddress
	 * by wrapping exising buffer with offset.
	 * @param  buffer buffer containing AVP data.
	 * @param  offset 0-based offset for where AVP data is stored in buffer
	 */
	public AvpAssociatedPartyAddress(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}
	
	/**
	 * Constructs new instance of AvpAssociatedPartyAddress.
	 * @param buffer buffer where AVP data is to be stored
	 * @param mBit true if new AVP is mandatory
	 * @throws ValidationException
	 */
	public AvpAssociatedPartyAddress(ByteBuffer buffer, boolean mBit, String value) throws AbstractDiameterException {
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
		return new AvpAssociatedPartyAddress(buffer, offset);
	}
	
	/**
	 * The M and V rules are both Must. They are fixed for the type and do not depend on the mBit
	 * an instance was built with.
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
	 * This returns false here, while some sibling types return true; keep the value per type when
	 * copying.
	 */
	protected boolean isGrouped() {
		return false;
	}
	// application id of the Ro standard
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
