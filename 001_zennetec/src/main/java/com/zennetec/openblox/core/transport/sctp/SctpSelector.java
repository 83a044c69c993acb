/*
 * Polling Selector for SCTP transports. select walks the registered keys under the set's lock and
 * collects ready keys into the selected set. It returns that set's size once it is non-empty, and
 * sleeps selectSleepTime milliseconds between empty passes. Keys come in through addKey, which
 * SctpSelectableChannel.register calls. The sleep time is read from the configuration at
 * construction and, if the configuration is mutable, a listener updates it later. Timed and
 * non-blocking selects are not supported.
 */
package com.zennetec.openblox.core.transport.sctp;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.io.IOException;
import java.net.SocketException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.spi.SelectorProvider;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This selector polls the socket of each registered key for available
 * data, sleeping between rounds, until data is found or wakeup() is called.
 * 
 */

public class SctpSelector extends Selector {

	static final Logger logger = Logger.getLogger(SctpSelector.class.getName());
	// Registered keys
	private Set<SelectionKey> registeredKeys = Collections.synchronizedSet(new HashSet<SelectionKey>());
	// The selection key set returned by selected keys method
	private Set<SelectionKey> selectedKeySet = Collections.synchronizedSet(new HashSet<SelectionKey>());
	// Return from select once this has been set to true by wakeup()
	private volatile boolean finished = false;
	/**
	 * close only clears this flag; it does not stop a running select or release any keys.
	 */
	private boolean open = true;
	// Sleep time between select requests, from the configuration.
	volatile int selectSleepTime;

	public SctpSelector(Configuration config) {
		init(config);
	}

	@Override
	public int select() {
		// Reset on entry, so a wakeup() made before select starts is lost. A wakeup during a pass
		// takes effect once that pass and its sleep end.
		finished = false;
		while (!finished) {
			// Iterating a synchronizedSet needs its lock held. While a pass runs, addKey blocks
			// until the pass ends instead of changing the set mid-iteration.
			synchronized (registeredKeys) {
				for (Iterator<SelectionKey> iterator = registeredKeys.iterator(); iterator.hasNext();) {
					SelectionKey selectionKey = iterator.next();
					// Cancelled keys are removed here, so a cancel takes effect on the next pass.
					if (!selectionKey.isValid()) {
						iterator.remove();
						continue;
					}

					SctpTransport transport = (SctpTransport) selectionKey.attachment();
					SctpSocket2 sock = null;
					boolean packetAvailable;
					try {
						packetAvailable = sock.hasData();
					} catch (SocketException e) {
                        LoggingUtils.log(logger, Level.WARNING, LoggingEnum.SCTP_SOCKET_FAILED_TO_CHECK_CHUNK_AVAILABLE, sock, e);                        
						// A key whose check throws is dropped from the registered set and is not
						// checked again unless it is registered anew.
						iterator.remove();
						continue;
					}
					if (packetAvailable) {
						selectedKeySet.add(selectionKey);
					}
				}
			}

			// Check number of selected keys to see if we've finished
			int selectedCount = selectedKeySet.size();
			// selectedKeySet is never cleared here, so keys the caller has not removed from an
			// earlier select make this return at once with their count. A sleep time of zero or
			// less means the loop repeats without pausing.
			if (selectedCount > 0) {
				return selectedCount;
			} else if (selectSleepTime > 0) {
				try {
					Thread.sleep(selectSleepTime);
				} catch (InterruptedException e) {
                    LoggingUtils.log(logger, Level.WARNING, LoggingEnum.SCTP_INTERRUPT, e);                    
					// Interruption ends the select with 0 instead of resuming the loop.
					return 0;
				}
			}
		}
		// Reached only when wakeup() ends the loop with nothing selected.
		return 0;
	}

	@Override
	public Set<SelectionKey> selectedKeys() {
		// Returns the live set, not a copy; the caller removes keys once they are handled.
		return selectedKeySet;
	}

	@Override
	public Selector wakeup() {
		finished = true;
		return this;
	}

	@Override
	public void close() throws IOException {
		open = false;
	}

	@Override
	public boolean isOpen() {
		return open;
	}

	@Override
	public Set<SelectionKey> keys() {
		return registeredKeys;
	}

	@Override
	public SelectorProvider provider() {
		throw new UnsupportedOperationException();
	}		

	@Override
	public int select(long timeout) throws IOException {
		throw new UnsupportedOperationException("use select() instead");
	}

	@Override
	public int selectNow() throws IOException {
		throw new UnsupportedOperationException("non-blocking selection operation is not supported. use blocking select()");
	}

	/**
	 * Called by SctpSelectableChannel.register.
	 */
	void addKey(SctpSelectionKey key) {
		registeredKeys.add(key);
	}

	
 	private void init(Configuration config) {
		// Sleep time between select requests.
		selectSleepTime = config.getIntValue(Parameter.SctpSelectSleepTime);
		LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.SCTP_SELECTOR_INIT, selectSleepTime, null);		
		
		if (MutableConfiguration.class.isInstance(config)) {
			MutableConfiguration conf = (MutableConfiguration) config;
			// The listener is tied to this one parameter, so other configuration changes never
			// reach it.
			conf.addConfigurationChangedListener(Parameter.SctpSelectSleepTime, new SctpSelectorConfigListener());
		}
	}
 	
	class SctpSelectorConfigListener implements ConfigurationChangedListener {
		@Override
		public boolean elementChanged(String oldValue, String newValue) {
			// A non-numeric value makes parseInt throw NumberFormatException and leaves the old
			// sleep time. Because the field is volatile, a thread looping in select sees the new
			// value on its next sleep.
			selectSleepTime = Integer.parseInt(newValue);
			return true;
		}
	}
}
