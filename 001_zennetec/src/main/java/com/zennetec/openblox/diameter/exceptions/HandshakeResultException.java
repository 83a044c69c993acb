/*
 * Handshake failure that can carry a numeric result code. Only the long constructor sets that
 * code, so getResultCode returns 0 after the other three constructors.
 */
package com.zennetec.openblox.diameter.exceptions;

import com.zennetec.openblox.core.exceptions.HandshakeException;

public class HandshakeResultException extends HandshakeException {

    private long resultCode;

    public HandshakeResultException(Throwable e) {
        super(e);
    }

    public HandshakeResultException(String reason, Throwable e) {
        super(reason, e);
    }

    public HandshakeResultException(long resultCode) {
        this.resultCode = resultCode;
    }

    public HandshakeResultException(String reason) {
        super(reason);
    }

    public long getResultCode() {
        return resultCode;
    }
}
