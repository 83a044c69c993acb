/*
 * Parser contract: parses a File, exposes its entries, non-Parameter attributes and attribute
 * names, and sets an attribute by position.
 */
package com.zennetec.openblox.core.utils.configuration;

import com.zennetec.openblox.core.utils.collections.LicenseMap;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface ConfigurationParser {

	void parse(File f) throws IOException;

	LicenseMap<Entry> getEntries();

	Map<String, Entry> getNonParameterAttributes();

	List<String> getAttributesList();

	Entry setAttribute(final int index, final String value);
}
