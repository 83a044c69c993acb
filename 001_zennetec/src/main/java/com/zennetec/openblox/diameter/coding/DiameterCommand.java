package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.utils.pools.BufferPool;

import java.nio.ByteBuffer;

/**
 * Implementation of the RuleSet for a diameter command
 * Holds the information needed to parse commands
 */
public abstract class DiameterCommand extends MessageRules {


    /**
     * Implementations decode the message found at offset start of blob. The pool and capabilities
     * handler are passed through to the message they build.
     */
    protected abstract DiameterMessage parseMessage(ByteBuffer blob, int start,
                                                    BufferPool pool, CapabilitiesExchange capabilitiesExchange);

    public abstract String getCommandName();

    /**
     * Creates a new command
     *
     * @param permitUnlisted not used; unlisted AVPs are always permitted
     */
    protected DiameterCommand(boolean permitUnlisted) {
        super(permitUnlisted);
    }
}
