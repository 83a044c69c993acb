/*
 * Represents an Integer32 AVP with code 2001 and vendor id 10415, read from a buffer at an offset
 * or created with an int value. This class only fixes its name, code, vendor id, flag rules and
 * the Ro application id used as key code. Holding the value is left to DiameterInteger32Avp, and
 * no range check on the int is made here.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterInteger32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * AVP Data Type: Integer32<br>
 * Code: 2001<br>
 * 
 */
public class AvpDataCodingScheme extends DiameterInteger32Avp {
	
	public static final String name = "DataCodingScheme";
	public static final int code = 2001;
	public static final long vendorId = 10415L;
	
	public AvpDataCodingScheme(final ByteBuffer byteBuff, final int offset) {
		super(byteBuff, offset);
	}
	
	public AvpDataCodingScheme(final ByteBuffer byteBuff, final boolean mandatory, final int value) throws AbstractDiameterException {
		super(byteBuff, 2001, mandatory, 10415L, value);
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
	
	/**
	 * Creates a new instance of this exact class at the given offset. It reads nothing itself and
	 * leaves decoding to the constructor chain.
	 */
	@Override
	protected DiameterAvp parse(final ByteBuffer buffer, final int offset) {
		return new AvpDataCodingScheme(buffer, offset);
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
