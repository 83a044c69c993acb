package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;

import java.nio.ByteBuffer;

/**
 * Accounting-Application-Id AVP
 *
 */
public class AvpAccountingApplicationId extends DiameterUnsigned32Avp {
	//Name and code definitions
	public final static String name = "AccountingApplicationId";
	/**
	 * Base AVP code for Accounting-Application-Id. Vendor id 0 means no Vendor-Id, matching the
	 * MustNot V rule below.
	 */
	public final static int code = 259;
	public final static long vendorId = 0;
	
	/**
	 * Creates an AvpAccountingApplicationId instance from the given ByteBuffer and length.
	 */
	public AvpAccountingApplicationId(ByteBuffer byteBuffer, int offset) {
		super(byteBuffer,offset);
	}
	
	/**
	 * Creates an AvpAccountingApplicationId instance from the given parameters.
	 * @param byteBuffer An allocated ByteBuffer.
	 * @param isMandatory The AVP's M bit value.
	 * @param value The AVP's value. 
	 * @throws AbstractDiameterException In case of a general failure.
	 */
	public AvpAccountingApplicationId(ByteBuffer byteBuffer, boolean isMandatory, long value) throws AbstractDiameterException {
	      // Code and vendor id always come from the constants above; only the M bit and the value
	      // vary.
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
		// Parsing through this class yields the concrete type, so callers keep the subclass after
		// decoding.
		return new AvpAccountingApplicationId(byteBuffer, offset);
	}
	
	@Override
	public FlagRule getMRule() {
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
		// The value is a single Unsigned32, not a set of nested AVPs.
		return false;
	}
	
	@Override
	protected long getKeyCode() {
		// Keyed by the Base application id, as are the other Base AVPs here.
		return Standard.Base.getApplicationId();
	}
}
