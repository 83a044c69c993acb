package com.zennetec.openblox.core.utils.configuration;

/**
 * Loaded configuration file type.
 * 
 *
 */
public enum ConfigurationType {

	/**
	 * Configuration is read from XML file.
	 */
	Xml,
	/** Configuration is read from properties file. */
	Properties;
}
