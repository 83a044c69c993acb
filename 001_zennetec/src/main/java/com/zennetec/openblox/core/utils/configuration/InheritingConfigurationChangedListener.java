package com.zennetec.openblox.core.utils.configuration;

import com.zennetec.openblox.core.enums.Parameter;

/**
 * 
 * Listens to changes of a configuration entry owned by a 
 * parent configuration and copies the new value into the
 * child configuration.
 */
public class InheritingConfigurationChangedListener
  implements ConfigurationChangedListener
{
  private final Parameter parameter;
  private final MutableConfiguration configuration;

  public InheritingConfigurationChangedListener(Parameter parameter, MutableConfiguration configuration)
  {
    this.parameter = parameter;
    this.configuration = configuration;
  }

  /**
   * oldValue is not used. The parent's new value overwrites whatever the child holds. Always
   * returns true.
   */
  public boolean elementChanged(String oldValue, String newValue)
  {
    this.configuration.set(this.parameter, newValue);
    return true;
  }
}
