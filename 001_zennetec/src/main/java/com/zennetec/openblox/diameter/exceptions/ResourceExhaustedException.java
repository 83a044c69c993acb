/*
 * Reports AVP_OCCURS_TOO_MANY_TIMES as a permanent failure. The AVP and code constructors record
 * the failed code, while the message-only constructor leaves it -1, so toString prints no code.
 */
package com.zennetec.openblox.diameter.exceptions;

import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.enums.DiameterResultCodeType;
import com.zennetec.openblox.diameter.enums.ResultCode;

public class ResourceExhaustedException extends BaseDiameterException {

    public ResourceExhaustedException(DiameterAvp avp) {
        super(avp);
    }

    public ResourceExhaustedException(int failedCode) {
        super(failedCode);
    }

    public ResourceExhaustedException(String message) {
        super(message);
    }

    @Override
    public long getResultCode() {
        return ResultCode.AVP_OCCURS_TOO_MANY_TIMES;
    }

    @Override
    public DiameterResultCodeType getResultCodeType() {
        return DiameterResultCodeType.PermanentFailure;
    }
}
