/*
 * Vendor-specific Time AVP base: its code, vendor id and name come from the getAvp* accessors.
 */
package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.coding.MessageHelper;

import java.nio.ByteBuffer;

public abstract class DiameterTimeVSAvp extends DiameterTimeAvp implements DiameterVSAvp {


    protected DiameterTimeVSAvp() {}
    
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
     * Parsing creates a new instance and attaches the buffer at offset instead of decoding
     * anything here.
     */
    @Override
    protected final DiameterAvp parse(ByteBuffer buffer, int offset) {
        DiameterAvp result = createAvp();
        MessageHelper.attachBuffer(result, buffer, offset);
        return result;
    }
	
}
