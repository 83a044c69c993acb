package com.zennetec.openblox.core.transport;

/**
 * An enumeration that represents the different peer states
 *
 * - OPEN     - peer is connected and open and ready for traffic
 * - BUSY     - peer is connected and busy and still up for traffic
 * - OUT_OF_SERVICE - peer is disconnected from remote peer
 * - CONNECTING - try to (re)connect the peer
 */
public enum PeerState {
    OPEN("Open"),
    BUSY("Busy"),
    OUT_OF_SERVICE("Out Of Service"),
    CONNECTING("Connecting..."),
    CLOSE("Close"),
    /**
     * Neither of the last two states counts as okay or closed in Peer, but realm selection still
     * keeps peers in them.
     */
    InternalOverload("Peer channel overloaded"),
    RateOverload("Out of Peer maximum sending rate allowed");

    private final String displayName;

    private PeerState(String displayName)
    {
        this.displayName = displayName;
    }

    public String getDisplayName()
    {
        return displayName;
    }
}
