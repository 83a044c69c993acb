package com.zennetec.openblox.diameter.exceptions;

import com.zennetec.openblox.diameter.enums.DiameterResultCodeType;

public class UnableToComplyException extends AbstractDiameterException {

    /**
     * Extends AbstractDiameterException directly; it carries only a message, and failedCode is -1.
     */
    public UnableToComplyException(String message) {
        super(message);
    }

    @Override
    public long getResultCode() {
        return 5012;
    }

    @Override
    public DiameterResultCodeType getResultCodeType() {
        return DiameterResultCodeType.PermanentFailure;
    }
}
