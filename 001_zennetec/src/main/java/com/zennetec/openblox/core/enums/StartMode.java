package com.zennetec.openblox.core.enums;

/**
 * This picks between starting on the first peer connection or waiting for all of them.
 */
public enum StartMode {
    /**
     * Start as soon as connection for *any* peer is up.
     */
    ANY_PEER,
    /**
     * Start when connections for *all* peers are up.
     */
    ALL_PEERS
}
