/*
 * Registers the CER request rules, paired with CEA under code 257, and parses into MessageCER with
 * the pool and capabilities exchange passed along.
 */
package com.zennetec.openblox.diameter.base.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.base.generated.event.MessageCER;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.coding.DiameterMessage;

import java.nio.ByteBuffer;

public class MessageValidatorCER extends DiameterCommand {

    public MessageValidatorCER() {
        super(true);
// Like CEA and the DP and DW validators, this one makes no ruleSingle call.
ruleMandatory(264, 1, 1);
ruleMandatory(296, 1, 1);
ruleMandatory(257, 1, Integer.MAX_VALUE);
ruleMandatory(266, 1, 1);
ruleMandatory(269, 1, 1);
        
// Optional codes 265, 258, 299, 259 and 260 take Integer.MAX_VALUE as their third argument, while
// 278 and 267 take 1.
ruleOptional(278, 0, 1);
ruleOptional(265, 0, Integer.MAX_VALUE);
ruleOptional(258, 0, Integer.MAX_VALUE);
ruleOptional(299, 0, Integer.MAX_VALUE);
ruleOptional(259, 0, Integer.MAX_VALUE);
ruleOptional(260, 0, Integer.MAX_VALUE);
ruleOptional(267, 0, 1);
}

    @Override
    protected DiameterMessage parseMessage(ByteBuffer byteBuffer,
            int offset,
            BufferPool pool, CapabilitiesExchange exchange) {
        return new MessageCER( byteBuffer,  offset,  pool,  exchange);
    }

    @Override
    public String getCommandName() {
            return "CER";
    }
}
