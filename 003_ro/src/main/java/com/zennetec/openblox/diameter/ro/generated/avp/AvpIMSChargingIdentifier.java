/*
 * Defines one UTF-8 string AVP with a nonzero vendor id by fixing its name, code and vendor id.
 * Through overrides it also hands the DiameterUTF8StringAvp base its M, V and P flag rules and its
 * key code. One constructor reads an AVP already in a buffer, and the other writes a new one from
 * a string.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpIMSChargingIdentifier extends DiameterUTF8StringAvp {

	public static final String name = "IMSChargingIdentifier";
	public static final int code = 841;
	public static final long vendorId = 10415L;

	public AvpIMSChargingIdentifier(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * The code and vendor id always come from this class's constants; only the mandatory flag and
	 * the string vary per call.
	 */
	public AvpIMSChargingIdentifier(ByteBuffer buffer, boolean mandatory, String utf8String) throws AbstractDiameterException {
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
		return new AvpIMSChargingIdentifier(buffer, offset);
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
		return false; 
	}

	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}


}
