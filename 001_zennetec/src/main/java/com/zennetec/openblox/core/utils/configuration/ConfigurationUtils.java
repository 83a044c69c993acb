/*
 * Static helpers that reach into Configuration internals and merge a newly loaded configuration
 * into a live MutableConfiguration. updateConfiguration walks both trees through collectChanges
 * and compareEntries and records Set, Add and Remove operations as ConfigurationChangedRecord
 * objects. It applies them only after the walk, so values and children change in the apply pass;
 * attributes of matched child configurations, however, are replaced during the walk itself.
 * copyConfiguration deep-copies a configuration into a mutable one, and the Add operation uses it.
 * setInheritedValues copies parent values into a child and registers listeners that keep those
 * values in step with the parent.
 */
package com.zennetec.openblox.core.utils.configuration;

import com.zennetec.openblox.core.enums.Parameter;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Utility class for configuration.
 */
public class ConfigurationUtils {

	/**
	 * A single shared instance; every user of this constant gets the same object.
	 */
	public static final Configuration EMPTY_CONFIGURATION = new Configuration();

	public static Map getEntries(Configuration configuration) {
		return configuration.getEntries();
	}

	public static Map<String, Entry> getAttributes(Configuration configuration) {
		return configuration.getAttributes();
	}

	public static void setInheritedValue(Configuration configuration, Parameter parameter, String value) {
		configuration.setStringValue(parameter, value);
	}

	/**
	 * Returns the index number of the configuration.
	 *
	 * @return the index number of the configuration.
	 */
	public static int getIndex(Configuration configuration) {
		return configuration.getIndex();
	}

	/**
	 * Copy configuration from newConfiguration to configuration.
	 *
	 * @param configuration    - the configuration to copy to.
	 * @param newConfiguration - the configuration to copy from.
	 * @return the number of updates performed.
	 */
	public static int updateConfiguration(MutableConfiguration configuration, Configuration newConfiguration) {
		// All records are gathered before any is applied. The returned count is the number of
		// records, so a changed value plus one added child gives 2.
		List<ConfigurationChangedRecord> records = new LinkedList<ConfigurationChangedRecord>();
		collectChanges(configuration, newConfiguration.getEntries(), records);
		for (ConfigurationChangedRecord record : records) {
			record.apply();
		}
		return records.size();
	}

	/**
	 * The parameters are sorted by enum natural order, that is by ordinal, which the merge walk in
	 * collectChanges depends on.
	 */
	public static Parameter[] toParameterArray(Map<Parameter, Entry> entries) {
		Set parameterSet = entries.keySet();
		Parameter[] parameters = (Parameter[]) parameterSet.toArray(new Parameter[parameterSet.size()]);
		Arrays.sort(parameters);
		return parameters;
	}

	public static void setInheritedValues(Parameter[] parameters, Configuration parent, Configuration child) {
		for (Parameter parameter : parameters) {
			// A value the child defines itself is never overwritten, and a parameter the parent
			// lacks is skipped.
			if (child.hasEntry(parameter) || !parent.hasEntry(parameter)) {
				continue;
			}
			child.setStringValue(parameter, parent.getStringValue(parameter));
			// Only a mutable parent can register the listener, so an immutable parent's values are
			// copied once and never propagated.
			if (MutableConfiguration.class.isInstance(parent)) {
				((MutableConfiguration) parent).addConfigurationChangedListener(parameter,
						new InheritingConfigurationChangedListener(parameter, (MutableConfiguration) child));
			}
		}
	}

	/**
	 * Parameters are copied in ordinal order. Existing children of the target are kept, so each
	 * child of the source is added on top of them. Attributes are copied last and overwrite any
	 * attribute with the same name.
	 */
	static void copyConfiguration(MutableConfiguration configuration, Configuration another) {
		Map entries = another.getEntries();
		Parameter[] parameters = (Parameter[]) entries.keySet().toArray(new Parameter[entries.keySet().size()]);
		Arrays.sort(parameters);
		for (Parameter parameter : parameters) {
			Entry entry = (Entry) entries.get(parameter);
			String value = entry.getValue();
			String oldValue = null;
			// An entry the target lacks is compared as null, so a null source value for it
			// triggers no set.
			if (configuration.hasEntry(parameter)) {
				oldValue = configuration.getStringValue(parameter);
			}
			// set is called only when the value actually differs, which avoids needless change
			// notifications on the target.
			if (!equalValues(oldValue, value)) {
				configuration.set(parameter, value);
			}
			List children = entry.getChildren();
			if (children == null) {
				continue;
			}
			for (Iterator iterator = children.iterator(); iterator.hasNext(); ) {
				Configuration child = (Configuration) iterator.next();
				MutableConfiguration newChild = configuration.addConfiguration(parameter);
				copyConfiguration(newChild, child);
			}
		}
		Map attributes = another.getAttributes();
		for (String key : (Set<String>) attributes.keySet()) {
			configuration.setAttribute(key, ((Entry) attributes.get(key)).getValue());
		}
	}

	/**
	 * Collect changes between configuration and newEntries turning them into a
	 * list ConfigurationChangedRecord instances.
	 *
	 * @param configuration the configuration that is compared
	 * @param newEntries    the entries to compare it with
	 * @param records       List where the change records should be collected.
	 */
	private static void collectChanges(MutableConfiguration configuration, Map<Parameter, Entry> newEntries, List<ConfigurationChangedRecord> records) {

		// The cast requires the target to be a MutableConfigurationImpl; any other
		// MutableConfiguration throws ClassCastException here.
		Map<Parameter, Entry> entries = ((MutableConfigurationImpl) configuration).getEntries();
		Parameter[] currentParameters = toParameterArray(entries);
		Parameter[] newParameters = toParameterArray(newEntries);
		int currentParameterIndex = 0;
		int newParameterIndex = 0;
		// This is a merge walk over two ordinal-sorted arrays. With current [A, C] and new [B, C],
		// where A < B < C: A exists only in current and is reset to its default, B exists only in
		// new and gets a Set, and C exists in both and goes to compareEntries.
		while (currentParameterIndex < currentParameters.length
				|| newParameterIndex < newParameters.length) {
			if (currentParameterIndex >= currentParameters.length
					|| (newParameterIndex < newParameters.length
					&& newParameters[newParameterIndex].ordinal() < currentParameters[currentParameterIndex].ordinal())) {
				Parameter parameter = newParameters[newParameterIndex];
				Entry entry = newEntries.get(parameter);
				// A parameter found only in the new file records a Set with its value.
				records.add(new ConfigurationChangedRecord(configuration, parameter, entry.getValue(), null, ConfigurationChangedRecord.Operation.Set));

				newParameterIndex++;

				assert (newParameterIndex <= newParameters.length);
			} else if (newParameterIndex >= newParameters.length
					|| (currentParameterIndex < currentParameters.length
					&& currentParameters[currentParameterIndex].ordinal() < newParameters[newParameterIndex].ordinal())) {
				Parameter parameter = currentParameters[currentParameterIndex];
				Entry entry = entries.get(parameter);
				// An inherited entry the new file lacks keeps its value.
				if (entry.isInherited()) {
					// Inherited values are not overriden by missing entries.
				} else {
					String oldValue = entry.getValue();
					// A non-inherited entry dropped from the file falls back to the Parameter
					// default, and a record is made only when the value really changes.
					String defaultValue = parameter.getDefaultValue();
					if (!equalValues(oldValue, defaultValue)) {
						records.add(new ConfigurationChangedRecord(configuration, parameter, defaultValue, null, ConfigurationChangedRecord.Operation.Set));
					}
				}
				currentParameterIndex++;

				assert (currentParameterIndex <= currentParameters.length);
			} else {
				// Neither side is ahead, so the ordinals are equal and both arrays point at the
				// same constant.
				assert (currentParameters[currentParameterIndex] == newParameters[newParameterIndex]);
				Parameter parameter = currentParameters[currentParameterIndex];
				compareEntries(configuration, entries.get(parameter), newEntries.get(parameter), records);

				currentParameterIndex++;
				newParameterIndex++;

				assert (currentParameterIndex <= currentParameters.length);
				assert (newParameterIndex <= newParameters.length);
			}
		}
	}

	private static void compareEntries(MutableConfiguration configuration, Entry entry, Entry otherEntry, List<ConfigurationChangedRecord> records) {
		Parameter parameter = entry.getParameter();
		assert (parameter == otherEntry.getParameter());
		String oldValue = entry.getValue();
		String newValue = otherEntry.getValue();
		if (!equalValues(oldValue, newValue)) {
			records.add(new ConfigurationChangedRecord(configuration, parameter, newValue, null, ConfigurationChangedRecord.Operation.Set));
		}
		List children = entry.getChildren();
		List otherChildren = otherEntry.getChildren();
		// When the child counts match, children are paired by position; reordering them in the
		// file therefore shows up as changed values on the existing children, not as removals and
		// additions.
		if (children.size() == otherChildren.size()) {
			int index = 0;
			while (index < children.size()) {
				Configuration c = (Configuration) children.get(index);
				Configuration newC = (Configuration) otherChildren.get(index);
				// This recursion also lets changes in nested properties reach records for the
				// child configurations.
				copyAttributesAndCollect(c, newC, records);
				index++;
			}
		} else {
			// When the counts differ, membership is tested with contains, which uses Configuration
			// equality. New children not found become Add records, and current children not found
			// become Remove records.
			for (Configuration child : (Configuration[]) otherChildren.toArray(new Configuration[otherChildren.size()])) {
				if (!children.contains(child)) {
					records.add(new ConfigurationChangedRecord(configuration, parameter, null, child, ConfigurationChangedRecord.Operation.Add));
				}
			}
			for (Configuration child : (Configuration[]) children.toArray(new Configuration[children.size()])) {
				if (!otherChildren.contains(child)) {
					// A MutableConfigurationFile never loses PeerTable children when the file is
					// reloaded; additions still apply.
					if (!isPeerTableParameter(configuration, parameter)) {
						records.add(new ConfigurationChangedRecord(configuration, parameter, null, child, ConfigurationChangedRecord.Operation.Remove));
					}
				}
			}
		}
	}

	/**
	 * The attributes of c are replaced at once rather than through a record, so they change even
	 * if the caller never applies the records. Both casts require c to be a
	 * MutableConfigurationImpl.
	 */
	private static void copyAttributesAndCollect(Configuration c, Configuration newC, List<ConfigurationChangedRecord> records) {
		Map attributes = c.getAttributes();
		Map newAttributes = newC.getAttributes();
		attributes.clear();
		attributes.putAll(newAttributes);

		Map entries = newC.getEntries();
		collectChanges((MutableConfiguration) c, entries, records);
	}

	/**
	 * Null-safe string equality: two nulls count as equal, and null never equals a non-null value.
	 */
	private static boolean equalValues(String old, String value) {
		if (old == null) {
			if (value == null) {
				return true;
			} else {
				return false;
			}
		} else if (value == null) {
			return false;
		} else {
			return (value.equals(old));
		}
	}

	private static boolean isPeerTableParameter(MutableConfiguration configuration, Parameter parameter) {
		return MutableConfigurationFile.class.isInstance(configuration) && parameter == Parameter.PeerTable;
	}

	/**
	 * One pending change. value is read only by Set, and child only by Add and Remove.
	 */
	static class ConfigurationChangedRecord {

		private final MutableConfiguration configuration;
		private final Parameter parameter;
		private final Operation operation;
		private final String value;
		private final Configuration child;

		ConfigurationChangedRecord(MutableConfiguration configuration, Parameter parameter, String value, Configuration child, Operation operation) {
			this.configuration = configuration;
			this.parameter = parameter;
			this.value = value;
			this.child = child;
			this.operation = operation;
		}

		enum Operation {

			Set, Remove, Add;
		}

		void apply() {
			switch (operation) {
				case Set:
					configuration.set(parameter, value);
					break;
				case Remove:
					configuration.removeConfiguration(parameter, child);
					break;
				case Add:
					// Add creates an empty child under the parameter and then deep-copies the
					// recorded child into it, so the live tree never shares the reloaded
					// Configuration object.
					MutableConfiguration newChild = configuration.addConfiguration(parameter);
					ConfigurationUtils.copyConfiguration(newChild, child);
					break;
			}
		}
	}
}
