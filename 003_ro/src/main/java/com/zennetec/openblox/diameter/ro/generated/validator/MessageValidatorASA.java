/*
 * Defines the AVP rules for the answer of command 274 and turns a received buffer into a
 * MessageASA. Its rule list matches MessageValidatorRAA's entry for entry, in the same order.
 */
package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.coding.DiameterMessage;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.ro.generated.event.MessageASA;

import java.nio.ByteBuffer;

public class MessageValidatorASA extends DiameterCommand {
    public MessageValidatorASA() {
        super(true);
        ruleSingle(263, 1, 1);
        ruleMandatory(268, 1, 1);
        ruleMandatory(264, 1, 1);
        ruleMandatory(296, 1, 1);
        ruleOptional(1, 0, 1);
        ruleOptional(278, 0, 1);
        ruleOptional(281, 0, 1);
        ruleOptional(294, 0, 1);
        // 279, 292 and 284 take Integer.MAX_VALUE as their upper count, and every other entry
        // stops at 1.
        ruleOptional(279, 0, Integer.MAX_VALUE);
        ruleOptional(292, 0, Integer.MAX_VALUE);
        ruleOptional(261, 0, 1);
        ruleOptional(262, 0, 1);
        ruleOptional(284, 0, Integer.MAX_VALUE);
    }

    @Override
    protected DiameterMessage parseMessage(ByteBuffer buffer, int offset, BufferPool pool, CapabilitiesExchange codingStats) {
        // pool and codingStats go unused, since MessageASA is built from buffer and offset alone.
        return new MessageASA(buffer, offset);
    }

    @Override
    public String getCommandName() {
        return "ASA";
    }
}
