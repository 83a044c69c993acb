/*
 * Serializable callback that receives a MutableConfiguration through configurationAdded.
 */
package com.zennetec.openblox.core.utils.configuration;

import java.io.Serializable;

public interface ConfigurationAddedListener extends Serializable {

	void configurationAdded(MutableConfiguration configuration);

}
