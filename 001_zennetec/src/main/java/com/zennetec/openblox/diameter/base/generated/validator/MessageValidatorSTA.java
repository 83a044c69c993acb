/*
 * Registers the STA answer rules under code 275 with the answer flag; the rule set equals RAA's
 * plus optional 25, with 278 registered after 279 rather than before it.
 */
package com.zennetec.openblox.diameter.base.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.base.generated.event.MessageSTA;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.coding.DiameterMessage;

import java.nio.ByteBuffer;

public class MessageValidatorSTA extends DiameterCommand {

    public MessageValidatorSTA() {
        super(true);
ruleSingle(263, 1, 1);
ruleMandatory(268, 1, 1);
ruleMandatory(264, 1, 1);
ruleMandatory(296, 1, 1);
        
ruleOptional(1, 0, 1);
// 25, with Integer.MAX_VALUE as its third argument, also appears in STR and in no other validator.
ruleOptional(25, 0, Integer.MAX_VALUE);
ruleOptional(281, 0, 1);
ruleOptional(294, 0, 1);
ruleOptional(279, 0, Integer.MAX_VALUE);
ruleOptional(278, 0, 1);
ruleOptional(292, 0, Integer.MAX_VALUE);
ruleOptional(261, 0, 1);
ruleOptional(262, 0, 1);
ruleOptional(284, 0, Integer.MAX_VALUE);
}

    @Override
    protected DiameterMessage parseMessage(ByteBuffer byteBuffer,
            int offset,
            BufferPool pool, CapabilitiesExchange exchange) {
        // Answer parsing ignores the pool and exchange.
        return new MessageSTA( byteBuffer,  offset);
    }

    @Override
    public String getCommandName() {
            return "STA";
    }
}
