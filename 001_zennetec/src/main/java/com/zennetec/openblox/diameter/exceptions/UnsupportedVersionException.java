/*
 * Reports UNSUPPORTED_VERSION as a permanent failure carrying only a message; the failed AVP stays
 * null and the failed code stays -1.
 */
package com.zennetec.openblox.diameter.exceptions;

import com.zennetec.openblox.diameter.enums.DiameterResultCodeType;
import com.zennetec.openblox.diameter.enums.ResultCode;

public class UnsupportedVersionException extends AbstractDiameterException {

    public UnsupportedVersionException(String message) {
        super(message);
    }

    @Override
    public long getResultCode() {
        return ResultCode.UNSUPPORTED_VERSION;
    }

    @Override
    public DiameterResultCodeType getResultCodeType() {
        return DiameterResultCodeType.PermanentFailure;
    }

}
