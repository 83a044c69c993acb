package com.zennetec.openblox.diameter.base.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.base.generated.event.MessageSTA;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.coding.DiameterMessage;

import java.nio.ByteBuffer;

public class MessageValidatorSTA extends DiameterCommand {

    public MessageValidatorSTA() {
        super(true);
// This is RAA's list plus 25, which has no upper bound. Here 278 is listed after 279.
addFixed(263, 1, 1);
addRequired(268, 1, 1);
addRequired(264, 1, 1);
addRequired(296, 1, 1);
        
addOptional(1, 0, 1);
addOptional(25, 0, Integer.MAX_VALUE);
addOptional(281, 0, 1);
addOptional(294, 0, 1);
addOptional(279, 0, Integer.MAX_VALUE);
addOptional(278, 0, 1);
addOptional(292, 0, Integer.MAX_VALUE);
addOptional(261, 0, 1);
addOptional(262, 0, 1);
addOptional(284, 0, Integer.MAX_VALUE);
}

    @Override
    protected DiameterMessage parseMessage(ByteBuffer byteBuffer,
            int len,
            BufferPool pool, CapabilitiesExchange exchange) {
        // The answer is built from the buffer and length alone.
        return new MessageSTA( byteBuffer,  len);
    }

    @Override
    public String getCommandName() {
            return "STA";
    }
}
