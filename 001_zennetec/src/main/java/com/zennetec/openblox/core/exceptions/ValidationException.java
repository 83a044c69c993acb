/*
 * Abstract checked base for validation failures; subclasses supply the ValidationRecord accessors
 * and pick one of four protected Exception constructors for text and cause.
 */
package com.zennetec.openblox.core.exceptions;

public abstract class ValidationException extends Exception implements ValidationRecord
{
  protected ValidationException() {}
  
  protected ValidationException(String message)
  {
    super(message);
  }
  
  protected ValidationException(Throwable cause) {
    super(cause);
  }
  
  protected ValidationException(String message, Throwable cause) {
    super(message, cause);
  }
}
