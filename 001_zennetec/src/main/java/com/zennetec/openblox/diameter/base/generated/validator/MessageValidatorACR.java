/*
 * Registers the ACR request rules and builds MessageACR from the buffer, offset, buffer pool and
 * capabilities exchange; the loader stores it under code 271 with the request flag.
 */
package com.zennetec.openblox.diameter.base.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.base.generated.event.MessageACR;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.coding.DiameterMessage;

import java.nio.ByteBuffer;

public class MessageValidatorACR extends DiameterCommand {

    public MessageValidatorACR() {
        super(true);
ruleSingle(263, 1, 1);
ruleMandatory(264, 1, 1);
ruleMandatory(296, 1, 1);
// 283 takes the place that 268 fills in ACA, and every request validator that calls
// ruleSingle(263) also requires 283.
ruleMandatory(283, 1, 1);
ruleMandatory(480, 1, 1);
ruleMandatory(485, 1, 1);
        
ruleOptional(259, 0, 1);
ruleOptional(260, 0, 1);
ruleOptional(1, 0, 1);
ruleOptional(287, 0, 1);
ruleOptional(44, 0, 1);
ruleOptional(50, 0, 1);
ruleOptional(85, 0, 1);
ruleOptional(483, 0, 1);
ruleOptional(278, 0, 1);
ruleOptional(55, 0, 1);
ruleOptional(284, 0, Integer.MAX_VALUE);
// ACA registers no rule for 282 and instead has 294 as optional.
ruleOptional(282, 0, Integer.MAX_VALUE);
}

    @Override
    protected DiameterMessage parseMessage(ByteBuffer byteBuffer,
            int offset,
            BufferPool pool, CapabilitiesExchange exchange) {
        return new MessageACR( byteBuffer,  offset,  pool,  exchange);
    }

    @Override
    public String getCommandName() {
        return "ACR";
    }
}
