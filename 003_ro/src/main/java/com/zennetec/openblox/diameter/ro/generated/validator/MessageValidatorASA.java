package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.coding.DiameterMessage;
import com.zennetec.openblox.diameter.coding.h;
import com.zennetec.openblox.diameter.coding.i;
import com.zennetec.openblox.diameter.ro.generated.event.MessageASA;

import java.nio.ByteBuffer;

/**
 * Answer side of command 274. Its table matches MessageValidatorRAA entry for entry.
 */
public class MessageValidatorASA extends i {
    public MessageValidatorASA() {
        super(true);
        a(263, 1, 1);
        b(268, 1, 1);
        b(264, 1, 1);
        b(296, 1, 1);
        c(1, 0, 1);
        c(278, 0, 1);
        c(281, 0, 1);
        c(294, 0, 1);
        c(279, 0, Integer.MAX_VALUE);
        c(292, 0, Integer.MAX_VALUE);
        c(261, 0, 1);
        c(262, 0, 1);
        c(284, 0, Integer.MAX_VALUE);
    }

    /**
     * pool and codingStats are dropped, as in the other answer validators.
     */
    @Override
    protected DiameterMessage a(ByteBuffer buffer, int length, BufferPool pool, h codingStats) {
        return new MessageASA(buffer, length);
    }

    @Override
    public String getCommandName() {
        return "ASA";
    }
}
