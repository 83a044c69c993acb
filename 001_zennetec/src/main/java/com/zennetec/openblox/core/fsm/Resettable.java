package com.zennetec.openblox.core.fsm;

public abstract interface Resettable
{
  public abstract void reset();
}
