/*
 * Validation failure whose text is "No shared secret for " followed by the host; every accessor
 * returns null or -1.
 */
package com.zennetec.openblox.core.exceptions;

import com.zennetec.openblox.core.coding.Avp;

public class MissingSharedSecretException extends ValidationException
{
  public MissingSharedSecretException(String host)
  {
    super("No shared secret for " + host);
  }
  

  public Avp getFailedAvp()
  {
    return null;
  }
  

  public int getFailedCode()
  {
    return -1;
  }
  

  public long getResultCode()
  {
    return -1L;
  }
}
