/*
 * Serializable callback given an old and a new string value, returning a boolean.
 */
package com.zennetec.openblox.core.utils.configuration;

import java.io.Serializable;

public interface ConfigurationChangedListener extends Serializable {

	boolean elementChanged(String oldValue, String newValue);

}
