/*
 * IOException for configuration errors; the Throwable constructor keeps only the cause's toString
 * text, not the cause itself.
 */
package com.zennetec.openblox.core.utils.configuration;

import java.io.IOException;

public class ConfigurationException extends IOException {

	public ConfigurationException(String s) {
		super(s);
	}

	public ConfigurationException(Throwable throwable) {
		super(throwable.toString());
	}
}
