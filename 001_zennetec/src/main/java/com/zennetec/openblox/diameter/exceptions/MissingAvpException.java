package com.zennetec.openblox.diameter.exceptions;

import com.zennetec.openblox.diameter.enums.DiameterResultCodeType;
import com.zennetec.openblox.diameter.enums.ResultCode;

/**
 * 5005: Missing Avp
 * <p>
 * Code indicating that the request lacked an AVP which was required by the Diameter base protocol or by a Diameter application.
 */
public class MissingAvpException extends BaseDiameterException {

    /**
     * failedCode is the code of the absent AVP. No AVP instance exists to carry, so getFailedAvp
     * returns null.
     */
    public MissingAvpException(int failedCode) {
        super(failedCode);
    }

    public MissingAvpException(String message, int failedCode) {
        super(message, failedCode);
    }

    public MissingAvpException(String s) {
        super(s);
    }

    @Override
    public long getResultCode() {
        return ResultCode.MISSING_AVP;
    }

    @Override
    public DiameterResultCodeType getResultCodeType() {
        return DiameterResultCodeType.PermanentFailure;
    }
}
