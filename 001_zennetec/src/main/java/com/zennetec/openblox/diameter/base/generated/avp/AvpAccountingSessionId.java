/*
 * Binds the Diameter AVP with code 44 and vendor id 0 to the octet-string coding in
 * DiameterOctetStringAvp. The buffer-and-offset constructor wraps bytes already held in a buffer.
 * The two value constructors write a new AVP that uses this class's code and vendor id plus the
 * caller's M-bit choice. Every override returns a constant, so code holding only a DiameterAvp can
 * still read this AVP's name, code, vendor id and flag rules.
 */
package com.zennetec.openblox.diameter.base.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpAccountingSessionId extends DiameterOctetStringAvp {
	
	/**
	 * Static copies of the identity returned by the getters below, so a decoder can match an AVP
	 * header against them without building an instance.
	 */
	public static final String name = "AccountingSessionId";
	public static final int code = 44;
	public static final long vendorId = 0L;

	public AvpAccountingSessionId(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * The String and byte[] forms give the same code and vendor id and differ only in how the
	 * payload is supplied.
	 */
	public AvpAccountingSessionId(ByteBuffer buffer, boolean mbit, String data) throws AbstractDiameterException {
		super(buffer, AvpAccountingSessionId.code, mbit, AvpAccountingSessionId.vendorId, data);
	}

	public AvpAccountingSessionId(ByteBuffer buffer, boolean mbit, byte[] data) throws AbstractDiameterException {
		super(buffer, AvpAccountingSessionId.code, mbit, AvpAccountingSessionId.vendorId, data);
	}

	@Override
	public String getName() {
		return AvpAccountingSessionId.name;
	}

	@Override
	public int getCode() {
		return AvpAccountingSessionId.code;
	}

	@Override
	public long getVendorId() {
		return AvpAccountingSessionId.vendorId;
	}

	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return new AvpAccountingSessionId(buffer, offset);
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
		return Standard.Base.getApplicationId();
	}
}
