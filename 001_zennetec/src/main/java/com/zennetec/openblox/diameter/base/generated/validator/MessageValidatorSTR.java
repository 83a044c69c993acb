package com.zennetec.openblox.diameter.base.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.base.generated.event.MessageSTR;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.coding.DiameterMessage;

import java.nio.ByteBuffer;

public class MessageValidatorSTR extends DiameterCommand {

    public MessageValidatorSTR() {
        super(true);
// 295 is required only here, and 293 is optional here but required in ASR and RAR.
addFixed(263, 1, 1);
addRequired(264, 1, 1);
addRequired(296, 1, 1);
addRequired(283, 1, 1);
addRequired(258, 1, 1);
addRequired(295, 1, 1);
        
addOptional(1, 0, 1);
addOptional(293, 0, 1);
addOptional(25, 0, Integer.MAX_VALUE);
addOptional(278, 0, 1);
addOptional(284, 0, Integer.MAX_VALUE);
addOptional(282, 0, Integer.MAX_VALUE);
}

    @Override
    protected DiameterMessage parseMessage(ByteBuffer byteBuffer,
            int len,
            BufferPool pool, CapabilitiesExchange exchange) {
        // The request form passes the pool and exchange to MessageSTR.
        return new MessageSTR( byteBuffer,  len,  pool,  exchange);
    }

    @Override
    public String getCommandName() {
            return "STR";
    }
}
