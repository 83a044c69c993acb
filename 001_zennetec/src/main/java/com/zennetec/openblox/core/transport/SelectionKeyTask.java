/*
 * Runs ConnectionsThread.handleRead for one selection key on a worker thread, and exposes a
 * running flag for the caller to set before queuing.
 */
package com.zennetec.openblox.core.transport;

import com.zennetec.openblox.core.utils.threads.NamedTask;

import java.nio.channels.SelectionKey;

public class SelectionKeyTask extends NamedTask
{

	private static final String TAG = SelectionKeyTask.class.getSimpleName();
	private final ConnectionsThread connectionsThread;
	private final SelectionKey key;

	private boolean running = false;

	SelectionKeyTask(final ConnectionsThread connectionsThread, final SelectionKey key)
	{
		super(TAG);
		this.connectionsThread = connectionsThread;
		this.key = key;
	}

	boolean getRunning()
	{
		return running;
	}

	void setRunning(final boolean running)
	{
		this.running = running;
	}

	@Override
	protected void execute()
	{
		try
		{
			connectionsThread.handleRead(key);
		}
		finally
		{
			// Cleared in finally, so the flag resets even when handleRead throws.
			setRunning(false);
		}
	}

}
