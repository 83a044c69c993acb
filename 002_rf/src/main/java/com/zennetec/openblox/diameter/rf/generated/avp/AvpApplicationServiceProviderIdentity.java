/*
 * Defines a UTF-8 string AVP with code 532 and vendor id 10415 that carries a text identity. One
 * constructor wraps bytes already in a buffer and the other writes a new value, and parse lets the
 * base class obtain this concrete type. Its M rule is MustNot, unlike most neighbouring AVPs in
 * this package, which use Must.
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
* Contains the operator/manufacturer specific identity of the AS/SIP Application Server</br>
 */
public class AvpApplicationServiceProviderIdentity extends DiameterUTF8StringAvp
{
	public static final String name = "ApplicationServiceProviderIdentity";
	public static final int code = 532;
	public static final long vendorId = 10415;

	/**
	 * Reads an existing AVP located at startIndex in buffer; used by parse.
	 */
	public AvpApplicationServiceProviderIdentity(final ByteBuffer buffer, final int startIndex)
	{
		super(buffer, startIndex);
	}

	/**
	 * Encodes utf8String as a new AVP with code 532 and vendor 10415 into buffer.
	 */
	public AvpApplicationServiceProviderIdentity(final ByteBuffer buffer, boolean m, String utf8String) throws AbstractDiameterException
	{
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
		// Returning this subclass keeps the name, code and flag rules of this file attached to
		// parsed instances.
		return new AvpApplicationServiceProviderIdentity(buffer, startIndex);
	}

	@Override
	public FlagRule getMRule() {
		// MustNot here is the only thing that sets this AVP apart from an otherwise identical
		// UTF-8 string AVP definition.
		return FlagRule.MustNot;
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
		return Standard.Rf.getApplicationId();
	}
}
