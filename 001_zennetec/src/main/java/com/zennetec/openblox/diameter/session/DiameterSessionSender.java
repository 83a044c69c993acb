/*
 * Static entry point that sends a request through the session's sendRequest, so the failover, peer
 * and application-id checks in DiameterSession apply.
 */
package com.zennetec.openblox.diameter.session;

import com.zennetec.openblox.core.exceptions.PeerRouteException;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.diameter.coding.DiameterRequest;

public class DiameterSessionSender {

    public static void send(DiameterSession session, DiameterRequest request) throws PeerRouteException, ValidationException {
        session.sendRequest(request);
    }
}
