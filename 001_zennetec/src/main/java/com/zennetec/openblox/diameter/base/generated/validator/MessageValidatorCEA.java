package com.zennetec.openblox.diameter.base.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.base.generated.event.MessageCEA;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.coding.DiameterMessage;

import java.nio.ByteBuffer;

public class MessageValidatorCEA extends DiameterCommand {

    public MessageValidatorCEA() {
        // There is no addFixed call, unlike in ACA, ASA, RAA and STA, so 263 is not checked.
        super(true);
addRequired(268, 1, 1);
addRequired(264, 1, 1);
addRequired(296, 1, 1);
// 257 must appear at least once and has no upper bound.
addRequired(257, 1, Integer.MAX_VALUE);
addRequired(266, 1, 1);
addRequired(269, 1, 1);
        
addOptional(278, 0, 1);
addOptional(281, 0, 1);
addOptional(279, 0, Integer.MAX_VALUE);
addOptional(265, 0, Integer.MAX_VALUE);
addOptional(258, 0, Integer.MAX_VALUE);
addOptional(299, 0, Integer.MAX_VALUE);
addOptional(259, 0, Integer.MAX_VALUE);
addOptional(260, 0, Integer.MAX_VALUE);
addOptional(267, 0, 1);
}

    @Override
    protected DiameterMessage parseMessage(ByteBuffer byteBuffer,
            int len,
            BufferPool pool, CapabilitiesExchange exchange) {
        // The answer is built from the buffer and length alone.
        return new MessageCEA( byteBuffer,  len);
    }

    @Override
    public String getCommandName() {
            return "CEA";
    }
}
