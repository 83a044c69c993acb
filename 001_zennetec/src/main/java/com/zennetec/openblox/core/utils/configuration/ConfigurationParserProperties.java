/*
 * Parses a Java properties file into a tree of Configurations whose dotted keys encode nesting:
 * 'Name=v' sets a value, and 'Name.2.Child=w' sets Child in the child with index 2 under Name.
 * parse loads the file and rebuilds 'key=value' lines. parseSection then groups those lines by
 * their next key segment and turns each group into an Entry through parseEntry, which recurses
 * into parseSection for every numbered child. Names matching a Parameter constant become entries
 * and all others become attributes. print writes a Configuration back in the same dotted form.
 */
package com.zennetec.openblox.core.utils.configuration;

import static com.zennetec.openblox.core.utils.logging.LoggingUtils.config;
import static com.zennetec.openblox.core.utils.logging.LoggingUtils.warning;
import static com.zennetec.openblox.core.utils.logging.StringUtils.split;

import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.utils.collections.LicenseMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

public class ConfigurationParserProperties {
	static final Logger logger = Logger.getLogger(ConfigurationParserProperties.class.getName());

	/**
	 * log the parse to logger.config.
	 */
	public static Configuration parse(final String fileName) {
		return parse(new File(fileName));
	}

	public static Configuration parse(final File f) {
		// Logs the file and the parsed result at config level around the actual parse.
		config(logger, "Initiate Configuration File " + f);
		Configuration ret = parse(f, Configuration.getDefaultCreator());
		config(logger, "Configuration Parsed: " + ret);
		return ret;
	}

	public static Configuration parse(final String fileName, ConfigurationCreator creator) {
		return parse(new File(fileName), creator);
	}

	/**
	 * @param f
	 *            to be parsed.
	 * @return the result Configuration. Null if parsing encountered errors.
	 */
	public static Configuration parse(final File f, ConfigurationCreator creator) {
		// ConfigurationException is an IOException, so a duplicate key or a non-numeric child
		// index ends in the catch below, which logs a warning and returns null.
		try {
			Properties p = new Properties();
			FileInputStream in = new FileInputStream(f);
			try {
				p.load(in);
			} finally {
				in.close();
			}
			// Rebuilding 'key=value' lines lets the grouping code treat every property the same
			// way.
			List<String> lines = new LinkedList<String>();
			Enumeration propertyNames = p.propertyNames();
			while (propertyNames.hasMoreElements()) {
				String key = (String) propertyNames.nextElement();
				lines.add(key + "=" + p.getProperty(key));
			}
			// The top level starts with an empty base and index 0.
			return parseSection("", lines, creator, 0);
		} catch (IOException | NumberFormatException e) {
			warning(logger, "Failed to parse " + f.getName());
		}
		return null;
	}

	public static String print(final Configuration c) {
		final StringBuffer msg = new StringBuffer();
		print(c, "", msg);
		return msg.toString();
	}

	/**
	 * Writes each child with the prefix 'Name.i.', where i is its list position, matching the
	 * layout parseSection reads. Entry values that are null are skipped, but attributes are always
	 * written.
	 */
	public static void print(Configuration c, final String prefix, final StringBuffer msg) {
		final Map<Parameter, Entry> map = c.getEntries();
		for (Parameter p : map.keySet()) {
			final Entry e = map.get(p);
			final String v = e.getValue();
			if (v != null) {
				msg.append(prefix).append(p).append("=").append(v).append("\n");
			}
			final List<Configuration> list = e.getChildren();
			if (list != null) {
				int i = 0;
				for (final Configuration child : list) {
					final StringBuffer newPrefix = new StringBuffer();
					newPrefix.append(prefix).append(p.name()).append(".").append(i++).append(".");
					print(child, newPrefix.toString(), msg);
				}
			}
		}
		final Map<String, Entry> all = c.getAttributes();
		for (String s : all.keySet()) {
			Entry e = all.get(s);
			msg.append(prefix).append(s).append("=").append(e.getValue()).append("\n");
		}
	}

	/**
	 * Each group of lines sharing the next key segment becomes one entry. It goes into entries
	 * when it names a Parameter and into attributes otherwise.
	 */
	static Configuration parseSection(String base, List<String> strings, ConfigurationCreator creator, int index) throws ConfigurationException {
		// parse the strings and create the section for them
		Map<Parameter, Entry> entries = new HashMap<Parameter, Entry>();
		Map<String, Entry> attributes = new HashMap<String, Entry>();

		Map<String, List<String>> groups = groupByChild(base, strings);
		// each group will represent 1 entry now
		for (String key : groups.keySet()) {
			List<String> lines = groups.get(key);
			Entry entry = parseEntry(key, lines, creator);
			if (entry.getKey() == null) {
				Parameter p = entry.getParameter();
				// A repeated Parameter throws ConfigurationException, which the public parse turns
				// into a null result.
				if (entries.containsKey(p)) {
					throw new ConfigurationException("Cannot have more then one entry with key '" + p.name() + "'");
				}
				entries.put(p, entry);
			} else {
				attributes.put(entry.getKey(), entry);
			}
		}
		// create the Configuration
		return creator.create(entries, attributes, index);
	}

	private static Map<String, List<String>> groupByChild(String base, List<String> lines) {
		Map<String, List<String>> ret = new HashMap<String, List<String>>();
		for (String line : lines) {
			assert line.startsWith(base) : line + " " + base;
			List<String> split = split(line, '=');
			String kv = split.get(0);
			// The search for '.' starts past base and its following dot. At top level, 'A.0.B=1'
			// groups under 'A'; with base 'A.0', the line 'A.0.B.1.C=2' groups under 'A.0.B'.
			int dotIndex = kv.indexOf(".", base.length() + 1);
			String curKey;
			if (dotIndex != -1) {
				curKey = line.substring(0, dotIndex);
			} else {
				curKey = kv;
			}
			List<String> curList = ret.get(curKey);
			if (curList == null) {
				curList = new LinkedList<String>();
				ret.put(curKey, curList);
			}
			curList.add(line);
		}
		return ret;
	}

	private static Entry parseEntry(String key, List<String> lines, ConfigurationCreator creator) throws ConfigurationException {
		// the target lines now are each entry for a specific value (not including children!!!)
		for (String line : lines) {
			assert line.startsWith(key) : line + " " + key;
		}
		Parameter parameter = null;
		String attributeKey = null;
		// find the value - checking for a line that kv == base
		String value = findValue(key, lines);
		// find the key name (parameter name or mapping)
		int last = key.lastIndexOf(".");
		String keyName;
		if (last == -1) {
			keyName = key;
		} else {
			keyName = key.substring(last + 1);
		}

		try {
			// A name that is not a Parameter constant leaves parameter null and becomes the
			// attribute key instead.
			parameter = Parameter.valueOf(keyName);
		} catch (IllegalArgumentException iae) {
			// not a parameter key!!
			attributeKey = keyName;
		}

		List<Configuration> children = parseChildren(key, lines, creator);
		return new Entry(parameter, attributeKey, value, children);
	}

	private static String findValue(String base, List<String> lines) {
		for (String line : lines) {
			List<String> split = split(line, '=');
			String kv = split.get(0);
			if (kv.equals(base)) {
				// The value is everything after the key's '=' in the raw line, so the line 'A=x=y'
				// gives 'x=y'.
				return line.substring(kv.length() + 1);
			}
		}
		return null;
	}

	private static List<Configuration> parseChildren(String base, List<String> lines,
			ConfigurationCreator creator) throws ConfigurationException {

		List<Configuration> ret = new LinkedList<Configuration>();
		// group by lines by children
		LicenseMap<List<String>> childrenGroup = groupChildLines(base, lines);
		// foreach child - recursively parse
		for (int i : childrenGroup.keys()) {
			// A child's base is the parent key plus '.' plus its index, and that index also
			// becomes the child Configuration's index.
			String child = new StringBuilder(base).append(".").append(i).toString();
			ret.add(parseSection(child, childrenGroup.get(i), creator, i));
		}
		return ret;
	}

	private static LicenseMap<List<String>> groupChildLines(String base, List<String> lines) {
		LicenseMap<List<String>> ret = new LicenseMap<List<String>>();
		for (String line : lines) {
			List<String> splitted = split(line, '=');
			String kv = splitted.get(0);
			if (kv.equals(base)) {
				// nothing to do here - it is simple value
				continue;
			}
			// this line represent child
			String curChildDesc = kv.substring(base.length() + 1);
			// Strips base and the following dot, so base 'A' with key 'A.2.B' leaves '2.B' and
			// child index 2.
			List<String> splittedDesc = split(curChildDesc, '.');
			// A non-numeric segment throws NumberFormatException, which propagates up to parse and
			// yields null.
			int curChildIndex = Integer.parseInt(splittedDesc.get(0));
			List<String> curChildList = ret.get(curChildIndex);
			if (curChildList == null) {
				curChildList = new LinkedList<String>();
				ret.put(curChildIndex, curChildList);
			}
			curChildList.add(line);
		}
		return ret;
	}
}
