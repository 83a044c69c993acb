/*
 * Wraps a cause as a header error, reporting INVALID_HDR_BITS as a protocol error with no failed
 * AVP and failed code -1.
 */
package com.zennetec.openblox.diameter.exceptions;

import com.zennetec.openblox.diameter.enums.DiameterResultCodeType;
import com.zennetec.openblox.diameter.enums.ResultCode;

public class InvalidHeaderException extends AbstractDiameterException {

    public InvalidHeaderException(Throwable cause) {
        super(cause);
    }

    @Override
    public long getResultCode() {
        return ResultCode.INVALID_HDR_BITS;
    }

    @Override
    public DiameterResultCodeType getResultCodeType() {
        return DiameterResultCodeType.ProtocolError;
    }

}
