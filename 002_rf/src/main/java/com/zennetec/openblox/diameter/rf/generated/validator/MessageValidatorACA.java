/*
 * Defines the rule set for the ACA command, which RfMessageParserLoader registers under
 * messageKey(271, false), that is 542, and turns a parsed buffer into a MessageACA.
 */
package com.zennetec.openblox.diameter.rf.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.coding.DiameterMessage;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.rf.generated.event.MessageACA;

import java.nio.ByteBuffer;

public class MessageValidatorACA extends DiameterCommand {
    public MessageValidatorACA() {
        super(true);
        // Every message validator in this package registers 263 through ruleSingle() before any other
        // entry.
        ruleSingle(263, 1, 1);
        ruleMandatory(268, 1, 1);
        ruleMandatory(264, 1, 1);
        ruleMandatory(296, 1, 1);
        ruleMandatory(480, 1, 1);
        ruleMandatory(485, 1, 1);
        ruleOptional(259, 0, 1);
        ruleOptional(1, 0, 1);
        ruleOptional(294, 0, 1);
        ruleOptional(85, 0, 1);
        ruleOptional(278, 0, 1);
        ruleOptional(55, 0, 1);
        // 284 is the only entry here whose last argument is Integer.MAX_VALUE rather than 1.
        ruleOptional(284, 0, Integer.MAX_VALUE);
    }

    @Override
    protected DiameterMessage parseMessage(ByteBuffer buffer, int offset, BufferPool pool, CapabilitiesExchange codingStats) {
        // The pool and codingStats arguments go unused; the message is built straight over the
        // buffer from offset.
        return new MessageACA(buffer, offset);
    }

    @Override
    public String getCommandName() {
        return "ACA";
    }
}
