/*
 * Sorts a numeric Diameter result code into one of five categories by its thousands range.
 */
package com.zennetec.openblox.diameter.enums;

public enum DiameterResultCodeType {
    Informational,
    Success,
    ProtocolError,
    TransientFailure,
    PermanentFailure;

    /**
     * The tests run in ascending order, so each only needs an upper bound: 3006 fails the checks
     * against 1000, 2000 and 3000 and lands on ProtocolError. Codes below 1000, and every code of
     * 5000 or more, map to PermanentFailure.
     */
    public static DiameterResultCodeType fromCode(final long code){
        if (code < 1000)
            return PermanentFailure; //out of range
        if (code < 2000)
            return Informational;
        if (code < 3000)
            return Success;
        if (code < 4000)
            return ProtocolError;
        if (code < 5000)
            return TransientFailure;
        return PermanentFailure;
    }
}
