/*
 * Defines a Diameter command that, when constructed, registers nine rules through the inherited
 * ruleOptional and ruleMandatory calls, each with a numeric code and two bounds. It gives its
 * class's simple name as the command name and refuses to parse messages.
 */
package com.zennetec.openblox.diameter.base;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.coding.DiameterMessage;

import java.nio.ByteBuffer;

public class BaseCommandRegistry extends DiameterCommand {

    /**
     * Computed once from the class's simple name, so the reported command name follows any rename
     * of the class.
     */
    private static final String NAME = BaseCommandRegistry.class.getSimpleName();

    public BaseCommandRegistry() {
        super(true);
        ruleOptional(263, 0, 1);
        ruleOptional(264, 1, 1);
        ruleOptional(296, 1, 1);
        ruleOptional(268, 1, 1);
        ruleMandatory(278, 0, 1);
        ruleOptional(281, 0, 1);
        ruleMandatory(294, 0, 1);
        ruleMandatory(279, 0, 1);
        // This is the only rule whose last argument is Integer.MAX_VALUE, the largest int; every
        // other rule here passes 1 in that position.
        ruleMandatory(284, 0, Integer.MAX_VALUE);
    }

    @Override
    public String getCommandName() {
        return NAME;
    }

    /**
     * Parsing is not supported for this command; always throws UnsupportedOperationException.
     */
    @Override
    protected DiameterMessage parseMessage(ByteBuffer byteBuffer, int start, BufferPool bufferPool, CapabilitiesExchange capabilitiesExchange) {
        throw new UnsupportedOperationException();
    }
}
