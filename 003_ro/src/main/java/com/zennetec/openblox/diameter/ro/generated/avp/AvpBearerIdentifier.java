package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * Octet string AVP with code 1020 and vendor 10415. It can be built from a String or from raw
 * bytes, and both forms use the same code and vendor id.
 */
public class AvpBearerIdentifier extends DiameterOctetStringAvp {
	public final static String name = "BearerIdentifier";
	public final static int code = 1020;
	public final static long vendorId = 10415;
	
	/**
	 * Constructs new instance of AvpBearerIdentifier
	 * by wrapping exising buffer with offset.
	 * @param  buffer buffer containing AVP data.
	 * @param  offset 0-based offset for where AVP data is stored in buffer
	 */
	public AvpBearerIdentifier(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}
	
	/**
	 * Constructs new instance of AvpBearerIdentifier.
	 * @param buffer buffer where AVP data is to be stored
	 * @param mBit true if new AVP is mandatory
	 * @throws ValidationException
	 */
	public AvpBearerIdentifier(ByteBuffer buffer, boolean mBit, String value) throws AbstractDiameterException {
		super(buffer, code, mBit, vendorId, value); 
	}
	
	/**
	 * The byte-array form is for callers that already hold the raw octets. It writes the same code
	 * and vendor id as the String form above.
	 */
	public AvpBearerIdentifier(ByteBuffer buffer, boolean mBit, byte[] value) throws AbstractDiameterException {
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
		return new AvpBearerIdentifier(buffer, offset);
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
	 * This returns true here, where most sibling types return false; keep it when copying code
	 * from them.
	 */
	protected boolean isGrouped() {
		return true;
	}
	// application id of the Ro standard
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
