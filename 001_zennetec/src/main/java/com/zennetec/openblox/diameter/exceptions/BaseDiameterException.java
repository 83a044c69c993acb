/*
 * Adds no state or behavior to AbstractDiameterException: each constructor forwards its arguments
 * unchanged to the parent constructor of the same shape. Subclasses still implement getResultCode
 * and getResultCodeType.
 */
package com.zennetec.openblox.diameter.exceptions;

import com.zennetec.openblox.diameter.coding.DiameterAvp;

public abstract class BaseDiameterException extends AbstractDiameterException {

    protected BaseDiameterException(int failedCode) {
        super(failedCode);
    }

    /**
     * The AVP must not be null, because the parent constructor reads its code.
     */
    protected BaseDiameterException(DiameterAvp avp) {
        super(avp);
    }

    protected BaseDiameterException(Throwable cause) {
        super(cause);
    }

    protected BaseDiameterException(String message) {
        super(message);
    }

    protected BaseDiameterException(String message, int failedCode) {
        super(message, failedCode);
    }

    protected BaseDiameterException(String message, Throwable cause) {
        super(message, cause);
    }

    protected BaseDiameterException(String message, DiameterAvp avp) {
        super(message, avp);
    }

    protected BaseDiameterException() {
        super();
    }
}
