/*
 * Registers the DWR request rules under code 280 with the request flag: two mandatory codes, one
 * optional code, and false passed to DiameterCommand.
 */
package com.zennetec.openblox.diameter.base.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.base.generated.event.MessageDWR;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.coding.DiameterMessage;

import java.nio.ByteBuffer;

public class MessageValidatorDWR extends DiameterCommand {

    public MessageValidatorDWR() {
        super(false);
// Every one of the fourteen validators registered by BaseMessageParserLoader requires 264 and 296.
ruleMandatory(264, 1, 1);
ruleMandatory(296, 1, 1);
        
ruleOptional(278, 0, 1);
}

    @Override
    protected DiameterMessage parseMessage(ByteBuffer byteBuffer,
            int offset,
            BufferPool pool, CapabilitiesExchange exchange) {
        // MessageDWR receives the pool and exchange along with the buffer.
        return new MessageDWR( byteBuffer,  offset,  pool,  exchange);
    }

    @Override
    public String getCommandName() {
            return "DWR";
    }
}
