package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;

import java.nio.ByteBuffer;

/**
 * Accounting-Interim-Interval AVP
 *
 */
public class AvpAccountingInterimInterval extends DiameterUnsigned32Avp {
	//Name and code definitions
	public final static String name = "AccountingInterimInterval";
	/**
	 * Base AVP code for Accounting-Interim-Interval; the value is an Unsigned32.
	 */
	public final static int code = 85;
	/**
	 * Vendor id 0 keeps this a standard AVP, in line with getVRule returning MustNot.
	 */
	public final static long vendorId = 0;
	
	/**
	 * Creates an AvpAccountingInterimInterval instance from the given ByteBuffer and length.
	 */
	public AvpAccountingInterimInterval(ByteBuffer byteBuffer, int offset) {
		super(byteBuffer,offset);
	}
	
	/**
	 * Creates an AvpAccountingInterimInterval instance from the given parameters.
	 * @param byteBuffer An allocated ByteBuffer.
	 * @param isMandatory The AVP's M bit value.
	 * @param value The AVP's value. 
	 * @throws AbstractDiameterException In case of a general failure.
	 */
	public AvpAccountingInterimInterval(ByteBuffer byteBuffer, boolean isMandatory, long value) throws AbstractDiameterException {
	      // Code and vendor id are fixed by the constants above; only the M bit and the value vary
	      // per instance.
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
		// Returns this subclass, so decoded AVPs keep their concrete type and accessors.
		return new AvpAccountingInterimInterval(byteBuffer, offset);
	}
	
	@Override
	public FlagRule getMRule() {
		// The M bit must be set, the V bit must not be, and the P bit is optional.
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
		// Keyed by the Base application id shared by the AVPs in this package.
		return Standard.Base.getApplicationId();
	}
}
