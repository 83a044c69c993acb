package com.zennetec.openblox.core.transport;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationException;

/**
 * Implementation framework for routing table implementations.
 * 
 */
abstract public class RoutingTable 
{
	public abstract void init(Configuration configuration) throws ConfigurationException;

	public abstract int size();
	
	/**
	 * Resolves the route entry for the given message.
	 * 
	 * @param message
	 * @return Realm
	 */
    protected abstract Realm resolveRealm(Message message)
            throws ValidationException;

	/**
	 * Factory for subclasses. Each call builds a new Realm bound to the given peer table and
	 * selector.
	 */
	protected static Realm newRealm(PeerTable peerTable, PeerSelector selector)
	{
		return new Realm(peerTable, selector);
	}
}
