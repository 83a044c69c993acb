/*
 * Minimal SelectableChannel whose only working operations are registering with an SctpSelector and
 * looking up the key that results; every other operation throws UnsupportedOperationException.
 * register casts the selector to SctpSelector and the attachment to SctpTransport. It then builds
 * an SctpSelectionKey that ties them to this channel and adds that key to the selector's key set.
 * Only one key is remembered at a time.
 */
package com.zennetec.openblox.core.transport.sctp;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.io.IOException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.spi.SelectorProvider;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SctpSelectableChannel extends SelectableChannel {
	
	private static final Logger logger = Logger.getLogger(SctpSelectableChannel.class.getName());

	/**
	 * Last key made by register. Registering again logs a warning and replaces it here, but the
	 * old key stays in its selector's set.
	 */
	private SctpSelectionKey key;

	@Override
	public boolean isRegistered() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object blockingLock() {
		throw new UnsupportedOperationException();
	}

	@Override
	public SelectableChannel configureBlocking(boolean block) throws IOException {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isBlocking() {
		throw new UnsupportedOperationException();
	}

	@Override
	public SelectionKey keyFor(Selector sel) {
		// Compares selectors by identity, so a lookup on any selector other than the one that made
		// the key gives null.
		if (key != null && key.selector() == sel) {
			return key;
		} else {
			return null;
		}
	}

	@Override
	public SelectorProvider provider() {
		throw new UnsupportedOperationException();
	}

	@Override
	public SelectionKey register(Selector sel, int ops, Object att) throws ClosedChannelException {
		if (key != null) {
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.SCTP_ALREADY_HAD_KEY, key, null);
		}
		// A Selector of another class fails with ClassCastException, as does an attachment that is
		// not an SctpTransport; a null attachment passes the cast.
		SctpSelector selector = (SctpSelector)sel;
		key = new SctpSelectionKey(selector, ops, (SctpTransport)att, this);
		selector.addKey(key);
		return key;
	}

	@Override
	public int validOps() {
		throw new UnsupportedOperationException();
	}

	@Override
	protected void implCloseChannel() throws IOException {
		throw new UnsupportedOperationException();		
	}
}
