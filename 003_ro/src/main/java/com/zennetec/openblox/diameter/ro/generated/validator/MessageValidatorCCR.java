/*
 * Defines the AVP rules for the CCR request and builds a MessageCCR over a received buffer,
 * forwarding the buffer pool and coding statistics. RoMessageParserLoader stores an instance under
 * key 545, which is command 272 with the request bit set, beside the CCA validator at 544.
 */
package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.coding.DiameterMessage;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.ro.generated.event.MessageCCR;

import java.nio.ByteBuffer;

/**
 * Request side of command 272. It has eight ruleMandatory-or-ruleSingle entries, the most in this package.
 */
public class MessageValidatorCCR extends DiameterCommand {
    public MessageValidatorCCR() {
        super(true);
        ruleSingle(263, 1, 1);
        ruleMandatory(264, 1, 1);
        ruleMandatory(296, 1, 1);
        ruleMandatory(283, 1, 1);
        ruleMandatory(258, 1, 1);
        // 461 is mandatory here but registered through ruleOptional in MessageValidatorACR.
        ruleMandatory(461, 1, 1);
        ruleMandatory(416, 1, 1);
        ruleMandatory(415, 1, 1);
        // 293 is optional here, whereas ASR and RAR register it through ruleMandatory.
        ruleOptional(293, 0, 1);
        ruleOptional(1, 0, 1);
        ruleOptional(278, 0, 1);
        ruleOptional(55, 0, 1);
        // 443, 456, 284 and 282 carry Integer.MAX_VALUE as their upper count, and all the others
        // stop at 1.
        ruleOptional(443, 0, Integer.MAX_VALUE);
        ruleOptional(295, 0, 1);
        ruleOptional(436, 0, 1);
        ruleOptional(2055, 0, 1);
        ruleOptional(455, 0, 1);
        ruleOptional(456, 0, Integer.MAX_VALUE);
        ruleOptional(411, 0, 1);
        ruleOptional(458, 0, 1);
        ruleOptional(284, 0, Integer.MAX_VALUE);
        ruleOptional(282, 0, Integer.MAX_VALUE);
        ruleOptional(873, 0, 1);
    }

    @Override
    protected DiameterMessage parseMessage(ByteBuffer buffer, int offset, BufferPool pool, CapabilitiesExchange codingStats) {
        return new MessageCCR(buffer, offset, pool, codingStats);
    }

    @Override
    public String getCommandName() {
        return "CCR";
    }
}
