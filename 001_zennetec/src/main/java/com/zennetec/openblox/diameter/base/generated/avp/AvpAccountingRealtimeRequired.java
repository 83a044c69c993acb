/*
 * Models the Accounting-Realtime-Required AVP, code 483 with vendor id 0, as an enumerated AVP
 * whose integer value maps onto EnumAccountingRealtimeRequired. One constructor wraps an AVP
 * already encoded at an offset in a buffer, and the other encodes a new one from its M bit and
 * value. parse lets the base class build this concrete type while decoding. isValid, getEnumName
 * and toString all read the value with getInteger32 and look it up in the enum.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.base.generated.enums.EnumAccountingRealtimeRequired;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterEnumeratedAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;

import java.nio.ByteBuffer;

/**
 * Accounting-Realtime-Required AVP
 *
 */
public class AvpAccountingRealtimeRequired extends DiameterEnumeratedAvp {
	//Name and code definitions
	public final static String name = "AccountingRealtimeRequired";
	public final static int code = 483;
	public final static long vendorId = 0;
	
	/**
	 * Creates an AvpAccountingRealtimeRequired instance from the given ByteBuffer and length.
	 */
	public AvpAccountingRealtimeRequired(ByteBuffer byteBuffer, int offset) {
		super(byteBuffer,offset);
	}
	
	/**
	 * Creates an AvpAccountingRealtimeRequired instance from the given parameters.
	 * @param byteBuffer An allocated ByteBuffer.
	 * @param isMandatory The AVP's M bit value.
	 * @param value The AVP's value. 
	 * @throws AbstractDiameterException In case of a general failure.
	 */
	public AvpAccountingRealtimeRequired(ByteBuffer byteBuffer, boolean isMandatory, int value) throws AbstractDiameterException {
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
		// A value counts as valid only when the enum recognises the 32-bit integer read from the
		// AVP.
		return EnumAccountingRealtimeRequired.isValid(getInteger32());
	}

	@Override
	public String getEnumName() {
		return EnumAccountingRealtimeRequired.getName(getInteger32());
	}

	@Override
	public int getValue(String enumName) throws IllegalArgumentException {
		// Maps a constant name back to its numeric code; an unknown name surfaces as the declared
		// IllegalArgumentException.
		return EnumAccountingRealtimeRequired.valueOf(enumName).getCode();
	}

	@Override
	public String toString() {
		String s;
		int val = getInteger32();
		// If fromCode throws any RuntimeException, the raw number is formatted instead, so a value
		// outside the enum still prints, as digits rather than as a constant name.
		try
		{
			s = EnumAccountingRealtimeRequired.fromCode(val).name();
			return format(s);
		}
		catch (RuntimeException re)
		{
			return format(String.valueOf(val));
		}
	}

	@Override
	protected DiameterAvp parse(ByteBuffer byteBuffer, int offset) {
		return new AvpAccountingRealtimeRequired(byteBuffer, offset);
	}
	
	/**
	 * Flag rules: the M bit must be set, the V bit must not be set, and the P bit may be set.
	 */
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
		return Standard.Base.getApplicationId();
	}
}
