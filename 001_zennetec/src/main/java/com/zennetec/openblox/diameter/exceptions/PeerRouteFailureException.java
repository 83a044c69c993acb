package com.zennetec.openblox.diameter.exceptions;

import com.zennetec.openblox.core.exceptions.PeerRouteException;
import com.zennetec.openblox.diameter.enums.ResultCode;

/**
 * 3002: No peer to route to found
 * <p/>
 * Code which indicates that a request could not be delivered to the next hop.
 */
public class PeerRouteFailureException extends PeerRouteException {

    /**
     * Protected, so only subclasses or this package create it; CommonApplicationIdException passes
     * a full message here.
     */
    protected PeerRouteFailureException(String peerId) {
        super(peerId);
    }

    @Override
    public long getResultCode() {
        return ResultCode.UNABLE_TO_DELIVER;
    }

}
