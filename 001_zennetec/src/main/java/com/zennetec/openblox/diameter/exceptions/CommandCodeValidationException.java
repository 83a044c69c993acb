/*
 * Reports an unsupported command as a protocol error with COMMAND_UNSUPPORTED, recording the
 * command code as the failed code. It extends ValidationException directly, so its accessors match
 * AbstractDiameterException's by name only, and a catch of that type will not catch it.
 */
package com.zennetec.openblox.diameter.exceptions;

import com.zennetec.openblox.core.coding.Avp;
import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.enums.DiameterResultCodeType;
import com.zennetec.openblox.diameter.enums.ResultCode;

public class CommandCodeValidationException extends ValidationException {

    private final int commandCode;

    public CommandCodeValidationException(int commandCode) {
        this.commandCode = commandCode;
    }

    public CommandCodeValidationException(Message message) {
        this.commandCode = message.getCommandCode();
    }

    public long getResultCode() {
        return ResultCode.COMMAND_UNSUPPORTED;
    }

    public DiameterResultCodeType getResultCodeType() {
        return DiameterResultCodeType.ProtocolError;
    }

    /**
     * Always null, as this exception holds no AVP.
     */
    public Avp getFailedAvp() {
        return null;
    }

    public int getFailedCode() {
        return commandCode;
    }
}
