/*
 * Defines the AVP rules for the RAA answer and wraps a received buffer in a MessageRAA.
 * RoMessageParserLoader stores it under key 516, which is command 258 with the request bit clear.
 * Its rule list is the same as the ASA validator's.
 */
package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.coding.DiameterMessage;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.ro.generated.event.MessageRAA;

import java.nio.ByteBuffer;

public class MessageValidatorRAA extends DiameterCommand {
    public MessageValidatorRAA() {
        super(true);
        ruleSingle(263, 1, 1);
        ruleMandatory(268, 1, 1);
        ruleMandatory(264, 1, 1);
        ruleMandatory(296, 1, 1);
        ruleOptional(1, 0, 1);
        ruleOptional(278, 0, 1);
        // 281 is registered only by the two answers RAA and ASA, and by no request validator.
        ruleOptional(281, 0, 1);
        ruleOptional(294, 0, 1);
        ruleOptional(279, 0, Integer.MAX_VALUE);
        ruleOptional(292, 0, Integer.MAX_VALUE);
        ruleOptional(261, 0, 1);
        ruleOptional(262, 0, 1);
        ruleOptional(284, 0, Integer.MAX_VALUE);
    }

    @Override
    protected DiameterMessage parseMessage(ByteBuffer buffer, int offset, BufferPool pool, CapabilitiesExchange codingStats) {
        // As with the other answers, only buffer and offset reach the message constructor.
        return new MessageRAA(buffer, offset);
    }

    @Override
    public String getCommandName() {
        return "RAA";
    }
}
