package com.zennetec.openblox.core.transport;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.session.SessionFactory;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.statistic.StatisticProducer;

/**
 * A transport layer handler
 * 
 * This interface represents a handler that decodes messages and
 * directs them to the session handlers
 * 
 */
public interface Transport2 extends StatisticProducer
{
	/**
	 * Give configuration to Transport
	 * 
	 * @param configuration
	 */
	void init(Configuration configuration);

	/**
	 * Set session factory for the transport
	 * 
	 * @param factory
	 */
	void setSessionFactory(SessionFactory factory);

	/**
	 * Set redirect listener for the transport
	 * 
	 * @param listener
	 */
	void setRedirectListener(RedirectListener listener);

	/**
	 * Decodes a messages and directs them to the session handlers
	 * 
	 * @param message
	 *            - the buffer and frame info
	 * @param channel
	 *            - where it came from
	 * @return - true if buffer was successfully decoded
	 * @throws ValidationException
	 */
	boolean decode(Message message, ChannelPeer channel) throws ValidationException;
}
