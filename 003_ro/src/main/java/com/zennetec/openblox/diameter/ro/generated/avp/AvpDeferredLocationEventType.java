/*
 * Represents a UTF8String AVP with code 1230 and vendor id 10415, either read from a buffer at an
 * offset or created from a String. Handling of the text is left to DiameterUTF8StringAvp. This
 * class fixes the AVP's name, code and vendor id, the Ro application id as key code, and the M, V
 * and P flag rules: Must, Must and May.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * AVP Data Type: UTF8String<br>
 * Code: 1230<br>
 * 
 */
public class AvpDeferredLocationEventType extends DiameterUTF8StringAvp {
	
	public static final String name = "DeferredLocationEventType";
	public static final int code = 1230;
	public static final long vendorId = 10415L;
	
	public AvpDeferredLocationEventType(final ByteBuffer byteBuff, final int offset) {
		super(byteBuff, offset);
	}
	
	/**
	 * The String goes to the superclass unchanged; no null or length check happens in this class.
	 */
	public AvpDeferredLocationEventType(final ByteBuffer byteBuff, final boolean mandatory, final String value)
			throws AbstractDiameterException {
		super(byteBuff, 1230, mandatory, 10415L, value);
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
	protected boolean isGrouped() {
		return false;
	}
	
	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}
	
	@Override
	protected DiameterAvp parse(final ByteBuffer buffer, final int offset) {
		return new AvpDeferredLocationEventType(buffer, offset);
	}
	
	@Override
	public FlagRule getMRule() {
		return FlagRule.Must;
	}
	
	@Override
	public FlagRule getVRule() {
		return FlagRule.Must;
	}
	
	@Override
	public FlagRule getPRule() {
		return FlagRule.May;
	}
	
}
