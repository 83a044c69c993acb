/*
 * Validation rules for the request side of command 274. Each AVP code is given its allowed count
 * range, and parseMessage builds a MessageASR with the buffer, offset, pool and coding state.
 */
package com.zennetec.openblox.diameter.rf.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.coding.DiameterMessage;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.rf.generated.event.MessageASR;

import java.nio.ByteBuffer;

/**
 * Request side of command 274. It registers both 293 and 258 via ruleMandatory.
 */
public class MessageValidatorASR extends DiameterCommand {
    public MessageValidatorASR() {
        super(true);
        ruleSingle(263, 1, 1);
        ruleMandatory(264, 1, 1);
        ruleMandatory(296, 1, 1);
        // 283 is mandatory, as in the ACR rules, while the answer side requires 268 instead.
        ruleMandatory(283, 1, 1);
        ruleMandatory(293, 1, 1);
        ruleMandatory(258, 1, 1);
        ruleOptional(1, 0, 1);
        ruleOptional(278, 0, 1);
        // 284 and 282 are unbounded; of the optional codes, 1 and 278 allow one at most.
        ruleOptional(284, 0, Integer.MAX_VALUE);
        ruleOptional(282, 0, Integer.MAX_VALUE);
    }

    /**
     * All four arguments are passed, as in the other request validators.
     */
    @Override
    protected DiameterMessage parseMessage(ByteBuffer buffer, int offset, BufferPool pool, CapabilitiesExchange codingStats) {
        return new MessageASR(buffer, offset, pool, codingStats);
    }

    @Override
    public String getCommandName() {
        return "ASR";
    }
}
