/*
 * Base state machine for a transport peer, built on ThreadedStateMachine. The thread manager comes
 * from the peer when it is a DiameterPeer, and otherwise is null. Every dispatched event can be
 * counted for the PeerProcessedEvents statistic. Each event also becomes a StateEventTask named
 * after the peer's host. Factory methods log each created event at FINEST, and forceState changes
 * the state without dispatching anything.
 */
package com.zennetec.openblox.core.transport;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.fsm.State;
import com.zennetec.openblox.core.fsm.StateEvent;
import com.zennetec.openblox.core.fsm.ThreadedStateMachine;
import com.zennetec.openblox.core.fsm.TimedStateEvent;
import com.zennetec.openblox.core.utils.buffer.ByteBufferWrapper;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.statistic.StatisticEnum;
import com.zennetec.openblox.core.utils.statistic.StatisticRecord;
import com.zennetec.openblox.core.utils.threads.NamedTask;
import com.zennetec.openblox.core.utils.threads.ThreadManager;
import com.zennetec.openblox.diameter.transport.DiameterPeer;
import com.zennetec.openblox.diameter.transport.DiameterPeerEvent;

import java.nio.channels.ClosedByInterruptException;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class PeerStateMachine extends ThreadedStateMachine
{
	private static final Logger logger = Logger.getLogger(PeerStateMachine.class.getName());

	protected final Peer peer;
	private final PeerEventCounter eventCounter;

	protected abstract void start();

	protected abstract void stop();

	protected abstract boolean isStopped();

	protected PeerStateMachine(State state, Peer peer)
	{
		// getThreadManager is static because it runs inside the super() call, before this.peer is
		// assigned.
		super(getThreadManager(peer), state);
		this.peer = peer;
		this.eventCounter = new PeerEventCounter(peer);
	}

	public void appendTo(StringBuilder builder)
	{
		builder.append("\n\t\t").append(toString());
	}

	protected Set<StatisticRecord> getStatisticRecords()
	{
		return eventCounter.getStatisticRecords();
	}

	/**
	 * Wraps peer.attemptOpen without blocking mode. A ClosedByInterruptException is rethrown after
	 * a 1 ms pause whose interruption is ignored. Any other Throwable is logged and reported as
	 * false.
	 */
	protected boolean openWithTimeout(long timeout) throws ClosedByInterruptException
	{
		try
		{
			return peer.attemptOpen(false, timeout);
		}
		catch (ClosedByInterruptException e)
		{
			try
			{
				Thread.sleep(1L);
			}
			catch (InterruptedException e1)
			{
			}
			throw e;
		}
		catch (Throwable e)
		{
			LoggingUtils.log(logger, Level.WARNING,
					LoggingEnum.FAILED_TO_CONNECT, peer, e);

			return false;
		}
	}

	@Override
	protected boolean dispatch(StateEvent event)
	{
		// The event is counted whether or not the superclass dispatch accepted it.
		boolean ret = super.dispatch(event);
		eventCounter.countEvent();
		return ret;
	}
	
	/**
	 * Both lock overrides only delegate to the superclass.
	 */
	@Override
	protected void lockState(Enum lock)
	{
		super.lockState(lock);
	}
	
	@Override
	protected void unlockState(Enum lock)
	{
		super.unlockState(lock);
	}
	
	protected StateEvent createEvent(final Enum<?> type, final Object payload)
	{
		LoggingUtils.log(logger, Level.FINEST, LoggingEnum.CREATING, type,
				payload, this);
		return new StateEvent(type, payload);
	}
	
	protected StateEvent createFlaggedEvent(final Enum<?> type, final Object payload, final boolean transportLayer)
	{
		LoggingUtils.log(logger, Level.FINEST, LoggingEnum.CREATING, type, payload, this);
		return new StateEvent(type, payload, transportLayer);
	}
	
	protected StateEvent createTimedEvent(final Enum<?> type, final Object payload,
			final long timeout, final TimeUnit unit)
	{
		LoggingUtils.log(logger, Level.FINEST, LoggingEnum.CREATING, type,
				payload, this);
		return new TimedStateEvent(type, payload, timeout, unit);
	}

	
	/**
	 * Sets the state directly, with no event and no transition handling. Forcing the current state
	 * logs nothing.
	 */
	protected void forceState(final State state)
	{
		if (this.state != state)
		{
			LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.PEER_FORCE_STATE_CHANGE, peer, this.state, state);
			this.state = state;
		}
	}

	/*
	 * Wraps the buffer and offset into a message event; the peer reads the message to type it
	 */
	protected StateEvent createMessageEvent(final ByteBufferWrapper buffer,
			int offset, final boolean isBuffered)
	{
		// The peer must be a ChannelPeer, or this cast throws.
		return ((ChannelPeer) peer).createMessageEvent(buffer, offset, isBuffered);
	}

	@Override
	protected NamedTask createTask(final StateEvent event)
	{
		String peerName = peer.getHost();
		return new StateEventTask(peerName, this, event);
	}

	private static ThreadManager getThreadManager(Peer peer)
	{
		if (DiameterPeer.class.isInstance(peer))
		{
			return ((DiameterPeer) peer).getThreadManager();
		}

		return null;
	}

	/**
	 * Attempt to gracefully disconnect a peer
	 */
	public void disconnect()
	{
		// Sends a PeerDisc event with Level.FINE as its payload, flagged as not transport-layer.
		dispatch(new StateEvent(DiameterPeerEvent.PeerDisc, Level.FINE, false));
	}
	
	/**
	 * Uses an AtomicLong so concurrent dispatches can increment the count without a lock.
	 */
	private static class PeerEventCounter
	{

		private Peer peer;
		private AtomicLong processedEvents;

		public PeerEventCounter(Peer peer)
		{
			this.peer = peer;
			processedEvents = new AtomicLong(0);
		}

		Set<StatisticRecord> getStatisticRecords()
		{
			Set<StatisticRecord> records = new LinkedHashSet<StatisticRecord>();

			// Each call returns a new set holding a snapshot of the current count.
			records.add(new StatisticRecord(StatisticEnum.PeerProcessedEvents,
					processedEvents.get(), peer));

			return records;
		}

		public long getProcessedEvents()
		{
			return processedEvents.get();
		}

		public void countEvent()
		{
			// Counting happens only while the static Stack.statisticCounting flag is set, so
			// events dispatched while it is off are never counted.
			if (true == Stack.statisticCounting)
			{
				processedEvents.incrementAndGet();
			}
		}
	}
}
