/*
 * Binds Diameter AVP code 294, vendor id 0, to the identity coding of DiameterIdentityAvp.
 * Decoding wraps existing bytes through the buffer-and-offset constructor or parse, and encoding
 * writes a host identity String with this class's code and vendor id. The getters return
 * constants, and the M rule is MustNot, as in ErrorMessage.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterIdentityAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpErrorReportingHost extends DiameterIdentityAvp {
	
	public static final String name = "ErrorReportingHost";
	public static final int code = 294;
	public static final long vendorId = 0L;

	public AvpErrorReportingHost(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * Nothing here checks mbit against getMRule, which is MustNot, so passing true is not rejected
	 * by this constructor.
	 */
	public AvpErrorReportingHost(ByteBuffer buffer, boolean mbit, String data) throws AbstractDiameterException {
		super(buffer, AvpErrorReportingHost.code, mbit, AvpErrorReportingHost.vendorId, data);
	}

	@Override
	public String getName() {
		return AvpErrorReportingHost.name;
	}

	@Override
	public int getCode() {
		return AvpErrorReportingHost.code;
	}

	@Override
	public long getVendorId() {
		return AvpErrorReportingHost.vendorId;
	}

	/**
	 * The base class uses this hook to turn an AVP at an offset into this concrete type.
	 */
	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpErrorReportingHost(buffer, offset);
	}

	@Override
	public FlagRule getMRule() {
		return FlagRule.MustNot;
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
		return Standard.Base.getApplicationId();
	}
}
