/*
 * Reports INVALID_AVP_BITS as a protocol error. From a non-null AVP, that AVP's code becomes the
 * failed code; from a message alone, the failed code stays -1.
 */
package com.zennetec.openblox.diameter.exceptions;

import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.enums.DiameterResultCodeType;
import com.zennetec.openblox.diameter.enums.ResultCode;

public class UnsupportedCommandException extends BaseDiameterException {

    public UnsupportedCommandException(DiameterAvp avp) {
        super(avp);
    }

    public UnsupportedCommandException(String message) {
        super(message);
    }

    @Override
    public long getResultCode() {
        return ResultCode.INVALID_AVP_BITS;
    }

    @Override
    public DiameterResultCodeType getResultCodeType() {
        return DiameterResultCodeType.ProtocolError;
    }
}
