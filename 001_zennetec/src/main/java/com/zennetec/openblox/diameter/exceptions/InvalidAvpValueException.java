/*
 * Reports an AVP value that breaks its rules, using INVALID_AVP_VALUE as a permanent failure. The
 * number-taking constructors build their own message and record the AVP code; the other
 * constructors leave the failed code -1.
 */
package com.zennetec.openblox.diameter.exceptions;

import com.zennetec.openblox.diameter.enums.DiameterResultCodeType;
import com.zennetec.openblox.diameter.enums.ResultCode;

/**
 * 5004: Invalid Avp Value
 * <p/>
 * Code indicating that an AVP got a value that doesn't comply with rules.
 */
public class InvalidAvpValueException extends BaseDiameterException {

    public InvalidAvpValueException(String s) {
        super(s);
    }

    /**
     * Example: code 10 and value 42 give the message "Invalid value 42 for avp code 10" and failed
     * code 10. The int overload below produces the same text.
     */
    public InvalidAvpValueException(int code, long value) {
        this("Invalid value " + value + " for avp code " + code, code);
    }

    public InvalidAvpValueException(int code, int value) {
        this("Invalid value " + value + " for avp code " + code, code);
    }

    public InvalidAvpValueException(String message, int failedCode) {
        super(message, failedCode);
    }

    public InvalidAvpValueException(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public long getResultCode() {
        return ResultCode.INVALID_AVP_VALUE;
    }

    @Override
    public DiameterResultCodeType getResultCodeType() {
        return DiameterResultCodeType.PermanentFailure;
    }

}
