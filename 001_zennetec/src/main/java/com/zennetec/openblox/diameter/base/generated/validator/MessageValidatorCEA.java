/*
 * Registers the CEA answer rules, stored under code 257 with the answer flag, and parses into
 * MessageCEA. Its rules are CER's plus mandatory 268 and optional 281 and 279, which are the three
 * codes that every answer validator except ACA adds over its request.
 */
package com.zennetec.openblox.diameter.base.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.base.generated.event.MessageCEA;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.coding.DiameterMessage;

import java.nio.ByteBuffer;

public class MessageValidatorCEA extends DiameterCommand {

    public MessageValidatorCEA() {
        // There is no ruleSingle call, unlike in ACA, ASA, RAA and STA, so 263 is not checked.
        super(true);
ruleMandatory(268, 1, 1);
ruleMandatory(264, 1, 1);
ruleMandatory(296, 1, 1);
// 257 is the only mandatory code here whose third argument is Integer.MAX_VALUE rather than 1, and
// CER makes the same call.
ruleMandatory(257, 1, Integer.MAX_VALUE);
ruleMandatory(266, 1, 1);
ruleMandatory(269, 1, 1);
        
ruleOptional(278, 0, 1);
ruleOptional(281, 0, 1);
ruleOptional(279, 0, Integer.MAX_VALUE);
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
        // Answers parse without the pool or exchange.
        return new MessageCEA( byteBuffer,  offset);
    }

    @Override
    public String getCommandName() {
            return "CEA";
    }
}
