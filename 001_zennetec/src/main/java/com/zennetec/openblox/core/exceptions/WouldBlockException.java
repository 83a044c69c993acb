/*
 * IOException subtype carrying only a message, so any IOException handler also catches it.
 */
package com.zennetec.openblox.core.exceptions;

import java.io.IOException;

public class WouldBlockException extends IOException
{
  public WouldBlockException(String message)
  {
    super(message);
  }
}
