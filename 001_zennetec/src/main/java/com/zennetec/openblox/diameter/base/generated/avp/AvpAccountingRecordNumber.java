package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;

import java.nio.ByteBuffer;

/**
 * Accounting-Record-Number AVP
 *
 */
public class AvpAccountingRecordNumber extends DiameterUnsigned32Avp {
	//Name and code definitions
	public final static String name = "AccountingRecordNumber";
	/**
	 * Base AVP code for Accounting-Record-Number, an Unsigned32.
	 */
	public final static int code = 485;
	/**
	 * Vendor id 0, so there is no Vendor-Id field, as the MustNot V rule requires.
	 */
	public final static long vendorId = 0;
	
	/**
	 * Creates an AvpAccountingRecordNumber instance from the given ByteBuffer and length.
	 */
	public AvpAccountingRecordNumber(ByteBuffer byteBuffer, int offset) {
		super(byteBuffer,offset);
	}
	
	/**
	 * Creates an AvpAccountingRecordNumber instance from the given parameters.
	 * @param byteBuffer An allocated ByteBuffer.
	 * @param isMandatory The AVP's M bit value.
	 * @param value The AVP's value. 
	 * @throws AbstractDiameterException In case of a general failure.
	 */
	public AvpAccountingRecordNumber(ByteBuffer byteBuffer, boolean isMandatory, long value) throws AbstractDiameterException {
	      // Code and vendor id come from the constants; only the M bit and the number are chosen
	      // here.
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
		// Decoding returns this subclass.
		return new AvpAccountingRecordNumber(byteBuffer, offset);
	}
	
	@Override
	public FlagRule getMRule() {
		// M must be set, V must not be, P may be either.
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
		// Keyed by the Base application id.
		return Standard.Base.getApplicationId();
	}
}
