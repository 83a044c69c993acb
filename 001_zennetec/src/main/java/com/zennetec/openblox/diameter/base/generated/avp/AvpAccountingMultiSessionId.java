package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;

import java.nio.ByteBuffer;

/**
 * Accounting-Multi-Session-Id AVP
 *
 */
public class AvpAccountingMultiSessionId extends DiameterUTF8StringAvp {
	//Name and code definitions
	public final static String name = "AccountingMultiSessionId";
	/**
	 * Base AVP code for Accounting-Multi-Session-Id, carried as a UTF8String.
	 */
	public final static int code = 50;
	/**
	 * 0 means no vendor; the V bit rule below is MustNot to match.
	 */
	public final static long vendorId = 0;
	
	/**
	 * Creates an AvpAccountingMultiSessionId instance from the given ByteBuffer and length.
	 */
	public AvpAccountingMultiSessionId(ByteBuffer byteBuffer, int offset) {
		super(byteBuffer,offset);
	}
	
	/**
	 * Creates an AvpAccountingMultiSessionId instance from the given parameters.
	 * @param byteBuffer An allocated ByteBuffer.
	 * @param isMandatory The AVP's M bit value.
	 * @param value The AVP's value. 
	 * @throws AbstractDiameterException In case of a general failure.
	 */
	public AvpAccountingMultiSessionId(ByteBuffer byteBuffer, boolean isMandatory, String value) throws AbstractDiameterException {
	      // The text is encoded with the fixed code and vendor id; callers choose only the M bit
	      // and the string.
	      super(byteBuffer, code, isMandatory, vendorId, value);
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
	
	@Override
	protected DiameterAvp parse(ByteBuffer byteBuffer, int offset) {
		// Decoding through parse yields this class, not the generic UTF8String AVP.
		return new AvpAccountingMultiSessionId(byteBuffer, offset);
	}
	
	@Override
	public FlagRule getMRule() {
		// Flag rules: M must be set, V must be clear, P may be either.
		return FlagRule.Must;
	}
    
	@Override
	public FlagRule getVRule() {
		return FlagRule.MustNot;
	}

	@Override
	public FlagRule getPRule() {
		return FlagRule.May;
	}
	
	@Override
	protected boolean isGrouped() {
		return true;
	}
	
	@Override
	protected long getKeyCode() {
		// Same key as the other Base AVPs: the Base application id.
		return Standard.Base.getApplicationId();
	}
}
