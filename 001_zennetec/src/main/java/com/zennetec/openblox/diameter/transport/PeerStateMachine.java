/*
 * Runs a Diameter peer through its lifecycle by mapping each state and event pair to a fixed
 * sequence of abstract actions, then a call to switchState. Subclasses implement the actions. Each
 * state's processEvent casts the machine, switches on the DiameterPeerEvent type, runs its actions
 * in order and returns false for any event it has no case for. A typical outbound path is Closed,
 * Start, WaitConnAck, RcvConnAck, WaitCEA, RcvCEA, ProcessCEA, Success, Open. The Process states
 * handle only Success or Failure, so until one of those arrives no other event is handled there.
 * Each state also has a stateWouldChange predicate that names event types leading it to switch.
 */
package com.zennetec.openblox.diameter.transport;

import com.zennetec.openblox.core.fsm.State;
import com.zennetec.openblox.core.fsm.StateEvent;
import com.zennetec.openblox.core.fsm.StateMachine;
import com.zennetec.openblox.core.transport.Peer;

/**
 * Diameter peer state machine. Each state is a shared stateless instance that
 * dispatches incoming events to the actions of the machine passed in.
 */
public abstract class PeerStateMachine extends
		com.zennetec.openblox.core.transport.PeerStateMachine {

	/**
	 * One instance per state is held in static fields, so every machine in the process points at
	 * the same objects. The states below refer to them through the machine reference, for example
	 * psm.closedState. Adding a state means adding a field here and a case that switches to it.
	 */
	protected static State closedState = new ClosedState();
	protected static State closingState = new ClosingState();
	protected static State downState = new DownState();
	protected static State openState = new OpenState();
	protected static State openPendingState = new OpenPendingState();
	protected static State processCEAState = new ProcessCEAState();
	protected static State processCEAOpenState = new ProcessCEAOpenState();
	protected static State processCERState = new ProcessCERState();
	protected static State processCEROpenState = new ProcessCEROpenState();
	protected static State processCERWaitReturnsState = new ProcessCERWaitReturnsState();
	protected static State waitCEAState = new WaitCEAState();
	protected static State waitConnAckState = new WaitConnAckState();
	protected static State waitReturnsState = new WaitReturnsState();

	/**
	 * The state passed in is where event dispatch begins. The peer is handed unchanged to the base
	 * machine.
	 */
	protected PeerStateMachine(State state, Peer peer) {
		super(state, peer);
	}

	/**
	 * The abstract methods from here on are the actions the states call. Each receives the
	 * triggering event as is, and the state classes decide only which actions run and in what
	 * order.
	 */
	protected abstract void disconnect(StateEvent event);

	protected abstract void openTransport(StateEvent event);

	protected abstract void elect(StateEvent event);

	protected abstract void sendDPA(StateEvent event);

	protected abstract void sendDPR(StateEvent event);

	protected abstract void sendDWA(StateEvent event);

	protected abstract void sendDWR(StateEvent event);

	protected abstract void reportError(StateEvent event);

	protected abstract void startWatchdog(StateEvent event);

	protected abstract void stopWatchdog(StateEvent event);

	/**
	 * This is public, unlike the other actions. The states call it right before switchState on
	 * most transitions, and in Open also on RcvMessage and RcvDWR, where the state does not
	 * change.
	 */
	public abstract void notifyStateChange(StateEvent event);

	protected abstract void processMessage(StateEvent event);

	protected abstract void processCEA(StateEvent event);

	protected abstract void processConnAck(StateEvent event);

	protected abstract void processCER(StateEvent event);

	protected abstract void processDPA(StateEvent event);

	protected abstract void processDPR(StateEvent event);

	protected abstract void processDWA(StateEvent event);

	protected abstract void processDWR(StateEvent event);

	protected abstract void disconnectInitiator(StateEvent event);

	protected abstract void sendCEA(StateEvent event);

	protected abstract void disconnectResponder(StateEvent event);

	@Override
	protected void switchState(State s, Enum eventType) {
		super.switchState(s, eventType);
	}

	// Specialized State Classes

	static class WaitReturnsState extends State {

		public Enum getType() {
			return DiameterPeerState.WaitReturns;
		}

		/**
		 * Entered from ProcessCERWaitReturns on Success, after elect has run. The election outcome
		 * or a disconnect decides which connection remains.
		 */
		public boolean processEvent(final StateMachine stateMachine,
				StateEvent event) {
			// Assumes the machine is this class. Any other StateMachine makes this cast throw
			// ClassCastException, and the same holds in every state below.
			PeerStateMachine psm = (PeerStateMachine) stateMachine;

			// The event type must be a non-null DiameterPeerEvent. Another enum fails the cast,
			// and a null type makes the switch throw NullPointerException.
			DiameterPeerEvent eventType = (DiameterPeerEvent) event.getType();
			switch (eventType) {
			// The responder side is dropped and the machine goes back to WaitCEA, so the CER
			// exchange can start again on the remaining connection.
			case RPeerDisc:
				psm.disconnectResponder(event);
				psm.switchState(psm.waitCEAState, event.getType());
				break;
			// Watchdog requests are answered without leaving the state. This is the one handled
			// event here that returns true with no transition.
			case RcvDWR:
				psm.processDWR(event);
				psm.sendDWA(event);
				break;
			// Winning the election and an initiator disconnect share one path: the initiator
			// connection is dropped, our CEA is sent and the peer goes straight to Open.
			case WinElection:
			case IPeerDisc:
				psm.disconnectInitiator(event);
				psm.sendCEA(event);
				psm.notifyStateChange(event);
				psm.switchState(psm.openState, event.getType());
				break;
			// The received CEA takes over. The responder connection is dropped first, then
			// processCEA runs, and ProcessCEA waits for a Success or Failure event.
			case RcvCEA:
				psm.disconnectResponder(event);
				psm.processCEA(event);
				psm.switchState(psm.processCEAState, event.getType());
				break;
			// A timeout here only reports and closes. No disconnect action runs, unlike the
			// timeout in WaitCEA.
			case Timeout:
				psm.reportError(event);
				psm.switchState(psm.closedState, event.getType());
				break;
			// Unhandled events, such as Start or RcvMessage, leave the state as it is and tell the
			// caller through false.
			default:
				return false;
			}
			return true;
		}

		@Override
		protected boolean stateWouldChange(Enum eventType) {
			if (eventType == DiameterPeerEvent.WinElection) {
				return true;
			}
			if (eventType == DiameterPeerEvent.IPeerDisc) {
				return true;
			}
			if (eventType == DiameterPeerEvent.RcvCEA) {
				return true;
			}
			if (eventType == DiameterPeerEvent.RPeerDisc) {
				return true;
			}
			if (eventType == DiameterPeerEvent.Timeout) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Entered from Closed on Start or Timeout, after openTransport has been called. It waits for
	 * the outcome of the connection attempt.
	 */
	static class WaitConnAckState extends State {

		public Enum getType() {
			return DiameterPeerState.WaitConnAck;
		}

		public boolean processEvent(final StateMachine stateMachine,
				StateEvent event) {
			PeerStateMachine psm = (PeerStateMachine) stateMachine;

			DiameterPeerEvent eventType = (DiameterPeerEvent) event.getType();
			switch (eventType) {
			// A successful connection moves on to the capabilities exchange in WaitCEA. Listeners
			// are notified before the switch.
			case RcvConnAck:
				psm.processConnAck(event);
				psm.notifyStateChange(event);
				psm.switchState(psm.waitCEAState, event.getType());
				break;
			// A refused connection and a timeout both end in Closed. Only the refusal notifies,
			// and from Closed a later Timeout tries openTransport again.
			case RcvConnNack:
				psm.reportError(event);
				psm.notifyStateChange(event);
				psm.switchState(psm.closedState, event.getType());
				break;
			case Timeout:
				psm.reportError(event);
				psm.switchState(psm.closedState, event.getType());
				break;
			default:
				return false;
			}
			return true;
		}

		@Override
		protected boolean stateWouldChange(Enum eventType) {
			if (eventType == DiameterPeerEvent.RcvConnAck) {
				return true;
			}
			if (eventType == DiameterPeerEvent.RcvConnNack) {
				return true;
			}
			if (eventType == DiameterPeerEvent.Timeout) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Reached after the transport connects, while waiting for the peer's CEA. Watchdog traffic is
	 * answered here, and any disconnect, error or DPR ends in Closed.
	 */
	static class WaitCEAState extends State {

		public Enum getType() {
			return DiameterPeerState.WaitCEA;
		}

		public boolean processEvent(final StateMachine stateMachine,
				StateEvent event) {
			PeerStateMachine psm = (PeerStateMachine) stateMachine;

			DiameterPeerEvent eventType = (DiameterPeerEvent) event.getType();
			switch (eventType) {
			case PeerDisc:
				psm.disconnect(event);
				psm.switchState(psm.closedState, event.getType());
				break;
			case RcvCEA:
				psm.processCEA(event);
				psm.switchState(psm.processCEAState, event.getType());
				break;
			// The peer's DPA is processed before the local disconnect. Reversing the two would
			// disconnect before the answer is handled.
			case RcvDPA:
				psm.processDPA(event);
				psm.disconnect(event);
				psm.switchState(psm.closedState, event.getType());
				break;
			// The order is processDPR, then sendDPA, then disconnect, so the answer goes out while
			// the transport is still open. Open, OpenPending and Down use the same order.
			case RcvDPR:
				psm.processDPR(event);
				psm.sendDPA(event);
				psm.disconnect(event);
				psm.switchState(psm.closedState, event.getType());
				break;
			// RcvCER and ConnCER both call processCER but then diverge. RcvCER goes to
			// ProcessCER and opens on Success. ConnCER goes to ProcessCERWaitReturns, which sends
			// our CER and waits in WaitReturns.
			case RcvCER:
				psm.processCER(event);
				psm.switchState(psm.processCERState, event.getType());
				break;
			// Watchdog messages are handled without leaving WaitCEA, so they do not disturb the
			// pending exchange.
			case RcvDWA:
				psm.processDWA(event);
				break;
			case RcvDWR:
				psm.processDWR(event);
				psm.sendDWA(event);
				break;
			case Failure:
				psm.disconnect(event);
				psm.switchState(psm.closedState, event.getType());
				break;
			case ConnCER:
				psm.processCER(event);
				psm.switchState(psm.processCERWaitReturnsState, event
						.getType());
				break;
			// Unlike PeerDisc and Failure, a timeout also reports an error and notifies listeners
			// before closing.
			case Timeout:
				psm.reportError(event);
				psm.disconnect(event);
				psm.notifyStateChange(event);
				psm.switchState(psm.closedState, event.getType());
				break;
			// An application message before the CEA is reported as an error and dropped. The state
			// is kept.
			case RcvMessage:
				psm.reportError(event);
				break;
			default:
				return false;
			}
			return true;
		}

		@Override
		protected boolean stateWouldChange(Enum eventType) {
			if (eventType == DiameterPeerEvent.ConnCER) {
				return true;
			}
			if (eventType == DiameterPeerEvent.RcvCER) {
				return true;
			}
			if (eventType == DiameterPeerEvent.RcvCEA) {
				return true;
			}
			if (eventType == DiameterPeerEvent.RcvDPR) {
				return true;
			}
			if (eventType == DiameterPeerEvent.RcvDPA) {
				return true;
			}
			if (eventType == DiameterPeerEvent.Timeout) {
				return true;
			}
			if (eventType == DiameterPeerEvent.PeerDisc) {
				return true;
			}
			return false;
		}
	}

	/**
	 * A transient state after ConnCER in WaitCEA. Only Success or Failure is handled, and any
	 * other event returns false until one arrives.
	 */
	static class ProcessCERWaitReturnsState extends State {

		public Enum getType() {
			return DiameterPeerState.ProcessCERWaitReturns;
		}

		public boolean processEvent(final StateMachine stateMachine,
				StateEvent event) {
			PeerStateMachine psm = (PeerStateMachine) stateMachine;

			DiameterPeerEvent eventType = (DiameterPeerEvent) event.getType();
			switch (eventType) {
			case Failure:
				// On Failure, sendCEA runs before disconnect, as in ProcessCER and
				// ProcessCEROpen. The CEA processing states skip it.
				psm.sendCEA(event);
				psm.disconnect(event);
				psm.switchState(psm.closedState, event.getType());
				break;
			case Success:
				// The election runs here, before WaitReturns, where its result arrives as
				// WinElection or IPeerDisc.
				psm.elect(event);
				psm.switchState(psm.waitReturnsState, event.getType());
				break;
			default:
				return false;
			}
			return true;
		}

		@Override
		protected boolean stateWouldChange(Enum eventType) {
			if (eventType == DiameterPeerEvent.Success) {
				return true;
			}
			if (eventType == DiameterPeerEvent.Failure) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Entered on RcvCER from Open, OpenPending or Down. The actions match ProcessCER; only getType
	 * differs, so callers reading the state type can tell the two apart.
	 */
	static class ProcessCEROpenState extends State {

		public Enum getType() {
			return DiameterPeerState.ProcessCEROpen;
		}

		public boolean processEvent(final StateMachine stateMachine,
				StateEvent event) {
			PeerStateMachine psm = (PeerStateMachine) stateMachine;

			DiameterPeerEvent eventType = (DiameterPeerEvent) event.getType();
			switch (eventType) {
			case Failure:
				psm.sendCEA(event);
				psm.disconnect(event);
				psm.switchState(psm.closedState, event.getType());
				break;
			// On Success the CEA is sent before notifying and switching to Open, so the peer gets
			// its answer before the state is announced.
			case Success:
				psm.sendCEA(event);
				psm.notifyStateChange(event);
				psm.switchState(psm.openState, event.getType());
				break;
			default:
				return false;
			}
			return true;
		}

		@Override
		protected boolean stateWouldChange(Enum eventType) {
			if (eventType == DiameterPeerEvent.Success) {
				return true;
			}
			if (eventType == DiameterPeerEvent.Failure) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Entered on RcvCER from WaitCEA, and on ConnCER from Closed, Open, OpenPending or Down. A CEA
	 * is sent on both outcomes.
	 */
	static class ProcessCERState extends State {

		public Enum getType() {
			return DiameterPeerState.ProcessCER;
		}

		public boolean processEvent(final StateMachine stateMachine,
				StateEvent event) {
			PeerStateMachine psm = (PeerStateMachine) stateMachine;

			DiameterPeerEvent eventType = (DiameterPeerEvent) event.getType();
			switch (eventType) {
			case Failure:
				psm.sendCEA(event);
				psm.disconnect(event);
				psm.switchState(psm.closedState, event.getType());
				break;
			case Success:
				psm.sendCEA(event);
				psm.notifyStateChange(event);
				psm.switchState(psm.openState, event.getType());
				break;
			default:
				return false;
			}
			return true;
		}

		@Override
		protected boolean stateWouldChange(Enum eventType) {
			if (eventType == DiameterPeerEvent.Success) {
				return true;
			}
			if (eventType == DiameterPeerEvent.Failure) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Entered on RcvCEA from Open or OpenPending. Unlike the CER states, neither branch sends a
	 * CEA, because a CEA is already the answer.
	 */
	static class ProcessCEAOpenState extends State {

		public Enum getType() {
			return DiameterPeerState.ProcessCEAOpen;
		}

		public boolean processEvent(final StateMachine stateMachine,
				StateEvent event) {
			PeerStateMachine psm = (PeerStateMachine) stateMachine;

			DiameterPeerEvent eventType = (DiameterPeerEvent) event.getType();
			switch (eventType) {
			case Failure:
				psm.disconnect(event);
				psm.switchState(psm.closedState, event.getType());
				break;
			case Success:
				psm.notifyStateChange(event);
				psm.switchState(psm.openState, event.getType());
				break;
			default:
				return false;
			}
			return true;
		}

		@Override
		protected boolean stateWouldChange(Enum eventType) {
			if (eventType == DiameterPeerEvent.Success) {
				return true;
			}
			if (eventType == DiameterPeerEvent.Failure) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Entered on RcvCEA from WaitCEA or WaitReturns. Success opens the peer and Failure
	 * disconnects.
	 */
	static class ProcessCEAState extends State {

		public Enum getType() {
			return DiameterPeerState.ProcessCEA;
		}

		public boolean processEvent(final StateMachine stateMachine,
				StateEvent event) {
			PeerStateMachine psm = (PeerStateMachine) stateMachine;

			DiameterPeerEvent eventType = (DiameterPeerEvent) event.getType();
			switch (eventType) {
			case Failure:
				psm.disconnect(event);
				psm.switchState(psm.closedState, event.getType());
				break;
			case Success:
				psm.notifyStateChange(event);
				psm.switchState(psm.openState, event.getType());
				break;
			default:
				return false;
			}
			return true;
		}

		@Override
		protected boolean stateWouldChange(Enum eventType) {
			if (eventType == DiameterPeerEvent.Success) {
				return true;
			}
			if (eventType == DiameterPeerEvent.Failure) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Entered from Open on Timeout, after a DWR has been sent. Almost any received traffic returns
	 * the peer to Open, and a second timeout drops it to Down.
	 */
	static class OpenPendingState extends State {

		public Enum getType() {
			return DiameterPeerState.OpenPending;
		}

		public boolean processEvent(final StateMachine stateMachine,
				StateEvent event) {
			PeerStateMachine psm = (PeerStateMachine) stateMachine;

			DiameterPeerEvent eventType = (DiameterPeerEvent) event.getType();
			switch (eventType) {
			case ConnCER:
				psm.processCER(event);
				psm.switchState(psm.processCERState, event.getType());
				break;
			case Timeout:
				// The order is sendDWR, notifyStateChange, then stopWatchdog, so the last DWR goes
				// out before the watchdog stops. Down then restarts it on the next reply.
				psm.sendDWR(event);
				psm.notifyStateChange(event);
				psm.stopWatchdog(event);
				psm.switchState(psm.downState, event.getType());
				break;
			case RcvCER:
				psm.processCER(event);
				psm.switchState(psm.processCEROpenState, event.getType());
				break;
			case RcvMessage:
				psm.processMessage(event);
				psm.notifyStateChange(event);
				psm.switchState(psm.openState, event.getType());
				break;
			// A stray DPA is reported, but it still proves the peer is alive, so the machine
			// returns to Open.
			case RcvDPA:
				psm.reportError(event);
				psm.switchState(psm.openState, event.getType());
				break;
			case RcvDPR:
				psm.processDPR(event);
				psm.sendDPA(event);
				psm.disconnect(event);
				psm.switchState(psm.closedState, event.getType());
				break;
			case PeerDisc:
				psm.disconnect(event);
				psm.switchState(psm.closedState, event.getType());
				break;
			// A DWA answers the DWR sent on entry, which confirms the peer, so listeners are
			// notified and Open resumes.
			case RcvDWA:
				psm.processDWA(event);
				psm.notifyStateChange(event);
				psm.switchState(psm.openState, event.getType());
				break;
			case RcvDWR:
				psm.processDWR(event);
				psm.sendDWA(event);
				psm.switchState(psm.openState, event.getType());
				break;
			case RcvCEA:
				psm.processCEA(event);
				psm.switchState(psm.processCEAOpenState, event.getType());
				break;
			default:
				return false;
			}
			return true;
		}

		@Override
		protected boolean stateWouldChange(Enum eventType) {
			if (eventType == DiameterPeerEvent.RcvDWR) {
				return true;
			}
			if (eventType == DiameterPeerEvent.RcvCEA) {
				return true;
			}
			if (eventType == DiameterPeerEvent.RcvDWA) {
				return true;
			}
			if (eventType == DiameterPeerEvent.RcvCER) {
				return true;
			}
			if (eventType == DiameterPeerEvent.ConnCER) {
				return true;
			}
			if (eventType == DiameterPeerEvent.RcvDPR) {
				return true;
			}
			if (eventType == DiameterPeerEvent.RcvDPA) {
				return true;
			}
			if (eventType == DiameterPeerEvent.Timeout) {
				return true;
			}
			if (eventType == DiameterPeerEvent.RcvMessage) {
				return true;
			}
			if (eventType == DiameterPeerEvent.PeerDisc) {
				return true;
			}
			return false;
		}
	}

	/**
	 * The working state. A Timeout starts the watchdog round trip through OpenPending, and Stop
	 * begins an orderly shutdown through Closing.
	 */
	static class OpenState extends State {

		public Enum getType() {
			return DiameterPeerState.Open;
		}

		public boolean processEvent(final StateMachine stateMachine,
				StateEvent event) {
			PeerStateMachine psm = (PeerStateMachine) stateMachine;

			DiameterPeerEvent eventType = (DiameterPeerEvent) event.getType();
			switch (eventType) {
			case ConnCER:
				psm.processCER(event);
				psm.switchState(psm.processCERState, event.getType());
				break;
			// Worked trace with no replies from the peer: Open, Timeout (sendDWR), OpenPending,
			// Timeout (stopWatchdog), Down, Timeout (disconnect), Closed, Timeout (openTransport),
			// WaitConnAck.
			case Timeout:
				psm.sendDWR(event);
				psm.notifyStateChange(event);
				psm.switchState(psm.openPendingState, event.getType());
				break;
			case PeerDisc:
				psm.disconnect(event);
				psm.stopWatchdog(event);
				psm.switchState(psm.closedState, event.getType());
				break;
			// A DWA in Open needs no action. It returns true and the state is kept.
			case RcvDWA:
				break;
			case RcvCEA:
				psm.processCEA(event);
				psm.switchState(psm.processCEAOpenState, event.getType());
				break;
			case RcvCER:
				psm.processCER(event);
				psm.switchState(psm.processCEROpenState, event.getType());
				break;
			// Messages and DWRs are handled in place. Both notify listeners without any
			// switchState call.
			case RcvMessage:
				psm.processMessage(event);
				psm.notifyStateChange(event);
				break;
			case RcvDWR:
				psm.processDWR(event);
				psm.sendDWA(event);
				psm.notifyStateChange(event);
				break;
			case RcvDPA:
				psm.reportError(event);
				break;
			case RcvDPR:
				psm.processDPR(event);
				psm.sendDPA(event);
				psm.disconnect(event);
				psm.switchState(psm.closedState, event.getType());
				break;
			// The DPR is sent before switching. Closing then waits for the DPA, a disconnect or a
			// timeout.
			case Stop:
				psm.sendDPR(event);
				psm.notifyStateChange(event);
				psm.switchState(psm.closingState, event.getType());
				break;
			default:
				return false;
			}
			return true;
		}

		@Override
		protected boolean stateWouldChange(Enum eventType) {
			if (eventType == DiameterPeerEvent.ConnCER) {
				return true;
			}
			if (eventType == DiameterPeerEvent.RcvCER) {
				return true;
			}
			if (eventType == DiameterPeerEvent.RcvCEA) {
				return true;
			}
			if (eventType == DiameterPeerEvent.RcvDPR) {
				return true;
			}
			if (eventType == DiameterPeerEvent.Timeout) {
				return true;
			}
			if (eventType == DiameterPeerEvent.PeerDisc) {
				return true;
			}
			if (eventType == DiameterPeerEvent.Stop) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Entered from OpenPending on Timeout, with the watchdog stopped. Traffic that proves the peer
	 * is alive restarts the watchdog and returns to Open, while a further timeout closes the peer.
	 */
	static class DownState extends State {

		public Enum getType() {
			return DiameterPeerState.Down;
		}

		public boolean processEvent(final StateMachine stateMachine,
				StateEvent event) {
			PeerStateMachine psm = (PeerStateMachine) stateMachine;

			DiameterPeerEvent eventType = (DiameterPeerEvent) event.getType();
			switch (eventType) {
			case PeerDisc:
				psm.disconnect(event);
				psm.switchState(psm.closedState, event.getType());
				break;
			// Here startWatchdog runs after notifyStateChange and before switchState. RcvDWR and
			// RcvMessage follow the same order.
			case RcvDWA:
				psm.processDWA(event);
				psm.notifyStateChange(event);
				psm.startWatchdog(event);
				psm.switchState(psm.openState, event.getType());
				break;
			// A stray CEA is reported yet still moves to Open. No startWatchdog call is made on
			// this path.
			case RcvCEA:
				psm.reportError(event);
				psm.switchState(psm.openState, event.getType());
				break;
			case RcvDPA:
				psm.processDPA(event);
				psm.disconnect(event);
				psm.switchState(psm.closedState, event.getType());
				break;
			case RcvDPR:
				psm.processDPR(event);
				psm.sendDPA(event);
				psm.disconnect(event);
				psm.switchState(psm.closedState, event.getType());
				break;
			case RcvDWR:
				psm.processDWR(event);
				psm.sendDWA(event);
				psm.notifyStateChange(event);
				psm.startWatchdog(event);
				psm.switchState(psm.openState, event.getType());
				break;
			// The final watchdog timeout disconnects instead of sending another DWR.
			case Timeout:
				psm.disconnect(event);
				psm.switchState(psm.closedState, event.getType());
				break;
			case RcvMessage:
				psm.processMessage(event);
				psm.notifyStateChange(event);
				psm.startWatchdog(event);
				psm.switchState(psm.openState, event.getType());
				break;
			case RcvCER:
				psm.processCER(event);
				psm.notifyStateChange(event);
				psm.switchState(psm.processCEROpenState, event.getType());
				break;
			case ConnCER:
				psm.processCER(event);
				psm.switchState(psm.processCERState, event.getType());
				break;
			default:
				return false;
			}
			return true;
		}

		@Override
		protected boolean stateWouldChange(Enum eventType) {
			if (eventType == DiameterPeerEvent.ConnCER) {
				return true;
			}
			if (eventType == DiameterPeerEvent.RcvDWA) {
				return true;
			}
			if (eventType == DiameterPeerEvent.RcvDWR) {
				return true;
			}
			if (eventType == DiameterPeerEvent.RcvCER) {
				return true;
			}
			if (eventType == DiameterPeerEvent.RcvCEA) {
				return true;
			}
			if (eventType == DiameterPeerEvent.RcvDPR) {
				return true;
			}
			if (eventType == DiameterPeerEvent.RcvDPA) {
				return true;
			}
			if (eventType == DiameterPeerEvent.Timeout) {
				return true;
			}
			if (eventType == DiameterPeerEvent.RcvMessage) {
				return true;
			}
			if (eventType == DiameterPeerEvent.PeerDisc) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Entered from Open on Stop, after a DPR has been sent. Only the DPA, a disconnect or a
	 * timeout leaves this state.
	 */
	static class ClosingState extends State {

		public Enum getType() {
			return DiameterPeerState.Closing;
		}

		public boolean processEvent(final StateMachine stateMachine,
				StateEvent event) {
			PeerStateMachine psm = (PeerStateMachine) stateMachine;

			DiameterPeerEvent eventType = (DiameterPeerEvent) event.getType();
			switch (eventType) {
			case PeerDisc:
				psm.disconnect(event);
				psm.switchState(psm.closedState, event.getType());
				break;
			case RcvDPA:
				psm.processDPA(event);
				psm.disconnect(event);
				psm.switchState(psm.closedState, event.getType());
				break;
			// Messages still in flight are processed while closing, and the state is kept.
			case RcvMessage:
				psm.processMessage(event);
				break;
			case Timeout:
				psm.reportError(event);
				psm.disconnect(event);
				psm.switchState(psm.closedState, event.getType());
				break;
			default:
				return false;
			}
			return true;
		}

		@Override
		protected boolean stateWouldChange(Enum eventType) {
			if (eventType == DiameterPeerEvent.RcvDPA) {
				return true;
			}
			if (eventType == DiameterPeerEvent.Timeout) {
				return true;
			}
			if (eventType == DiameterPeerEvent.PeerDisc) {
				return true;
			}
			return false;
		}
	}

	/**
	 * The resting state. Start and Timeout both open the transport, so a timeout here acts as a
	 * reconnect attempt. An incoming ConnCER goes straight to ProcessCER.
	 */
	static class ClosedState extends State {

		public Enum getType() {
			return DiameterPeerState.Closed;
		}

		public boolean processEvent(final StateMachine stateMachine,
				StateEvent event) {
			PeerStateMachine psm = (PeerStateMachine) stateMachine;

			DiameterPeerEvent eventType = (DiameterPeerEvent) event.getType();
			switch (eventType) {
			case ConnCER:
				psm.processCER(event);
				psm.switchState(psm.processCERState, event.getType());
				break;
			case Start:
				psm.openTransport(event);
				psm.switchState(psm.waitConnAckState, event.getType());
				break;
			case Timeout:
				psm.openTransport(event);
				psm.switchState(psm.waitConnAckState, event.getType());
				break;
			default:
				return false;
			}
			return true;
		}

		@Override
		protected boolean stateWouldChange(Enum eventType) {
			if (eventType == DiameterPeerEvent.Start) {
				return true;
			}
			if (eventType == DiameterPeerEvent.ConnCER) {
				return true;
			}
			if (eventType == DiameterPeerEvent.Timeout) {
				return true;
			}
			return false;
		}
	}
}
