/*
 * A request whose command code and application id are fixed at construction by the caller rather
 * than read from the message. Session-Id, Destination-Host and Destination-Realm are read on each
 * call from the buffer at the message offset through DiameterCodecUtils. getStandard returns null,
 * so callers must cope with a request that has no standard.
 */
package com.zennetec.openblox.diameter.coding;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.utils.logging.StringUtils;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.exceptions.MissingAvpException;

import java.nio.ByteBuffer;

/**
 * Request with a given command code and application id that reads its session and destination
 * values directly from the buffer.
 */
public class DestinationRequest extends DiameterRequest {

    /**
     * Returned as given by getCommandCode; nothing here checks it against the header in buffer.
     */
    private final int commandCode;
    private final long applicationId;

    public DestinationRequest(ByteBuffer buffer, int offset,
                              int commandCode, long applicationId, BufferPool pool,
                              CapabilitiesExchange capabilitiesExchange) {
        super(buffer, offset, pool, capabilitiesExchange);
        this.commandCode = commandCode;
        this.applicationId = applicationId;
    }

    @Override
    public String getSessionId() throws ValidationException {
        final String s = DiameterCodecUtils.readSessionId(buffer, offset);
        // A null result means no Session-Id was found and becomes a MissingAvpException, whereas
        // the destination getters pass on whatever the reader returns.
        if (s == null)
            throw new MissingAvpException(StringUtils.getString(LoggingEnum.MISSING_AVP, "SessionId", this));
        return s;
    }

    @Override
    public String getDestinationHost() throws ValidationException {
        return DiameterCodecUtils.getDestinationHost(buffer, offset);
    }

    @Override
    public String getDestinationRealm() throws ValidationException {
        return DiameterCodecUtils.getDestinationRealm(buffer, offset);
    }

    @Override
    public Standard getStandard() {
        return null;
    }

    @Override
    public int getCommandCode() {
        return commandCode;
    }

    @Override
    public long getApplicationId() {
        return applicationId;
    }
}
