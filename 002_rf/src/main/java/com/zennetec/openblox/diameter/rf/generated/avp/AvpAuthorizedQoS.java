/*
 * Defines a UTF-8 string AVP with code 849 and vendor id 10415 carrying authorized QoS as text. It
 * shares its code and vendor id with AvpAuthorisedQoS in this package and differs only in name, so
 * the same bytes can be represented by either class. Parsing uses the buffer-and-index constructor
 * and parse, and new values use the string constructor.
 */
package com.zennetec.openblox.diameter.rf.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterUTF8StringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

/**
 * AVP definition</br>
* Contains the information about authorized QoS.</br>
 */
public class AvpAuthorizedQoS extends DiameterUTF8StringAvp
{
	public static final String name = "AuthorizedQoS";
	/**
	 * Same value as AvpAuthorisedQoS.code; only the name string distinguishes the two definitions.
	 */
	public static final int code = 849;
	public static final long vendorId = 10415;

	public AvpAuthorizedQoS(final ByteBuffer buffer, final int startIndex)
	{
		// Wraps an AVP already present in buffer at startIndex.
		super(buffer, startIndex);
	}

	public AvpAuthorizedQoS(final ByteBuffer buffer, boolean m, String utf8String) throws AbstractDiameterException
	{
		// Writes utf8String as a new AVP with code 849 and vendor 10415.
		super(buffer, code, m, vendorId, utf8String);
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
		// Decoding through this class reports the name AuthorizedQoS.
		return new AvpAuthorizedQoS(buffer, startIndex);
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
