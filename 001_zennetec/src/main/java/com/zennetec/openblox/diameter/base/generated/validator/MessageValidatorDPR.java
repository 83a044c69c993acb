/*
 * Registers the DPR request rules under code 282 with the request flag, with only three mandatory
 * codes and no optional ones, and passes false to DiameterCommand.
 */
package com.zennetec.openblox.diameter.base.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.base.generated.event.MessageDPR;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.coding.DiameterMessage;

import java.nio.ByteBuffer;

public class MessageValidatorDPR extends DiameterCommand {

    public MessageValidatorDPR() {
        super(false);
ruleMandatory(264, 1, 1);
ruleMandatory(296, 1, 1);
// 273 appears in no other validator in this set.
ruleMandatory(273, 1, 1);
        
    }

    @Override
    protected DiameterMessage parseMessage(ByteBuffer byteBuffer,
            int offset,
            BufferPool pool, CapabilitiesExchange exchange) {
        // Unlike answers, requests hand the buffer pool and capabilities exchange to the message
        // constructor.
        return new MessageDPR( byteBuffer,  offset,  pool,  exchange);
    }

    @Override
    public String getCommandName() {
            return "DPR";
    }
}
