package com.zennetec.openblox.core.transport;

/**
 * Listener for application level handshake notifications.
 */
public interface HandshakeListener
{
}
