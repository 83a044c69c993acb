package com.zennetec.openblox.core.fsm;

public abstract interface StateChangeListener
{
  /**
   * Receives the previous state, the new state and the event type that caused the change.
   */
  public abstract void stateChanged(Enum oldState, Enum newState, Enum eventType);
}
