package com.zennetec.openblox.diameter.base.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.base.generated.event.MessageCER;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.coding.DiameterMessage;

import java.nio.ByteBuffer;

public class MessageValidatorCER extends DiameterCommand {

    public MessageValidatorCER() {
        // This matches CEA without 268, 281 and 279.
        super(true);
addRequired(264, 1, 1);
addRequired(296, 1, 1);
addRequired(257, 1, Integer.MAX_VALUE);
addRequired(266, 1, 1);
addRequired(269, 1, 1);
        
addOptional(278, 0, 1);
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
        // The request form passes the pool and exchange to MessageCER.
        return new MessageCER( byteBuffer,  len,  pool,  exchange);
    }

    @Override
    public String getCommandName() {
            return "CER";
    }
}
