/*
 * Fixes the name, code and vendor id of one vendor-specific UTF-8 string AVP. It feeds them,
 * together with flag rules and a key code, to the DiameterUTF8StringAvp base, which does the
 * actual coding. The (buffer, offset) constructor and parse serve decoding, and the (buffer,
 * mandatory, string) constructor serves encoding.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpIMSCommunicationServiceIdentifier extends DiameterUTF8StringAvp {

	public static final String name = "IMSCommunicationServiceIdentifier";
	public static final int code = 1281;
	public static final long vendorId = 10415L;

	public AvpIMSCommunicationServiceIdentifier(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * Builds the AVP in the given buffer with this class's code and vendor id; the caller chooses
	 * whether the M flag is set.
	 */
	public AvpIMSCommunicationServiceIdentifier(ByteBuffer buffer, boolean mandatory, String utf8String) throws AbstractDiameterException {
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
		return new AvpIMSCommunicationServiceIdentifier(buffer, offset);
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
