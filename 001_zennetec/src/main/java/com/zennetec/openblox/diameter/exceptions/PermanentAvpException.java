/*
 * Reports AVP_NOT_ALLOWED as a permanent failure. It is built from either a bare code or a
 * non-null AVP, and in the AVP case that AVP's code becomes the failed code.
 */
package com.zennetec.openblox.diameter.exceptions;

import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.enums.DiameterResultCodeType;
import com.zennetec.openblox.diameter.enums.ResultCode;

public class PermanentAvpException extends BaseDiameterException {


    public PermanentAvpException(int failedCode) {
        super(failedCode);
    }

    public PermanentAvpException(DiameterAvp diameterAvp) {
        super(diameterAvp);
    }

    @Override
    public long getResultCode() {
        return ResultCode.AVP_NOT_ALLOWED;
    }

    @Override
    public DiameterResultCodeType getResultCodeType() {
        return DiameterResultCodeType.PermanentFailure;
    }
}
