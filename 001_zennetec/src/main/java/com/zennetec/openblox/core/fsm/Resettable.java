/*
 * Single-method contract for a no-argument reset with no result.
 */
package com.zennetec.openblox.core.fsm;

public interface Resettable
{
  void reset();
}
