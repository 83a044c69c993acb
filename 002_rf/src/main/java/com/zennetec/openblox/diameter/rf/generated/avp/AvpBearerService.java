/*
 * Defines an OctetString AVP with code 854 and vendor id 10415 that carries the bearer service or
 * services as raw bytes. It offers a String and a byte-array constructor for new values, both
 * writing code 854 and vendor 10415, plus a buffer-and-index constructor used by parse for
 * existing bytes. M and V rules are Must and P is May.
 */
package com.zennetec.openblox.diameter.rf.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * AVP definition</br>
* Contains the bearer service(s) in use for the communication.</br>
 */
public class AvpBearerService extends DiameterOctetStringAvp
{
	public static final String name = "BearerService";
	public static final int code = 854;
	public static final long vendorId = 10415;

	public AvpBearerService(final ByteBuffer buffer, final int startIndex)
	{
		// Wraps an AVP already present in buffer at startIndex.
		super(buffer, startIndex);
	}

	public AvpBearerService(final ByteBuffer buffer, boolean m, String string) throws AbstractDiameterException
	{
		// String form of the value; conversion to bytes is handled by DiameterOctetStringAvp.
		super(buffer, code, m, vendorId, string);
	}

	public AvpBearerService(final ByteBuffer buffer, boolean m, byte[] bytes) throws AbstractDiameterException
	{
		// Byte-array form, for values that are not text.
		super(buffer, code, m, vendorId, bytes);
	}

		public String getName() {
		return name;
	}

		public int getCode() {
		return code;
	}

		public long getVendorId() {
		return vendorId;
	}

	@Override
	protected DiameterAvp parse(final ByteBuffer buffer, final int startIndex) {
		// Returning this subclass keeps the BearerService name and flag rules on decoded
		// instances.
		return new AvpBearerService(buffer, startIndex);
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
		return Standard.Rf.getApplicationId();
	}
}
