/*
 * Abstract machine state that processes events against a machine, exposes its enum type, predicts
 * transitions and prints as its type name.
 */
package com.zennetec.openblox.core.fsm;

public abstract class State
{
  public abstract boolean processEvent(StateMachine machine, StateEvent event);
  
  public abstract Enum getType();
  
  protected abstract boolean stateWouldChange(Enum eventType);
  
  public String toString()
  {
    return getType().name();
  }
}
