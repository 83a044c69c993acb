/*
 * Vendor-specific Octet String AVP base that takes its code, vendor id and name from the getAvp*
 * accessors instead of stored fields.
 */
package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.coding.MessageHelper;

import java.nio.ByteBuffer;

public abstract class DiameterOctetStringVSAvp extends DiameterOctetStringAvp implements DiameterVSAvp {


    protected DiameterOctetStringVSAvp() {}

    protected abstract DiameterAvp createAvp();

    public int getCode() {
        return getAvpCode();
    }

    public long getVendorId() {
        return getAvpVendorId();
    }

    public String getName() {
        return getAvpName();
    }

    /**
     * Parsing creates a fresh instance and attaches the buffer at offset, so the decoding happens
     * lazily through that instance.
     */
    @Override
    protected final DiameterAvp parse(ByteBuffer buffer, int offset) {
        DiameterAvp result = createAvp();
        MessageHelper.attachBuffer(result, buffer, offset);
        return result;
    }
	
}
