/*
 * Models an Unsigned32 AVP named NumberOfReceivedTalkBursts with a fixed code and vendor ID. It
 * can wrap an AVP already in a buffer or be built from a caller's M flag and value. The flag rules
 * report M and V as Must and P as May, and the key code is the Ro application ID.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUnsigned32Avp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpNumberOfReceivedTalkBursts extends DiameterUnsigned32Avp {

	public static final String name = "NumberOfReceivedTalkBursts";
	public static final int code = 1282;
	public static final long vendorId = 10415;

	public AvpNumberOfReceivedTalkBursts(ByteBuffer avpBuffer, int absoluteOffset) {
		super(avpBuffer, absoluteOffset);
	}

	/**
	 * The value is a long because unsigned values above 2147483647 do not fit in a Java int.
	 */
	public AvpNumberOfReceivedTalkBursts(ByteBuffer buffer, boolean M, long unsigned32Value) throws AbstractDiameterException {
		super(buffer, code, M, vendorId, unsigned32Value);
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
	protected DiameterAvp parse(ByteBuffer avpBuffer, int absoluteOffset) {
		// parse yields this concrete class, so decoded AVPs carry this name, code and flag rules.
		return new AvpNumberOfReceivedTalkBursts(avpBuffer, absoluteOffset);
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
