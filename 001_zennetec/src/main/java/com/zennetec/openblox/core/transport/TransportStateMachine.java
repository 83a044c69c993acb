/*
 * Defines the transport stack's lifecycle as shared State objects and the moves between them. Idle
 * goes to Initiating on Initiate, and Initiating goes on to Configured or back to Idle. Configured
 * or Stopped go to Starting on Start, and Starting goes on to Working or back to Configured.
 * Working goes to Stopping on Stop, and Working or Stopping go to Stopped on Destroy or
 * FinishStop. Each processEvent calls the matching abstract hook before switchState, returns false
 * for events its state does not handle, and stateWouldChange lists exactly those handled events.
 */
package com.zennetec.openblox.core.transport;

import com.zennetec.openblox.core.fsm.State;
import com.zennetec.openblox.core.fsm.StateEvent;
import com.zennetec.openblox.core.fsm.StateMachine;
import com.zennetec.openblox.core.fsm.stack.StackEvent;
import com.zennetec.openblox.core.fsm.stack.StackState;

/**
 * The Class TransportStateMachine. Serves as a base for a specific TransportStack state machine. 
 *
 */
public abstract class TransportStateMachine extends StateMachine {

    /** The Configured state. */
    static State configuredState = new ConfiguredState();
	
    /** The Idle state. */
    static State idleState = new IdleState();
    
    /** The Initiating state. */
    static State initiatingState = new InitiatingState();
    
    /** The Starting state. */
    static State startingState = new StartingState();
    
    /** The Stopped state. */
    static State stoppedState = new StoppedState();
    
    /** The Stopping state. */
    static State stoppingState = new StoppingState();
    
    /** The Working state. */
    static State workingState = new WorkingState();
    
    /**
     * Instantiates a new transport state machine.
     *
     * @param startingState the starting state
     */
    protected TransportStateMachine(State startingState) {
		// The parameter shadows the static startingState field; it is whichever state the machine
		// begins in, not necessarily StartingState.
		super(startingState);
	}

    /**
     * Handles entering the initiate state.
     *
     * @param stateEvent The state event.
     */
	protected abstract void onInitiate(StateEvent stateEvent);
	
	/**
	 * On initiate success.
	 *
	 * @param stateEvent the state event
	 */
	protected abstract void onInitiateSuccess(StateEvent stateEvent);
	
	/**
	 * On initiate failure.
	 *
	 * @param stateEvent the state event
	 */
	protected abstract void onInitiateFailure(StateEvent stateEvent);
	
	/**
	 * On start.
	 *
	 * @param stateEvent the state event
	 */
	protected abstract void onStart(StateEvent stateEvent);
	
	/**
	 * On start success.
	 *
	 * @param stateEvent the state event
	 */
	protected abstract void onStartSuccess(StateEvent stateEvent);
	
	/**
	 * On start failure.
	 *
	 * @param stateEvent the state event
	 */
	protected abstract void onStartFailure(StateEvent stateEvent);
	
	/**
	 * On stop.
	 *
	 * @param stateEvent the state event
	 */
	protected abstract void onStop(StateEvent stateEvent);
	
	/**
	 * On destroy.
	 *
	 * @param stateEvent the state event
	 */
	protected abstract void onDestroy(StateEvent stateEvent);
	
	/**
	 * On finish stop.
	 *
	 * @param stateEvent the state event
	 */
	protected abstract void onFinishStop(StateEvent stateEvent);
	
	@Override
    protected void switchState(State newState, Enum eventType) {
    	super.switchState(newState, eventType);    	
    }
	
	/**
	 * The Class WorkingState.
	 */
	static class WorkingState extends State {

		@Override
		public boolean processEvent(StateMachine stateMachine, StateEvent stateEvent) {
			
			// The machine and the event type are both cast, so these states accept only
			// TransportStateMachine instances and StackEvent events; anything else raises
			// ClassCastException.
			TransportStateMachine tsm = (TransportStateMachine)stateMachine;
			StackEvent event = (StackEvent)stateEvent.getType();
			
			switch (event) {
			// Destroy goes straight to Stopped, bypassing Stopping and the FinishStop hook.
			case Destroy:
				tsm.onDestroy(stateEvent);
				tsm.switchState(TransportStateMachine.stoppedState, stateEvent.getType());
				break;
			case Stop:
				// Stop only reaches Stopping; a later FinishStop event completes the move to
				// Stopped.
				tsm.onStop(stateEvent);
				tsm.switchState(TransportStateMachine.stoppingState, stateEvent.getType());
				break;
			default:
				return false;
			}
			
			return true;
		}

		@Override
		public Enum getType() {
			return StackState.Working;
		}

        @Override
        protected boolean stateWouldChange(Enum eventType) {
            // This must name exactly the events processEvent handles, or a caller checking it
            // first would disagree with the actual transition.
            if (eventType == StackEvent.Stop) {
                return true;
            } else if (eventType == StackEvent.Destroy) {
                return true;
            }
            return false;
        }
	}
	
	/**
	 * The Class StoppingState.
	 */
	static class StoppingState extends State {

		@Override
		public boolean processEvent(StateMachine stateMachine, StateEvent stateEvent) {
			
			TransportStateMachine tsm = (TransportStateMachine)stateMachine;
			StackEvent event = (StackEvent)stateEvent.getType();
			
			switch (event) {
			case FinishStop:
				tsm.onFinishStop(stateEvent);
				tsm.switchState(TransportStateMachine.stoppedState, stateEvent.getType());
				break;
			// Destroy while Stopping also ends in Stopped, calling onDestroy instead of
			// onFinishStop.
			case Destroy:
				tsm.onDestroy(stateEvent);
				tsm.switchState(TransportStateMachine.stoppedState, stateEvent.getType());
				break;
			default:
				return false;
			}
			
			return true;
		}

		@Override
		public Enum getType() {
			return StackState.Stopping;
		}

        @Override
        protected boolean stateWouldChange(Enum eventType) {
            if (eventType == StackEvent.FinishStop) {
                return true;
            } else if (eventType == StackEvent.Destroy) {
                return true;
            }
            return false;
        }
	}
	
	/**
	 * The Class StoppedState.
	 */
	static class StoppedState extends State {		
		
		@Override
		public boolean processEvent(StateMachine stateMachine, StateEvent stateEvent) {

			TransportStateMachine tsm = (TransportStateMachine)stateMachine;
			StackEvent event = (StackEvent)stateEvent.getType();
			
			switch (event) {
			// Stopped accepts only Start and enters Starting the same way Configured does, so a
			// restart needs no new Initiate.
			case Start:
				tsm.onStart(stateEvent);
				tsm.switchState(TransportStateMachine.startingState, stateEvent.getType());
				return true;			
			}
			
			return false;
		}

		@Override
		public Enum getType() {
			return StackState.Stopped;
		}
		
        @Override
        protected boolean stateWouldChange(Enum eventType) {
            if (eventType == StackEvent.Start) {
                return true;
            }
            return false;
        }
	}
	
	/**
	 * The Class StartingState.
	 */
	static class StartingState extends State {
		
		@Override
		public boolean processEvent(StateMachine stateMachine, StateEvent stateEvent) {
			
			TransportStateMachine tsm = (TransportStateMachine)stateMachine;
			StackEvent event = (StackEvent)stateEvent.getType();
			
			switch (event) {
			case StartSuccess:
				tsm.onStartSuccess(stateEvent);
				tsm.switchState(TransportStateMachine.workingState, stateEvent.getType());
				break;
			case StartFailure:
				// A failed start falls back to Configured rather than Idle, so Start can be
				// retried without initiating again.
				tsm.onStartFailure(stateEvent);
				tsm.switchState(TransportStateMachine.configuredState, stateEvent.getType());
				break;
			default:
				return false;
			}
			
			return true;
		}

		@Override
		public Enum getType() {
			return StackState.Starting;
		}
		
        @Override
        protected boolean stateWouldChange(Enum eventType) {
            if (eventType == StackEvent.StartSuccess) {
                return true;
            } else if (eventType == StackEvent.StartFailure) {
                return true;
            }
            return false;
        }
	}
	
	
	/**
	 * The Class InitiatingState.
	 */
	static class InitiatingState extends State {

		@Override
		public boolean processEvent(StateMachine stateMachine, StateEvent stateEvent) {
			TransportStateMachine tsm = (TransportStateMachine)stateMachine;
			StackEvent event = (StackEvent)stateEvent.getType();
		
			switch (event) {
			case InitiateSuccess:
				tsm.onInitiateSuccess(stateEvent);
				tsm.switchState(TransportStateMachine.configuredState, stateEvent.getType());
				break;
			case InitiateFailure:
				// A failed initiation returns to Idle, where only a new Initiate is processed.
				tsm.onInitiateFailure(stateEvent);
				tsm.switchState(TransportStateMachine.idleState, stateEvent.getType());
				break;
			default:
				return false;			
			}
			
			return true;
		}

		@Override
		public Enum getType() {
			return StackState.Initiating;
		}
		
        @Override
        protected boolean stateWouldChange(Enum eventType) {
            if (eventType == StackEvent.InitiateSuccess) {
                return true;
            } else if (eventType == StackEvent.InitiateFailure) {
                return true;
            }
            return false;
        }
	}
	

	/**
	 * The Class IdleState.
	 */
	static class IdleState extends State {

		@Override
		public boolean processEvent(StateMachine stateMachine, StateEvent stateEvent) {
			
			TransportStateMachine tsm = (TransportStateMachine)stateMachine;
			StackEvent event = (StackEvent)stateEvent.getType();
			
			switch (event) {
			case Initiate:
				// onInitiate runs before the switch, so while it executes the machine still
				// reports Idle.
				tsm.onInitiate(stateEvent);
				tsm.switchState(TransportStateMachine.initiatingState, stateEvent.getType());
				return true;
			}
			
			return false;
		}

		@Override
		public Enum getType() {
			return StackState.Idle;
		}
		
        @Override
        protected boolean stateWouldChange(Enum eventType) {
            if (eventType == StackEvent.Initiate) {
                return true;
            }
            return false;
        }
	}
	

	/**
	 * The Class ConfiguredState.
	 */
	static class ConfiguredState extends State {

		@Override
		public boolean processEvent(StateMachine stateMachine, StateEvent stateEvent) {
			
			TransportStateMachine tsm = (TransportStateMachine)stateMachine;
			StackEvent event = (StackEvent)stateEvent.getType();
			
			switch (event) {
			// Configured has no Stop or Destroy transition; every event but Start returns false.
			case Start:
				tsm.onStart(stateEvent);
				tsm.switchState(TransportStateMachine.startingState, stateEvent.getType());
				return true;
			}
			
			return false;
		}

		@Override
		public Enum getType() {
			return StackState.Configured;
		}
		
        @Override
        protected boolean stateWouldChange(Enum eventType) {
            if (eventType == StackEvent.Start) {
                return true;
            }
            return false;
        }		
	}
	

	
}
