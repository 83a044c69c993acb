/*
 * Serializable callback that receives a Configuration when it is removed.
 */
package com.zennetec.openblox.core.utils.configuration;

import java.io.Serializable;

public abstract interface ConfigurationRemovedListener extends Serializable
{
  public abstract void configurationRemoved(Configuration configuration);
}
