/*
 * Describes one UTF-8 string AVP with vendor id 0 by its fixed name, code and vendor id, and
 * passes these to the DiameterUTF8StringAvp base with its flag rules and key code. Existing AVPs
 * are decoded through the (buffer, offset) constructor and parse. New AVPs are encoded through the
 * constructor that takes the mandatory flag and a string.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpInitialIMSChargingIdentifier extends DiameterUTF8StringAvp {

	public static final String name = "InitialIMSChargingIdentifier";
	public static final int code = 2321;
	/**
	 * Zero here is sent to the base constructor on encode and is why the V rule below is MustNot.
	 */
	public static final long vendorId = 0L;

	public AvpInitialIMSChargingIdentifier(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * Encodes into the buffer under this class's code and vendor id; the caller decides only the M
	 * flag and the text.
	 */
	public AvpInitialIMSChargingIdentifier(ByteBuffer buffer, boolean mandatory, String utf8String) throws AbstractDiameterException {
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
		return new AvpInitialIMSChargingIdentifier(buffer, offset);
	}


	/**
	 * M is Must, V is MustNot, as its vendor id is 0, and P is May.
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
		return false; 
	}

	@Override
	protected long getKeyCode() {
		return Standard.Ro.getApplicationId();
	}


}
