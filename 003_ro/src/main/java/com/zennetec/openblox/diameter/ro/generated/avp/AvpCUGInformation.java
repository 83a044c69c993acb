/*
 * Declares an OctetString Diameter AVP, code 2304 with vendor id 10415, on top of
 * DiameterOctetStringAvp. Three constructors exist: one views an AVP already at an offset in a
 * buffer, and two build a new one from an mFlag plus either a String or a raw byte[] value, both
 * passed straight to the base class. The other methods return fixed metadata: the M and V rules
 * are Must, the P rule is May, the AVP is not grouped, and the key is the Ro application id.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.coding.DiameterOctetStringAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.nio.ByteBuffer;

public class AvpCUGInformation extends DiameterOctetStringAvp
{
	public static final String name = "CUGInformation";
	public static final int code = 2304;
	public static final long vendorId = 10415l;
	
	public AvpCUGInformation(ByteBuffer src, int offset)
	{
		super(src, offset);
	}

	public AvpCUGInformation(ByteBuffer src, boolean mFlag, String value) throws AbstractDiameterException
	{
		super(src, com.zennetec.openblox.diameter.ro.generated.avp.AvpCUGInformation.code, mFlag, com.zennetec.openblox.diameter.ro.generated.avp.AvpCUGInformation.vendorId, value);
	}

	/**
	 * The byte[] form suits payloads that are not text; how the String form becomes bytes is
	 * decided by DiameterOctetStringAvp, not here.
	 */
	public AvpCUGInformation(ByteBuffer src, boolean mFlag, byte[] value) throws AbstractDiameterException
	{
		super(src, com.zennetec.openblox.diameter.ro.generated.avp.AvpCUGInformation.code, mFlag, com.zennetec.openblox.diameter.ro.generated.avp.AvpCUGInformation.vendorId, value);
	}

	public String getName()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpCUGInformation.name;
	}

	public int getCode()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpCUGInformation.code;
	}

	public long getVendorId()
	{
		return com.zennetec.openblox.diameter.ro.generated.avp.AvpCUGInformation.vendorId;
	}

	// creates an instance of this AVP from the buffer
	protected DiameterAvp parse(ByteBuffer src, int offset)
	{
		return new com.zennetec.openblox.diameter.ro.generated.avp.AvpCUGInformation(src, offset);
	}

	public FlagRule getMRule()
	{
		return FlagRule.Must;
	}

	public FlagRule getVRule()
	{
		return FlagRule.Must;
	}

	public FlagRule getPRule()
	{
		return FlagRule.May;
	}

	/**
	 * Not grouped, because the payload is a single opaque byte string rather than a list of nested
	 * AVPs.
	 */
	protected boolean isGrouped()
	{
		return false;
	}

	// application id of the Ro standard
	protected long getKeyCode()
	{
		return com.zennetec.openblox.core.enums.Standard.Ro.getApplicationId();
	}
}
