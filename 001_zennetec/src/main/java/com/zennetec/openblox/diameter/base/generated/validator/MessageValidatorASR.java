/*
 * Registers the ASR request rules under code 274 with the request flag; parsing passes the pool
 * and capabilities exchange through to MessageASR.
 */
package com.zennetec.openblox.diameter.base.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.base.generated.event.MessageASR;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.coding.DiameterMessage;

import java.nio.ByteBuffer;

public class MessageValidatorASR extends DiameterCommand {

    public MessageValidatorASR() {
        super(true);
ruleSingle(263, 1, 1);
ruleMandatory(264, 1, 1);
ruleMandatory(296, 1, 1);
ruleMandatory(283, 1, 1);
ruleMandatory(293, 1, 1);
// RAR repeats these six mandatory calls and adds 285, while STR shares 263, 264, 296, 283 and 258
// but makes 293 optional and requires 295.
ruleMandatory(258, 1, 1);
        
// The optional calls are the same four that RAR makes: 1, 278, 284 and 282.
ruleOptional(1, 0, 1);
ruleOptional(278, 0, 1);
ruleOptional(284, 0, Integer.MAX_VALUE);
ruleOptional(282, 0, Integer.MAX_VALUE);
}

    @Override
    protected DiameterMessage parseMessage(ByteBuffer byteBuffer,
            int offset,
            BufferPool pool, CapabilitiesExchange exchange) {
        return new MessageASR( byteBuffer,  offset,  pool,  exchange);
    }

    @Override
    public String getCommandName() {
            return "ASR";
    }
}
