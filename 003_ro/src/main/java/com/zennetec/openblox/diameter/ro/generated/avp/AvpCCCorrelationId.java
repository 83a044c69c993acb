package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * Octet string AVP with code 411 and vendor id 0, which differs from the vendor 10415 used by most
 * AVPs here. It accepts either a String or raw bytes.
 */
public class AvpCCCorrelationId extends DiameterOctetStringAvp {
	public final static String name = "CCCorrelationId";
	public final static int code = 411;
	public final static long vendorId = 0;
	
	/**
	 * Constructs new instance of AvpCCCorrelationId
	 * by wrapping exising buffer with offset.
	 * @param  buffer buffer containing AVP data.
	 * @param  offset 0-based offset for where AVP data is stored in buffer
	 */
	public AvpCCCorrelationId(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}
	
	/**
	 * Constructs new instance of AvpCCCorrelationId.
	 * @param buffer buffer where AVP data is to be stored
	 * @param mBit true if new AVP is mandatory
	 * @throws ValidationException
	 */
	public AvpCCCorrelationId(ByteBuffer buffer, boolean mBit, String value) throws AbstractDiameterException {
		super(buffer, code, mBit, vendorId, value); 
	}
	
	/**
	 * The byte-array form is for callers holding raw octets; it uses the same code and vendor id
	 * as the String form.
	 */
	public AvpCCCorrelationId(ByteBuffer buffer, boolean mBit, byte[] value) throws AbstractDiameterException {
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
		return new AvpCCCorrelationId(buffer, offset);
	}
	
	/**
	 * The M flag rule is May, so either flag value fits this type. The rule does not depend on the
	 * mBit passed at construction.
	 */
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
	protected boolean isGrouped() {
		return true;
	}
	// application id of the Ro standard
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
}
