/*
 * Grouped AVP that passes a vendor id, with code, mandatory flag and buffer, to
 * DiameterGroupedAvp, and reports key code 0.
 */
package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.exceptions.ValidationException;

import java.nio.ByteBuffer;

class DiameterVendorSpecificGroupedAvp extends DiameterGroupedAvp{

	DiameterVendorSpecificGroupedAvp(ByteBuffer buffer, int code, boolean mandatory, long vendorId) throws ValidationException {
		super(buffer, code, mandatory, vendorId);
	}

	@Override
	protected DiameterAvp parse(ByteBuffer buffer, int offset) {
		// Every parse call throws, so these objects can be built but not parsed.
		throw new UnsupportedOperationException();
	}

	@Override
	protected long getKeyCode() {
        return 0;
    }
}
