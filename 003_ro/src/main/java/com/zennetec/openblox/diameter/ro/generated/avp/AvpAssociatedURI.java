package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * UTF8 string AVP with code 856 and vendor 10415. The same pair is passed to the building
 * constructor and returned by the getters.
 */
public class AvpAssociatedURI extends DiameterUTF8StringAvp {
	public final static String name = "AssociatedURI";
	public final static int code = 856;
	public final static long vendorId = 10415;
	
	/**
	 * Constructs new instance of AvpAssociatedURI
	 * by wrapping exising buffer with offset.
	 * @param  buffer buffer containing AVP data.
	 * @param  offset 0-based offset for where AVP data is stored in buffer
	 */
	public AvpAssociatedURI(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}
	
	/**
	 * Constructs new instance of AvpAssociatedURI.
	 * @param buffer buffer where AVP data is to be stored
	 * @param mBit true if new AVP is mandatory
	 * @throws ValidationException
	 */
	public AvpAssociatedURI(ByteBuffer buffer, boolean mBit, String value) throws AbstractDiameterException {
		// The string goes to the base class together with this type's code and vendor id. The mBit
		// argument only sets the flag on this instance; getMRule still reports Must.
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
		return new AvpAssociatedURI(buffer, offset);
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
	 * This returns false for this type, while some siblings return true; copy the value per type,
	 * not wholesale.
	 */
	protected boolean isGrouped() {
		return false;
	}
	// application id of the Ro standard
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
