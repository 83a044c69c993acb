package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.coding.DiameterMessage;
import com.zennetec.openblox.diameter.coding.h;
import com.zennetec.openblox.diameter.coding.i;
import com.zennetec.openblox.diameter.ro.generated.event.MessageRAR;

import java.nio.ByteBuffer;

/**
 * Request side of command 258. It is the only validator with b(285).
 */
public class MessageValidatorRAR extends i {
    public MessageValidatorRAR() {
        super(true);
        a(263, 1, 1);
        b(264, 1, 1);
        b(296, 1, 1);
        b(283, 1, 1);
        b(293, 1, 1);
        b(258, 1, 1);
        b(285, 1, 1);
        c(1, 0, 1);
        c(278, 0, 1);
        c(284, 0, Integer.MAX_VALUE);
        c(282, 0, Integer.MAX_VALUE);
    }

    /**
     * All four arguments are forwarded to MessageRAR.
     */
    @Override
    protected DiameterMessage a(ByteBuffer buffer, int length, BufferPool pool, h codingStats) {
        return new MessageRAR(buffer, length, pool, codingStats);
    }

    @Override
    public String getCommandName() {
        return "RAR";
    }
}
