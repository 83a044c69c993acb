/*
 * Holds a Diameter Address AVP as an octet string. The constructors write into the shared buffer
 * after the header, either an InetAddress encoded by DiameterCodecUtils or raw bytes supplied by
 * the caller. getAddress decodes those raw bytes back into an InetAddress.
 */
package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.enums.AvpFormat;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.exceptions.AbstractDiameterException;

import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * Should be extended by each defined AVP of type Address. The class can 
 * contain either an IP v4 or an IP v6 address.  
 *   
 */
public abstract class DiameterAddressAvp extends DiameterOctetStringAvp {
	
	private static final AvpFormat avpFormat = AvpFormat.Address;

	protected DiameterAddressAvp() {
	}
	
	protected DiameterAddressAvp(ByteBuffer sharedBuffer, int offset) {
		super(sharedBuffer, offset);
	}
	
	protected DiameterAddressAvp(ByteBuffer sharedBuffer, int code, boolean mandatory, 
			long vendorId, InetAddress value) throws AbstractDiameterException {
		super(sharedBuffer, code, mandatory, vendorId);
		// Null is rejected only after the superclass constructor has already written the header,
		// and the shared nullValueError instance is thrown.
		if (value == null) {
			throw nullValueError;
		}
		super.setData(DiameterCodecUtils.encodeAddress(value));
	}
	
	protected DiameterAddressAvp(ByteBuffer sharedBuffer, int code, boolean mandatory, 
			long vendorId, byte[] value) throws AbstractDiameterException {
		super(sharedBuffer, code, mandatory, vendorId);
		if (value == null) {
			throw nullValueError;
		}
		// The raw bytes are stored as given, with no address-format check; they are only
		// interpreted when getAddress decodes them.
		super.setData(value);
	}
	
	private static final String unknownAddressText = "Unknown address";
	
	@Override
	public String toString() {
		// If decoding fails, the ValidationException is swallowed and the fixed text is returned,
		// so a malformed address does not make toString throw.
		try {
			return format(getAddress().toString());
		} catch (ValidationException e) {
		}
		return unknownAddressText;
	}
	
	public InetAddress getAddress() throws ValidationException {
		return DiameterCodecUtils.decodeAddress(getRaw());
	}

	@Override
	public AvpFormat getAvpFormat() {
		return avpFormat;
	}

}
