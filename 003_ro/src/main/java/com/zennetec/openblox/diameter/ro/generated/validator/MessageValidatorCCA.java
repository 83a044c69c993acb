package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.coding.DiameterMessage;
import com.zennetec.openblox.diameter.coding.h;
import com.zennetec.openblox.diameter.coding.i;
import com.zennetec.openblox.diameter.ro.generated.event.MessageCCA;

import java.nio.ByteBuffer;

/**
 * Answer side of command 272. It has the longest run of b entries among the answers: 268, 264,
 * 296, 258, 416 and 415.
 */
public class MessageValidatorCCA extends i {
    public MessageValidatorCCA() {
        super(true);
        a(263, 1, 1);
        b(268, 1, 1);
        b(264, 1, 1);
        b(296, 1, 1);
        b(258, 1, 1);
        b(416, 1, 1);
        b(415, 1, 1);
        c(418, 0, 1);
        c(456, 0, Integer.MAX_VALUE);
        c(423, 0, 1);
        c(2020, 0, 1);
        c(2021, 0, 1);
        c(427, 0, 1);
        c(428, 0, 1);
        c(292, 0, Integer.MAX_VALUE);
        c(261, 0, 1);
        c(262, 0, 1);
        c(284, 0, Integer.MAX_VALUE);
        c(282, 0, Integer.MAX_VALUE);
        c(279, 0, Integer.MAX_VALUE);
        c(873, 0, 1);
    }

    /**
     * Only buffer and length reach MessageCCA.
     */
    @Override
    protected DiameterMessage a(ByteBuffer buffer, int length, BufferPool pool, h codingStats) {
        return new MessageCCA(buffer, length);
    }

    @Override
    public String getCommandName() {
        return "CCA";
    }
}
