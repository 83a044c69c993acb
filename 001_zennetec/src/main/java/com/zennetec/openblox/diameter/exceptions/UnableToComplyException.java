/*
 * Reports UNABLE_TO_COMPLY as a permanent failure carrying only a message, so the failed AVP stays
 * null and the failed code stays -1.
 */
package com.zennetec.openblox.diameter.exceptions;

import com.zennetec.openblox.diameter.enums.DiameterResultCodeType;
import com.zennetec.openblox.diameter.enums.ResultCode;

public class UnableToComplyException extends AbstractDiameterException {

    public UnableToComplyException(String message) {
        super(message);
    }

    @Override
    public long getResultCode() {
        return ResultCode.UNABLE_TO_COMPLY;
    }

    @Override
    public DiameterResultCodeType getResultCodeType() {
        return DiameterResultCodeType.PermanentFailure;
    }
}
