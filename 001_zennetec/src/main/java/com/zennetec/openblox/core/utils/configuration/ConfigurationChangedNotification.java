/*
 * Serializable callback receiving either a changed MutableConfiguration or a message describing a
 * failed change.
 */
package com.zennetec.openblox.core.utils.configuration;

import java.io.Serializable;

public interface ConfigurationChangedNotification extends Serializable {

	void configurationChanged(MutableConfiguration configuration);

	void failedToChangeConfiguration(String message);

}
