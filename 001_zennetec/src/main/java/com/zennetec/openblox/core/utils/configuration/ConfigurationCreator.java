/*
 * Factory letting parsers build a Configuration, or a subclass, from parsed entry maps and an
 * index.
 */
package com.zennetec.openblox.core.utils.configuration;

import com.zennetec.openblox.core.enums.Parameter;

import java.util.Map;

public interface ConfigurationCreator {

	Configuration create(Map<Parameter, Entry> entries, Map<String, Entry> attributes, int index);

}
