package com.zennetec.openblox.core.utils.configuration;

/**
 * Marker interface for all the entries that are part of the Configuration Table.
 */
public interface ConfigurationTableEntry {

}
