/*
 * Reports an unsupported application id as a protocol error with APPLICATION_UNSUPPORTED. The id
 * is kept in its own field, and the inherited failed code stays -1.
 */
package com.zennetec.openblox.diameter.exceptions;

import com.zennetec.openblox.diameter.enums.DiameterResultCodeType;
import com.zennetec.openblox.diameter.enums.ResultCode;

public class ApplicationIdException extends BaseDiameterException {

    private final long applicationId;

    public ApplicationIdException(long applicationId) {
        this.applicationId = applicationId;
    }

    @Override
    public long getResultCode() {
        return ResultCode.APPLICATION_UNSUPPORTED;
    }

    @Override
    public DiameterResultCodeType getResultCodeType() {
        return DiameterResultCodeType.ProtocolError;
    }

    /**
     * Package-private, so only classes in this package can read the stored id.
     */
    long getAppId() {
        return applicationId;
    }
}
