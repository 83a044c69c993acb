package com.zennetec.openblox.diameter.exceptions;

import com.zennetec.openblox.diameter.coding.DiameterAvp;
import com.zennetec.openblox.diameter.enums.DiameterResultCodeType;

public class UnsupportedCommandException extends BaseDiameterException {

    /**
     * The AVP's code becomes failedCode; the message-only constructor leaves it at -1.
     */
    public UnsupportedCommandException(DiameterAvp avp) {
        super(avp);
    }

    public UnsupportedCommandException(String message) {
        super(message);
    }

    @Override
    public long getResultCode() {
        return 3009;
    }

    @Override
    public DiameterResultCodeType getResultCodeType() {
        return DiameterResultCodeType.ProtocolError;
    }
}
