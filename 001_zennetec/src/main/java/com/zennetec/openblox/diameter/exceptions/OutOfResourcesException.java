/*
 * Reports ResultCode.INVALID_AVP_LENGTH as a permanent failure, built from an AVP, an AVP with a
 * message, or a bare code. The AVP forms record that AVP and its code, and they need a non-null
 * AVP.
 */
package com.zennetec.openblox.diameter.exceptions;

import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.enums.DiameterResultCodeType;
import com.zennetec.openblox.diameter.enums.ResultCode;

public class OutOfResourcesException extends BaseDiameterException {

    public OutOfResourcesException(DiameterAvp avp) {
        super(avp);
    }

    public OutOfResourcesException(String message, DiameterAvp avp) {
        super(message, avp);
    }

    public OutOfResourcesException(int failedCode) {
        super(failedCode);
    }

    @Override
    public long getResultCode() {
        return ResultCode.INVALID_AVP_LENGTH;
    }

    @Override
    public DiameterResultCodeType getResultCodeType() {
        return DiameterResultCodeType.PermanentFailure;
    }

}
