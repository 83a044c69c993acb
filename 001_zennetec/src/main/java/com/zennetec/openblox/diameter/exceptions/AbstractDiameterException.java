/*
 * Base for Diameter validation failures. Each subclass supplies a result code and a result code
 * type, while the constructors here record the failed AVP and the failed code. toString joins
 * these into one bracketed summary. Constructors given no AVP and no code leave the AVP null and
 * the code -1, and toString treats both of those as absent.
 */
package com.zennetec.openblox.diameter.exceptions;

import com.zennetec.openblox.core.coding.Avp;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.enums.DiameterResultCodeType;

/**
 * Validation failure carrying a Diameter result code and, where known, the failed AVP or its code
 * (-1 when no code is known).
 */
public abstract class AbstractDiameterException extends ValidationException {

    /**
     * Set only by the two AVP-taking constructors. Those constructors read the AVP's code at once,
     * so passing a null AVP throws NullPointerException.
     */
    private final DiameterAvp failedAvp;
    /**
     * This is -1 from the constructors given neither a code nor an AVP; otherwise it holds the
     * given code or the AVP's own code.
     */
    private final int failedCode;

    /**
     * @see DiameterResultCodeType
     */
    public abstract long getResultCode();

    public abstract DiameterResultCodeType getResultCodeType();

    protected AbstractDiameterException() {
        this.failedAvp = null;
        this.failedCode = -1;
    }

    protected AbstractDiameterException(int failedCode) {
        this.failedAvp = null;
        this.failedCode = failedCode;
    }

    protected AbstractDiameterException(DiameterAvp failedAvp) {
        this.failedAvp = failedAvp;
        this.failedCode = failedAvp.getCode();
    }

    protected AbstractDiameterException(Throwable cause) {
        super(cause);
        this.failedAvp = null;
        this.failedCode = -1;
    }

    protected AbstractDiameterException(String message) {
        super(message);
        this.failedAvp = null;
        this.failedCode = -1;
    }

    protected AbstractDiameterException(String message, int failedCode) {
        super(message);
        this.failedAvp = null;
        this.failedCode = failedCode;
    }

    protected AbstractDiameterException(String message, Throwable cause) {
        super(message, cause);
        this.failedAvp = null;
        this.failedCode = -1;
    }

    protected AbstractDiameterException(String message, DiameterAvp failedAvp) {
        super(message);
        this.failedAvp = failedAvp;
        this.failedCode = failedAvp.getCode();
    }

    public Avp getFailedAvp() {
        return failedAvp;
    }

    public int getFailedCode() {
        return failedCode;
    }

    @Override
    public String toString() {
        // Example: a subclass built with message "bad" and failed code 7, with no AVP or cause,
        // prints as Name[R 7 bad], where R is getResultCode(). An AVP-built one prints the AVP and
        // then its code.
        StringBuffer stringBuffer = new StringBuffer(getClass().getSimpleName());
        stringBuffer.append('[');
        stringBuffer.append(this.getResultCode());
        if (failedAvp != null) {
            stringBuffer.append(' ');
            stringBuffer.append(failedAvp);
        }
        if (failedCode != -1) {
            stringBuffer.append(' ');
            stringBuffer.append(failedCode);
        }
        String message = this.getMessage();
        if (message != null) {
            stringBuffer.append(' ');
            stringBuffer.append(message);
        }
        Throwable cause = this.getCause();
        if (cause != null) {
            stringBuffer.append(' ');
            stringBuffer.append(cause);
        }
        stringBuffer.append(']');
        return stringBuffer.toString();
    }
}
