/*
 * Registers the ACA answer rules with DiameterCommand, wraps the buffer at the given offset in a
 * MessageACA, and returns "ACA" as its name; the loader stores it under code 271 with the answer
 * flag.
 */
package com.zennetec.openblox.diameter.base.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.base.generated.event.MessageACA;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.coding.DiameterMessage;

import java.nio.ByteBuffer;

public class MessageValidatorACA extends DiameterCommand {

    public MessageValidatorACA() {
        super(true);
// ruleSingle is used only for 263, and that call comes first in every validator that has it.
ruleSingle(263, 1, 1);
// Where ACR has 283, this mandatory group has 268; 480 and 485 are shared by both.
ruleMandatory(268, 1, 1);
ruleMandatory(264, 1, 1);
ruleMandatory(296, 1, 1);
ruleMandatory(480, 1, 1);
ruleMandatory(485, 1, 1);
        
ruleOptional(259, 0, 1);
ruleOptional(260, 0, 1);
ruleOptional(1, 0, 1);
ruleOptional(287, 0, 1);
ruleOptional(44, 0, 1);
ruleOptional(50, 0, 1);
ruleOptional(294, 0, 1);
ruleOptional(85, 0, 1);
ruleOptional(483, 0, 1);
ruleOptional(278, 0, 1);
ruleOptional(55, 0, 1);
ruleOptional(284, 0, Integer.MAX_VALUE);
}

    @Override
    protected DiameterMessage parseMessage(ByteBuffer byteBuffer,
            int offset,
            BufferPool pool, CapabilitiesExchange exchange) {
        // Pool and exchange are ignored here, as in every answer validator; only the request
        // validators pass them on.
        return new MessageACA( byteBuffer,  offset);
    }

    @Override
    public String getCommandName() {
        return "ACA";
    }
}
