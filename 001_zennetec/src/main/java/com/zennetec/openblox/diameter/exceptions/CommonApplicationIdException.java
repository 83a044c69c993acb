/*
 * Route failure raised when a peer's common application ids lack the request's application id. The
 * parent receives a built sentence and supplies UNABLE_TO_DELIVER.
 */
package com.zennetec.openblox.diameter.exceptions;

import com.zennetec.openblox.diameter.coding.DiameterRequest;

public class CommonApplicationIdException extends PeerRouteFailureException {

    public CommonApplicationIdException(String peerId, DiameterRequest diameterRequest) {
        super("Common Application Ids of " + peerId + " don't have " + diameterRequest.getApplicationId());
    }
}
