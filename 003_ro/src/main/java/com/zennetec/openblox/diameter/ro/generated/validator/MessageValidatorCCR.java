package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.coding.DiameterMessage;
import com.zennetec.openblox.diameter.coding.h;
import com.zennetec.openblox.diameter.coding.i;
import com.zennetec.openblox.diameter.ro.generated.event.MessageCCR;

import java.nio.ByteBuffer;

/**
 * Request side of command 272. It has eight b-or-a entries, the most in this package.
 */
public class MessageValidatorCCR extends i {
    public MessageValidatorCCR() {
        super(true);
        a(263, 1, 1);
        b(264, 1, 1);
        b(296, 1, 1);
        b(283, 1, 1);
        b(258, 1, 1);
        b(461, 1, 1);
        b(416, 1, 1);
        b(415, 1, 1);
        c(293, 0, 1);
        c(1, 0, 1);
        c(278, 0, 1);
        c(55, 0, 1);
        c(443, 0, Integer.MAX_VALUE);
        c(295, 0, 1);
        c(436, 0, 1);
        c(2055, 0, 1);
        c(455, 0, 1);
        c(456, 0, Integer.MAX_VALUE);
        c(411, 0, 1);
        c(458, 0, 1);
        c(284, 0, Integer.MAX_VALUE);
        c(282, 0, Integer.MAX_VALUE);
        c(873, 0, 1);
    }

    /**
     * pool and codingStats are handed on to MessageCCR.
     */
    @Override
    protected DiameterMessage a(ByteBuffer buffer, int length, BufferPool pool, h codingStats) {
        return new MessageCCR(buffer, length, pool, codingStats);
    }

    @Override
    public String getCommandName() {
        return "CCR";
    }
}
