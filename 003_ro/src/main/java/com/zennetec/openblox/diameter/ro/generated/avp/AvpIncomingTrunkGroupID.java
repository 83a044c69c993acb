/*
 * Binds one UTF-8 string AVP to a fixed name, code and nonzero vendor id, and gives the
 * DiameterUTF8StringAvp base these values plus its flag rules and key code. Reading an existing
 * AVP uses the (buffer, offset) constructor and parse. Writing a new one uses the constructor that
 * takes the mandatory flag and the string.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpIncomingTrunkGroupID extends DiameterUTF8StringAvp {

	public static final String name = "IncomingTrunkGroupID";
	public static final int code = 852;
	public static final long vendorId = 10415L;

	public AvpIncomingTrunkGroupID(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * Creates the AVP in the buffer from this class's code and vendor id; only the mandatory flag
	 * and the text come from the caller.
	 */
	public AvpIncomingTrunkGroupID(ByteBuffer buffer, boolean mandatory, String utf8String) throws AbstractDiameterException {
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
		return new AvpIncomingTrunkGroupID(buffer, offset);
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
