/*
 * Read-write view of a configuration: typed setters and getters keyed by Parameter, named string
 * attributes, child configurations per parameter, and listener registration for changes, additions
 * and removals. ConfigurationUtils applies reloaded files through set, addConfiguration,
 * removeConfiguration and setAttribute. It reads current state through hasEntry and
 * getStringValue.
 */
package com.zennetec.openblox.core.utils.configuration;

import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.utils.URI;

import java.io.Serializable;
import java.util.List;

public abstract interface MutableConfiguration extends Serializable
{
  /**
   * Used by ConfigurationUtils.setInheritedValues to forward a parent's changes to its children.
   */
  public abstract void addConfigurationChangedListener(Parameter parameter, ConfigurationChangedListener listener);

  public abstract void addConfigurationAddedListener(Parameter parameter, ConfigurationAddedListener listener);

  public abstract void addConfigurationRemovedListener(Parameter parameter, ConfigurationRemovedListener listener);

  public abstract void addConfigurationChangedNotification(ConfigurationChangedNotification notification);

  public abstract int getState();

  /**
   * This string overload is the one ConfigurationUtils uses for every reloaded value, and it can
   * receive null when a Parameter default or a file value is null.
   */
  public abstract void set(Parameter parameter, String value);

  public abstract void set(Parameter parameter, int value);

  public abstract void set(Parameter parameter, long value);

  public abstract void set(Parameter parameter, boolean value);

  public abstract void set(Parameter parameter, Enum value);

  public abstract void setAttribute(String name, String value);

  /**
   * Returns a new, empty child that the caller must fill; copyConfiguration does so recursively.
   */
  public abstract MutableConfiguration addConfiguration(Parameter parameter);

  public abstract void removeConfiguration(Parameter parameter, Configuration configuration);

  public abstract String getStringValue(Parameter parameter);

  public abstract int getIntValue(Parameter parameter);

  public abstract long getLongValue(Parameter parameter);

  public abstract double getDoubleValue(Parameter parameter);

  public abstract boolean getBooleanValue(Parameter parameter);

  public abstract boolean hasEntry(Parameter parameter);

  public abstract String getAttribute(String name);

  public abstract <T extends Enum<T>> T getEnum(Parameter parameter, Class<T> enumClass);

  public abstract List<Configuration> getChildren(Parameter parameter);

  public abstract Configuration getChildConfiguration(Parameter parameter, int index);

  public abstract URI getUri();
}
