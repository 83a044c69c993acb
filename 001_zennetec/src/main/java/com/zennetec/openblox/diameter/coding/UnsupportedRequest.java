/*
 * Request type whose constructor always throws UnsupportedOperationException after the super call,
 * so no instance can ever be created.
 */
package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.enums.Standard;

import java.nio.ByteBuffer;

public class UnsupportedRequest extends DiameterRequest {

    public UnsupportedRequest(ByteBuffer buffer, int commandCode, long applicationId, boolean isRequest) {
        super(null, null, commandCode, applicationId);
        throw new UnsupportedOperationException();
    }

    @Override
    public Standard getStandard() {
        return null;
    }
}
