/*
 * Selection key that binds an SctpSelector, this channel and an SctpTransport attachment. Interest
 * operations are stored and can be changed, and readyOps reports them back unchanged, so a
 * selected key looks ready for everything it asked for. cancel only clears the valid flag;
 * SctpSelector drops invalid keys on its next select pass.
 */
package com.zennetec.openblox.core.transport.sctp;

import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;

public class SctpSelectionKey extends SelectionKey {
	
	private SctpSelector selector;
	private int interestOps;
	private SctpSelectableChannel channel;
	private boolean valid = true;
	
	/**
	 * The transport becomes the attachment, which SctpSelector.select reads back. channel is the
	 * channel returned by channel().
	 */
	SctpSelectionKey(SctpSelector selector, int interestOps, SctpTransport transport, SctpSelectableChannel channel) {
		this.selector = selector;
		this.interestOps = interestOps;
		this.channel = channel;
		attach(transport);
	}

	@Override
	public Selector selector() {
		return selector;
	}
	
	@Override
	public SelectableChannel channel() {
		return channel;
	}

	@Override
	public int interestOps() {
		return interestOps;
	}

	@Override
	public SelectionKey interestOps(final int ops) {
		interestOps = ops;
		return this;
	}

	@Override
	public int readyOps() {
		return interestOps;
	}

	@Override
	public void cancel() {
		valid = false;
	}
	
	@Override
	public boolean isValid() {
		return valid;
	}
}
