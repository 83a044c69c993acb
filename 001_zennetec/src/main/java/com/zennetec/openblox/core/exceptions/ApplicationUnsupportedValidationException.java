/*
 * Validation failure that keeps the message which caused it, while reporting a null failed AVP and
 * a failed code of -1.
 */
package com.zennetec.openblox.core.exceptions;

import com.zennetec.openblox.core.coding.Avp;
import com.zennetec.openblox.core.coding.Message;

public class ApplicationUnsupportedValidationException extends ValidationException
{
  
  private final Message message;
  
  public ApplicationUnsupportedValidationException(Message message)
  {
    this.message = message;
  }
  

  public Avp getFailedAvp()
  {
    return null;
  }
  

  public int getFailedCode()
  {
    return -1;
  }
  
  /**
   * This getter is package-private, so only classes in this package can read the stored message,
   * which may be null.
   */
  Message getOffendingMessage() {
    return message;
  }
}
