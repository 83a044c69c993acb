/*
 * Gives one UTF-8 string AVP a fixed name, code and vendor id, and supplies them to the
 * DiameterUTF8StringAvp base through overrides, along with its flag rules and key code. Decoding
 * goes through the (buffer, offset) constructor and parse. Encoding goes through the constructor
 * that takes the mandatory flag and the text.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpIMInformation extends DiameterUTF8StringAvp {

	public static final String name = "IMInformation";
	public static final int code = 2110;
	public static final long vendorId = 10415L;

	public AvpIMInformation(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * Writes a new AVP into the buffer under this class's code and vendor id, so the caller picks
	 * only the mandatory flag and the string.
	 */
	public AvpIMInformation(ByteBuffer buffer, boolean mandatory, String utf8String) throws AbstractDiameterException {
		super(buffer, code, mandatory, vendorId, utf8String);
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
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpIMInformation(buffer, offset);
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


	@Override
	protected boolean isGrouped() {
		return true; 
	}

	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}


}
