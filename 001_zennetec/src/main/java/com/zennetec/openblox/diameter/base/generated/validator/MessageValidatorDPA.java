/*
 * Registers the DPA answer rules under code 282 with the answer flag; like DPR, DWA and DWR, it
 * passes false to DiameterCommand, while the other ten validators pass true.
 */
package com.zennetec.openblox.diameter.base.generated.validator;

import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.base.generated.event.MessageDPA;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterCommand;
import com.zennetec.openblox.diameter.coding.DiameterMessage;

import java.nio.ByteBuffer;

public class MessageValidatorDPA extends DiameterCommand {

    public MessageValidatorDPA() {
        super(false);
// Three mandatory codes, each with arguments 1 and 1.
ruleMandatory(268, 1, 1);
ruleMandatory(264, 1, 1);
ruleMandatory(296, 1, 1);
        
// DWA makes these same calls and adds optional 278.
ruleOptional(281, 0, 1);
ruleOptional(279, 0, Integer.MAX_VALUE);
}

    @Override
    protected DiameterMessage parseMessage(ByteBuffer byteBuffer,
            int offset,
            BufferPool pool, CapabilitiesExchange exchange) {
        // Pool and exchange go unused.
        return new MessageDPA( byteBuffer,  offset);
    }

    @Override
    public String getCommandName() {
            return "DPA";
    }
}
