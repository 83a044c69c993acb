/*
 * Defines the AVP rules for the CCA answer and builds a MessageCCA from a received buffer. The
 * constructor runs ruleSingle first, then six ruleMandatory calls, then fourteen ruleOptional
 * calls. RoMessageParserLoader stores an instance under key 544, which is command 272 with the
 * request bit clear.
 */
package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.coding.DiameterMessage;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.ro.generated.event.MessageCCA;

import java.nio.ByteBuffer;

/**
 * Answer side of command 272. It has the longest run of ruleMandatory entries among the answers: 268, 264,
 * 296, 258, 416 and 415.
 */
public class MessageValidatorCCA extends DiameterCommand {
    public MessageValidatorCCA() {
        super(true);
        ruleSingle(263, 1, 1);
        ruleMandatory(268, 1, 1);
        ruleMandatory(264, 1, 1);
        ruleMandatory(296, 1, 1);
        ruleMandatory(258, 1, 1);
        ruleMandatory(416, 1, 1);
        ruleMandatory(415, 1, 1);
        ruleOptional(418, 0, 1);
        // 456 has no practical upper count, and neither do 292, 284, 282 and 279 further down;
        // every other optional entry is capped at 1.
        ruleOptional(456, 0, Integer.MAX_VALUE);
        ruleOptional(423, 0, 1);
        // 2020 and 2021 appear in no other validator in this package.
        ruleOptional(2020, 0, 1);
        ruleOptional(2021, 0, 1);
        ruleOptional(427, 0, 1);
        ruleOptional(428, 0, 1);
        ruleOptional(292, 0, Integer.MAX_VALUE);
        ruleOptional(261, 0, 1);
        ruleOptional(262, 0, 1);
        ruleOptional(284, 0, Integer.MAX_VALUE);
        ruleOptional(282, 0, Integer.MAX_VALUE);
        ruleOptional(279, 0, Integer.MAX_VALUE);
        ruleOptional(873, 0, 1);
    }

    @Override
    protected DiameterMessage parseMessage(ByteBuffer buffer, int offset, BufferPool pool, CapabilitiesExchange codingStats) {
        // Built from buffer and offset only, so pool and codingStats are dropped here.
        return new MessageCCA(buffer, offset);
    }

    @Override
    public String getCommandName() {
        return "CCA";
    }
}
