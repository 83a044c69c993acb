/*
 * Feeds bytes read from a transport channel into a peer's state machine. receive checks that the
 * channel belongs to this peer and attaches it if needed. It then lets the output handler decode
 * the buffer and turns each message offset into a StateEvent. While the peer is Open, RcvMessage
 * events go to the stack's thread manager as DirectMessageTask jobs. All other events go through
 * dispatch, which sends transport-layer events to the state machine and everything else to the
 * subclass's dispatchEvent.
 */
package com.zennetec.openblox.core.transport;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.fsm.StateEvent;
import com.zennetec.openblox.core.utils.buffer.ByteBufferWrapper;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.threads.NamedTask;
import com.zennetec.openblox.core.transport.io.TransportChannel;
import com.zennetec.openblox.diameter.transport.DiameterPeer;
import com.zennetec.openblox.diameter.transport.DiameterPeerEvent;
import com.zennetec.openblox.diameter.transport.DiameterPeerState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractTransportPeer extends ChannelPeer {

	/**
	 * Carries one received-message event to a pool thread. setup must run before the task is
	 * queued, because execute dereferences all three fields.
	 */
	static class DirectMessageTask extends NamedTask {
		private com.zennetec.openblox.diameter.transport.PeerStateMachine stateMachine;
		private StateEvent event;
		private AbstractTransportPeer peer;

		protected DirectMessageTask(String name) {
			super(name);
		}

		void setup(AbstractTransportPeer peer, StateEvent event,
				com.zennetec.openblox.diameter.transport.PeerStateMachine stateMachine) {
			this.peer = peer;
			this.event = event;
			this.stateMachine = stateMachine;
		}

		@Override
		protected void execute() {
			// The state machine is told about the event first and then the peer handles it
			// directly, without going through stateMachine.dispatch and its queue.
			stateMachine.notifyStateChange(event);
			peer.dispatchEvent(event);
		}
	}

	private static final Logger logger = Logger
			.getLogger(AbstractTransportPeer.class.getName());

	public AbstractTransportPeer(TransportStack peerStack, MetaData metaData) {
		super(peerStack, metaData);
	}

	protected abstract void dispatchEvent(StateEvent event);

	protected abstract void doConnect(StateEvent event);

	/**
	 * Only events flagged as transport-layer events reach the state machine. Others run
	 * synchronously on the caller's thread and always report true.
	 */
	protected boolean dispatch(final StateEvent event) {
		if (event.isTransportLayerEvent()) {
			return stateMachine.dispatch(event);
		} else {
			dispatchEvent(event);
			return true;
		}
	}

	protected void start() {
		stateMachine.start();
	}

	protected StateEvent createTimedEvent(final Enum<?> type,
			final Object payload, final long timeout, final TimeUnit unit) {
		return stateMachine.createTimedEvent(type, payload, timeout, unit);
	}

	@Override
	public void connect() {
		// A null event is passed, so doConnect implementations must accept null.
		doConnect(null);
	}

	@Override
	public void receive(ByteBufferWrapper buffer, TransportChannel transport,
			boolean isBuffered) {
		// A buffer from a channel that is bound to a different peer is logged and dropped.
		if (transport.getConnection() != this) {
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.MISMATCH,
					transport, this, null);
			return;
		}

		final boolean okToReceive;
		// A closed channel or the channel already in use is accepted without attaching. Any other
		// open channel must be adopted by attachChannel, and a false result discards the buffer.
		if (!transport.isOpen() || isCurrentChannel(transport)) {
			okToReceive = true;
		} else {
			okToReceive = attachChannel(transport, isBuffered);
		}

		if (!okToReceive) {
			return;
		}

		try {
			// A true result means the output handler consumed the buffer, so no events are built
			// from it.
			if (outputHandler.decode(buffer)) {
				return;
			}
		} catch (IOException e) {
			LoggingUtils.log(logger, Level.WARNING,
					LoggingEnum.FAILED_TO_DECODE, this, buffer, e);
			// A decode failure drops the peer's current channel, which is not necessarily the
			// transport this buffer came from.
			disconnectChannel(getChannel());
			return;
		}

		inputHandler.handleInput(buffer, transport);
		LoggingUtils.log(logger, Level.FINEST,
				LoggingEnum.PEER_MESSAGE_RECEIVED, buffer, this);

		int offsets[] = buffer.getOffsets();
		// When isOkay() is false the offsets are sorted ascending, so events are created in
		// increasing offset order.
		if (!isOkay()) {
			Arrays.sort(offsets);
		}

		// All events are built before any is dispatched. Offsets for which createMessageEvent
		// returns null are skipped.
		List<StateEvent> allEvents = new ArrayList<StateEvent>();
		for (int offset : offsets) {
			StateEvent event = createMessageEvent(buffer, offset,
					isBuffered);
			if (event != null) {
				allEvents.add(event);
			}
		}

		for (StateEvent event : allEvents) {
			// The state is read again for each event, so a state change caused by an earlier event
			// in this batch affects how later ones are routed.
			if (stateMachine.getState() == DiameterPeerState.Open) {

				if ((DiameterPeerEvent) event.getType() == DiameterPeerEvent.RcvMessage) {

					DirectMessageTask task = new DirectMessageTask(
							"Direct Message");
					task.setup(
							this,
							event,
							(com.zennetec.openblox.diameter.transport.PeerStateMachine) stateMachine);
					try {
						TransportHelper.getThreadManager((TransportStack) stack)
								.handleEvent(task);
					} catch (RejectedExecutionException e) {
						if (DiameterPeer.class.isInstance(this)) {
							((DiameterPeer) this).sendTooBusyAnswer(event);
						} else {
							LoggingUtils.warning(logger, "Failed to handle "
									+ task);
						}
					}
				} else {
					dispatch(event);
				}
			} else {
				dispatch(event);
			}
		}
	}
}
