package com.zennetec.openblox.core.transport;

/**
 * Listener for peer disconnect notifications.
 */
public interface DisconnectListener
{
}
