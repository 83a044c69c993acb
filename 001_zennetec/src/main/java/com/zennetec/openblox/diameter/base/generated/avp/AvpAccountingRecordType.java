package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.base.generated.enums.EnumAccountingRecordType;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;

import java.nio.ByteBuffer;

/**
 * Accounting-Record-Type AVP
 *
 */
public class AvpAccountingRecordType extends DiameterEnumeratedAvp {
	//Name and code definitions
	public final static String name = "AccountingRecordType";
	/**
	 * Base AVP code for Accounting-Record-Type, an Enumerated value.
	 */
	public final static int code = 480;
	/**
	 * Vendor id 0, matching the MustNot V rule.
	 */
	public final static long vendorId = 0;
	
	/**
	 * Creates an AvpAccountingRecordType instance from the given ByteBuffer and length.
	 */
	public AvpAccountingRecordType(ByteBuffer byteBuffer, int offset) {
		super(byteBuffer,offset);
	}
	
	/**
	 * Creates an AvpAccountingRecordType instance from the given parameters.
	 * @param byteBuffer An allocated ByteBuffer.
	 * @param isMandatory The AVP's M bit value.
	 * @param value The AVP's value. 
	 * @throws AbstractDiameterException In case of a general failure.
	 */
	public AvpAccountingRecordType(ByteBuffer byteBuffer, boolean isMandatory, int value) throws AbstractDiameterException {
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
	public boolean isValid() {
		// True only for integers defined in EnumAccountingRecordType.
		return EnumAccountingRecordType.isValid(getInteger32());
	}

	@Override
	public String getEnumName() {
		return EnumAccountingRecordType.getName(getInteger32());
	}

	@Override
	public int getValue(String enumName) throws IllegalArgumentException {
		// Throws IllegalArgumentException for a name not in EnumAccountingRecordType.
		return EnumAccountingRecordType.valueOf(enumName).getCode();
	}

	@Override
	public String toString() {
		String s;
		int val = getInteger32();
		try
		{
			s = EnumAccountingRecordType.fromCode(val).name();
			return format(s);
		}
		catch (RuntimeException re)
		{
			return format(String.valueOf(val));
		}
	}

	@Override
	protected DiameterAvp parse(ByteBuffer byteBuffer, int offset) {
		// Decoding yields this class, so its enum-aware toString is used.
		return new AvpAccountingRecordType(byteBuffer, offset);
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
		return true;
	}
	
	@Override
	protected long getKeyCode() {
		// Keyed by the Base application id.
		return Standard.Base.getApplicationId();
	}
}
