/*
 * Registers the DWA answer rules under code 280 with the answer flag; its rules are DPA's plus
 * optional 278, and it passes false to DiameterCommand.
 */
package com.zennetec.openblox.diameter.base.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.base.generated.event.MessageDWA;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.coding.DiameterMessage;

import java.nio.ByteBuffer;

public class MessageValidatorDWA extends DiameterCommand {

    public MessageValidatorDWA() {
        super(false);
// 268, which only answers require, comes first, before the 264 and 296 that it shares with DWR.
ruleMandatory(268, 1, 1);
ruleMandatory(264, 1, 1);
ruleMandatory(296, 1, 1);
        
ruleOptional(281, 0, 1);
ruleOptional(279, 0, Integer.MAX_VALUE);
ruleOptional(278, 0, 1);
}

    @Override
    protected DiameterMessage parseMessage(ByteBuffer byteBuffer,
            int offset,
            BufferPool pool, CapabilitiesExchange exchange) {
        // Built from the buffer and offset, with the pool and exchange ignored.
        return new MessageDWA( byteBuffer,  offset);
    }

    @Override
    public String getCommandName() {
            return "DWA";
    }
}
