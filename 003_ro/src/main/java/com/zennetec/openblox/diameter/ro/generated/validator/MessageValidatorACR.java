package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.coding.DiameterMessage;
import com.zennetec.openblox.diameter.coding.h;
import com.zennetec.openblox.diameter.coding.i;
import com.zennetec.openblox.diameter.ro.generated.event.MessageACR;

import java.nio.ByteBuffer;

/**
 * Request side of command 271; it registers 283 via b, while the answer registers 268 instead.
 */
public class MessageValidatorACR extends i {
    public MessageValidatorACR() {
        super(true);
        a(263, 1, 1);
        b(264, 1, 1);
        b(296, 1, 1);
        b(283, 1, 1);
        b(480, 1, 1);
        b(485, 1, 1);
        c(259, 0, 1);
        c(1, 0, 1);
        c(85, 0, 1);
        c(278, 0, 1);
        c(55, 0, 1);
        c(284, 0, Integer.MAX_VALUE);
        c(282, 0, Integer.MAX_VALUE);
        c(461, 0, 1);
        c(873, 0, 1);
    }

    /**
     * Unlike the answer side, this passes pool and codingStats on to the message.
     */
    @Override
    protected DiameterMessage a(ByteBuffer buffer, int length, BufferPool pool, h codingStats) {
        return new MessageACR(buffer, length, pool, codingStats);
    }

    @Override
    public String getCommandName() {
        return "ACR";
    }
}
