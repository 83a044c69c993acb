package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.coding.DiameterMessage;
import com.zennetec.openblox.diameter.coding.h;
import com.zennetec.openblox.diameter.coding.i;
import com.zennetec.openblox.diameter.ro.generated.event.MessageASR;

import java.nio.ByteBuffer;

/**
 * Request side of command 274. Along with RAR, it registers both 293 and 258 via b.
 */
public class MessageValidatorASR extends i {
    public MessageValidatorASR() {
        super(true);
        a(263, 1, 1);
        b(264, 1, 1);
        b(296, 1, 1);
        b(283, 1, 1);
        b(293, 1, 1);
        b(258, 1, 1);
        c(1, 0, 1);
        c(278, 0, 1);
        c(284, 0, Integer.MAX_VALUE);
        c(282, 0, Integer.MAX_VALUE);
    }

    /**
     * All four arguments are passed, as in the other request validators.
     */
    @Override
    protected DiameterMessage a(ByteBuffer buffer, int length, BufferPool pool, h codingStats) {
        return new MessageASR(buffer, length, pool, codingStats);
    }

    @Override
    public String getCommandName() {
        return "ASR";
    }
}
