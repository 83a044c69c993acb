/*
 * Binds an Address-typed AVP to code 2018 and vendor 10415, with encoding and decoding done by
 * DiameterAddressAvp. Callers can build one from an InetAddress or from raw address bytes. The
 * decoding constructor and parse wrap an AVP already present in a buffer. M and V are declared
 * required and P optional.
 */
package com.zennetec.openblox.diameter.ro.generated.avp;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;
import com.zennetec.openblox.diameter.coding.DiameterAddressAvp;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.enums.FlagRule;

import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
* The Client-Address AVP (AVP code 2018) is of type Address and indicates 
* the IP address of the client (user).
*/
public class AvpClientAddress extends DiameterAddressAvp {

	public static final String name = "ClientAddress";
	public static final int code = 2018;
	public static final long vendorId = 10415L;

	public AvpClientAddress(ByteBuffer buffer, int offset) {
		super(buffer, offset);
	}

	/**
	 * Hands the InetAddress to the base class, which writes it into the buffer after the header
	 * built from code and vendorId.
	 */
	public AvpClientAddress(ByteBuffer buffer, boolean mbit, InetAddress address) throws AbstractDiameterException{
		super(buffer, code, mbit, vendorId, address);
	}
	
	/**
	 * Variant for callers that already hold the address as a byte array; the base class decides
	 * how the bytes are encoded and rejected.
	 */
	public AvpClientAddress(ByteBuffer buffer, boolean mbit, byte[] address) throws AbstractDiameterException{
		super(buffer, code, mbit, vendorId, address);
	}

	public String getName() {
		return (name);
	}

	public int getCode() {
		return (code);
	}

	public long getVendorId() {
		return (vendorId);
	}

	/**
	 * Called by the base decoder so that a decoded Client-Address comes back as this class rather
	 * than a generic address AVP.
	 */
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		return (new AvpClientAddress(buffer, offset));
	}

	public FlagRule getMRule() {
		return (FlagRule.Must);
	}

	public FlagRule getVRule() {
		return (FlagRule.Must);
	}

	public FlagRule getPRule() {
		return (FlagRule.May);
	}

	protected boolean isGrouped() {
		return (false);
	}

	/**
	 * Same Ro application id as the other AVP classes in this package.
	 */
	protected long getKeyCode() {
		return (Standard.Ro.getApplicationId());
	}
}
