/*
 * Callback that receives the previous state, the new state and the type of the event that caused
 * the change.
 */
package com.zennetec.openblox.core.fsm;

public interface StateChangeListener
{
  void stateChanged(Enum oldState, Enum newState, Enum eventType);
}
