/*
 * Reports INVALID_HDR_BITS as a protocol error. Passing -1 as the failed code gives the same state
 * as passing no code, so toString prints none.
 */
package com.zennetec.openblox.diameter.exceptions;

import com.zennetec.openblox.diameter.enums.DiameterResultCodeType;
import com.zennetec.openblox.diameter.enums.ResultCode;

public class UnspecifiedErrorException extends BaseDiameterException {

    public UnspecifiedErrorException() {
        super(-1);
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
