package com.zennetec.openblox.diameter.ro.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.coding.DiameterMessage;
import com.zennetec.openblox.diameter.coding.h;
import com.zennetec.openblox.diameter.coding.i;
import com.zennetec.openblox.diameter.ro.generated.event.MessageACA;

import java.nio.ByteBuffer;

/**
 * Answer side of command 271; the loader keys it with the request bit clear.
 */
public class MessageValidatorACA extends i {
    public MessageValidatorACA() {
        super(true);
        // Every message validator in this package registers 263 through a() before any other
        // entry.
        a(263, 1, 1);
        b(268, 1, 1);
        b(264, 1, 1);
        b(296, 1, 1);
        b(480, 1, 1);
        b(485, 1, 1);
        c(259, 0, 1);
        c(1, 0, 1);
        c(294, 0, 1);
        c(85, 0, 1);
        c(278, 0, 1);
        c(55, 0, 1);
        c(284, 0, Integer.MAX_VALUE);
    }

    /**
     * Only buffer and length reach MessageACA; pool and codingStats are ignored here.
     */
    @Override
    protected DiameterMessage a(ByteBuffer buffer, int length, BufferPool pool, h codingStats) {
        return new MessageACA(buffer, length);
    }

    @Override
    public String getCommandName() {
        return "ACA";
    }
}
