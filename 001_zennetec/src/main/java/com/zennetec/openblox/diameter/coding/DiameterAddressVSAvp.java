/*
 * Adapts an Address AVP to vendor-specific definitions. parse builds a new instance through
 * createAvp and attaches the shared buffer at the given offset. Code, vendor ID and name come from
 * the DiameterVSAvp accessors, not from the buffer.
 */
package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.coding.MessageHelper;

import java.nio.ByteBuffer;

/**
 * Vendor spacific extension for DiameterAddressAvp.
 *
 */
public abstract class DiameterAddressVSAvp extends DiameterAddressAvp implements DiameterVSAvp {
	
	protected DiameterAddressVSAvp() {
		super();
	}

	/**
	 * This is final, so subclasses only supply createAvp.
	 */
	@Override
	protected final DiameterAvp parse(ByteBuffer sharedBuffer, int offset) {
		DiameterAvp avp = createAvp();
		MessageHelper.attachBuffer(avp, sharedBuffer, offset);
		return avp;
	}
	
	protected abstract DiameterAvp createAvp();
	
	@Override
	public int getCode() {
		return getAvpCode();
	}

	@Override
	public long getVendorId() {
		return getAvpVendorId();
	}

	@Override
	public String getName() {
		return getAvpName();
	}
}
