/*
 * Validation rules for the request side of command 271. The constructor gives each AVP code a
 * minimum and a maximum count, in three groups: one single entry, the mandatory codes and the
 * optional ones. parseMessage builds a MessageACR over the buffer at the given offset, and
 * getCommandName supplies the short name.
 */
package com.zennetec.openblox.diameter.rf.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.coding.DiameterMessage;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.rf.generated.event.MessageACR;

import java.nio.ByteBuffer;

/**
 * Request side of command 271; it registers 283 via ruleMandatory, while the answer registers 268 instead.
 */
public class MessageValidatorACR extends DiameterCommand {
    public MessageValidatorACR() {
        super(true);
        // Exactly one 263, registered through ruleSingle like every validator in this package.
        ruleSingle(263, 1, 1);
        ruleMandatory(264, 1, 1);
        ruleMandatory(296, 1, 1);
        ruleMandatory(283, 1, 1);
        ruleMandatory(480, 1, 1);
        ruleMandatory(485, 1, 1);
        ruleOptional(259, 0, 1);
        ruleOptional(1, 0, 1);
        ruleOptional(85, 0, 1);
        ruleOptional(278, 0, 1);
        ruleOptional(55, 0, 1);
        // 284 and 282 take Integer.MAX_VALUE as their upper bound, so they may repeat without
        // limit. The remaining optional codes here, 259, 1, 85, 278, 55, 461 and 873, allow one at
        // most.
        ruleOptional(284, 0, Integer.MAX_VALUE);
        ruleOptional(282, 0, Integer.MAX_VALUE);
        ruleOptional(461, 0, 1);
        ruleOptional(873, 0, 1);
    }

    /**
     * Unlike the answer side, this passes pool and codingStats on to the message.
     */
    @Override
    protected DiameterMessage parseMessage(ByteBuffer buffer, int offset, BufferPool pool, CapabilitiesExchange codingStats) {
        return new MessageACR(buffer, offset, pool, codingStats);
    }

    @Override
    public String getCommandName() {
        return "ACR";
    }
}
