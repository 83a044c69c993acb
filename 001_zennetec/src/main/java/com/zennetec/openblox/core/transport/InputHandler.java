/*
 * Contract for consuming buffers read from a transport channel: init receives the configuration,
 * then handleInput takes each buffer with its channel and returns a boolean.
 */
package com.zennetec.openblox.core.transport;

import com.zennetec.openblox.core.transport.io.TransportChannel;
import com.zennetec.openblox.core.utils.buffer.ByteBufferWrapper;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.statistic.StatisticProducer;

/**
 * Handles buffers received on a transport channel.
 */
public interface InputHandler extends StatisticProducer {

	boolean handleInput(ByteBufferWrapper bb, TransportChannel channel);

	void init(Configuration config);
}
