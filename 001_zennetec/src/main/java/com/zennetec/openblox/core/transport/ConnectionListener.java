package com.zennetec.openblox.core.transport;

import java.io.IOException;
import java.nio.channels.SelectableChannel;

/**
 * Listener interface that consumers of the connecter may use to enable
 * notifications about session (Peer) status.
 */
public interface ConnectionListener
{
	/**
	 * Notification about an IOException which occured during the buffer
	 * processing. This is only a notification, no action implied from it. 
	 */
	void onFailure(IOException exception);
	
	/**
	 * Notification about an IOException which occured during the buffer
	 * processing for the given peer. This is only a notification, no action
	 * implied from it. 
	 */
	void onFailure(IOException exception, Peer peer);
	
	/**
	 * Notification given before the peer connects over the given channel.
	 */
	void beforeConnecting(SelectableChannel channel, Peer peer);
}
