package com.zennetec.openblox.core.transport;

/**
 * Listener for application specific keepalive handling.
 */
public interface KeepAliveListener
{
}
