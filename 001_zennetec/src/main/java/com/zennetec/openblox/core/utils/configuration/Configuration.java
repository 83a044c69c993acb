/*
 * Holds one level of a parameter tree. Values known as Parameter constants sit in entries, and
 * values under other names sit in attributes; an Entry may carry a string value, child
 * Configurations, or both. The typed getters all go through lookupString, which falls back to the
 * Parameter's default value, and then parse the string. The two-argument getters read from the
 * first child under a parent parameter. Instances come either from a ConfigurationCreator fed by a
 * parser or from downloading a URL and parsing it as XML or properties. The host is cached lazily
 * from the URI parameter, and equality compares entries and attributes while ignoring inherited
 * entries missing on one side.
 */
package com.zennetec.openblox.core.utils.configuration;

import static com.zennetec.openblox.core.utils.logging.LoggingUtils.log;
import static com.zennetec.openblox.core.utils.logging.LoggingUtils.warning;

import com.zennetec.CoreFactory;
import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.enums.StackType;
import com.zennetec.openblox.core.enums.StandardType;
import com.zennetec.openblox.core.utils.ApplicationId;
import com.zennetec.openblox.core.utils.URI;
import com.zennetec.openblox.core.utils.logging.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Configuration implements Serializable {

	private static final Logger logger = Logger.getLogger(Configuration.class.getName());
	/**
	 * Shared creator handed to parsers through getDefaultCreator; it builds plain Configuration
	 * instances.
	 */
	private static final ConfigurationCreator defaultCreator = new DefaultCreator();
	private static final String TEMP_FILE_PREFIX = "tmpConfigurationFile";
	/**
	 * Shared empty result of getChildren when an entry or its child list is missing; every caller
	 * receives this same instance.
	 */
	private static final List<Configuration> EMPTY_LIST = new ArrayList<Configuration>();
	private static final String[] EMPTY_STRINGS = new String[0];
	private static final int[] EMPTY_INTS = new int[0];
	/**
	 * Separators for parseInetSocketAddressList: ';' between addresses and ':' between host and
	 * port.
	 */
	private static final char HOST_PORT_SEPARATOR = ':';
	private static final char ADDRESS_SEPARATOR = ';';

	/**
	 * Values keyed by Parameter; each Entry may hold a value, children, or both.
	 */
	protected final Map<Parameter, Entry> entries;

	/**
	 * Entries whose names are not Parameter constants, keyed by their raw name.
	 */
	protected final Map<String,  Entry> attributes;

	/**
	 * Position of this configuration among its siblings; the properties parser passes the numeric
	 * child index taken from the dotted key.
	 */
	private int index;

	private boolean enabled = true;

	/**
	 * Filled lazily from the URI by getHost and reused after that.
	 */
	private String host;

	/**
	 * Stores the given maps directly, so the caller and this object share them; DefaultCreator
	 * builds instances through this constructor.
	 */
	protected Configuration(Map<Parameter, Entry> entries,  Map<String, Entry> attributes, int index) {
		this.entries = entries;
		this.attributes = attributes;
		this.index = index;
	}

	Configuration() {
		this.entries = new HashMap<Parameter, Entry>();
		this.attributes = new HashMap<String, Entry>();
		this.index = 0;
	}

	Configuration(int index) {
		this.entries = new HashMap<Parameter, Entry>();
		this.attributes = new HashMap<String, Entry>();
		this.index = index;
	}

	/**
	 * Copies the URL content into a temp file that is deleted at JVM exit. It parses the file with
	 * ConfigurationParserXML when type is Xml and with the properties parser otherwise, then
	 * adopts the parsed maps and index.
	 */
	public Configuration(URL url, ConfigurationType type) throws IOException {
		File f = File.createTempFile(TEMP_FILE_PREFIX, null);
		f.deleteOnExit();
		BufferedInputStream is = new BufferedInputStream(url.openConnection().getInputStream());
		try {
			BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(f));
			try {
				byte[] bb = new byte[1024];
				int i = 0;
				// read returns -1 at end of stream, so each chunk of up to 1024 bytes is copied
				// until then.
				while ((i = is.read(bb)) >= 0) {
					os.write(bb, 0, i);
				}
			} finally {
				os.close();
			}
		} finally {
			is.close();
		}

		Configuration c = null;

		if (type == ConfigurationType.Xml) {
			c = ConfigurationParserXML.parse(f);
		} else {
			c = ConfigurationParserProperties.parse(f);
		}
		this.entries = c.getEntries();
		this.attributes = c.getAttributes();
		this.index = c.getIndex();
	}

	public String getStringValue(final Parameter p) {
		return lookupString(p);
	}

	public int getIndex() {
		return this.index;
	}

	/**
	 * Reads child from the first configuration under parent, and falls back to this level's own
	 * value for child when parent has no children.
	 */
	public String getStringValue(Parameter parent, Parameter child) {
		List<Configuration> subConfList = getChildren(parent);
		if (subConfList.isEmpty()) {
			return getStringValue(child);
		}
		Configuration subConf = subConfList.get(0);
		if (subConf == null) {
			return getStringValue(child);
		} else {
			return subConf.getStringValue(child);
		}
	}

	/**
	 * Might return -1
	 */
	public int getIntValue(final Parameter p) {
		String value = lookupString(p);
		// lookupString already substitutes the Parameter default, so null here means neither an
		// entry value nor a default exists, giving -1.
		if (value == null) {
			return -1;
		}
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			log(logger, Level.WARNING, LoggingEnum.FAILED_TO_PARSE_PARAMETER, p, value, e);
		}
		// A value that is present but not numeric falls back to the default: an entry 'abc' with
		// default '30' logs a warning and returns 30. If the default fails too, -1 is returned, so
		// callers see -1 both for missing and for unparseable values.
		value = p.getDefaultValue();
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			log(logger, Level.WARNING, LoggingEnum.FAILED_TO_PARSE_PARAMETER_DEFAULT_VALUE,
					p, value, e);
		}
		return -1;
	}

	public long getLongValue(final Parameter p) {
		String value = lookupString(p);
		if (value == null) {
			return -1;
		}
		try {
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			log(logger, Level.WARNING, LoggingEnum.FAILED_TO_PARSE_PARAMETER, p, value, e);
		}
		// Same fallback as getIntValue: the default is tried after a failed parse, and -1 is
		// returned if that fails as well.
		value = p.getDefaultValue();
		try {
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			log(logger, Level.WARNING, LoggingEnum.FAILED_TO_PARSE_PARAMETER_DEFAULT_VALUE,
					p, value, e);
		}
		return -1;
	}

	/**
	 * Might return -1
	 */
	public double getDoubleValue(final Parameter p) {
		String value = lookupString(p);
		if (value == null) {
			return -1;
		}
		try {
			return Double.parseDouble(value);
		} catch (NumberFormatException e) {
			log(logger, Level.WARNING, LoggingEnum.FAILED_TO_PARSE_PARAMETER, p, value, e);
		}
		// A value that fails to parse is logged and replaced by the Parameter default, as in
		// getIntValue.
		value = p.getDefaultValue();
		try {
			return Double.parseDouble(value);
		} catch (NumberFormatException e) {
			log(logger, Level.WARNING,
					LoggingEnum.FAILED_TO_PARSE_PARAMETER_DEFAULT_VALUE, p, value, e);
		}
		return -1;
	}

	/**
	 * Same first-child lookup as getStringValue(parent, child), with the result parsed as a
	 * double.
	 */
	public double getDoubleValue(Parameter parent, Parameter child) {
		List<Configuration> subConfList = getChildren(parent);
		if (subConfList.isEmpty()) {
			return getDoubleValue(child);}
		Configuration subConf = subConfList.get(0);
		if (subConf == null) {
			return getDoubleValue(child);
		} else {
			return subConf.getDoubleValue(child);
		}
	}

	public boolean getBooleanValue(final Parameter p) {
		// Boolean.parseBoolean is true only for 'true' in any letter case, so a missing value or
		// any other text gives false.
		return Boolean.parseBoolean(lookupString(p));
	}

	public boolean getBooleanValue(Parameter parent, Parameter child) {
		List<Configuration> subConfList = getChildren(parent);
		if (subConfList.isEmpty()) {
			return getBooleanValue(child);
		}
		Configuration subConf = subConfList.get(0);
		if (subConf == null) {
			return getBooleanValue(child);
		} else {
			return subConf.getBooleanValue(child);
		}
	}

	/**
	 * True only for an explicit entry; unlike the getters, this ignores Parameter defaults.
	 */
	public boolean hasEntry(Parameter p) {
		return entries.containsKey(p);
	}

	/**
	 * Attributes have no defaults, so a missing name returns null.
	 */
	public String getAttribute(final String p) {
		Entry re = attributes.get(p);
		if (re == null) {
			return null;
		}
		return re.getValue();
	}

	/**
	 * Tries the exact constant name first, then the trimmed text with only its first letter in
	 * upper case, e.g. ' tcp ' becomes 'Tcp'. Returns null when neither form matches.
	 */
	public <T extends Enum<T>> T getEnum(final Parameter p, Class<T> enumClass) {
		final String s = lookupString(p);
		if (s == null) {
			return null;
		}
		try {
			return Enum.valueOf(enumClass, s);
		} catch (IllegalArgumentException iae) {
		}
		try {
			return Enum.valueOf(enumClass, capitalizeForEnum(s));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
	
	/**
	 * Same first-child lookup as getStringValue(parent, child), with the result parsed as an int.
	 */
	public int getIntValue(Parameter parent, Parameter child) {
		List<Configuration> subConfList = getChildren(parent);
		if (subConfList.isEmpty()) {
			return getIntValue(child);
		}
		Configuration subConf = subConfList.get(0);
		if (subConf == null) {
			return getIntValue(child);
		} else {
			return subConf.getIntValue(child);
		}
	}

	public Set<String> getAttributesKeys() {
		return attributes.keySet();
	}

	/**
	 * Returns an unmodifiable view of the entry's child list, or the shared empty list when the
	 * entry or its children are absent.
	 */
	public List<Configuration> getChildren(Parameter p) {
		Entry re = entries.get(p);
		if (re == null) {
			return EMPTY_LIST;
		}
		List<Configuration> result = re.getChildren();
		if (result == null) {
			return EMPTY_LIST;
		}
		return Collections.unmodifiableList(result);
	}

	public Configuration getChildConfiguration(Parameter p, int i) {
		List<Configuration> configurations = getChildren(p);
		// A negative or out-of-range index returns null instead of throwing.
		if (configurations.isEmpty() || i >= configurations.size() || i<0) {
			return null;
		}
		return configurations.get(i);
	}

	public StandardType getStandardType() {
		String type = lookupString(Parameter.StandardType);
		// valueOf needs the exact constant name here, unlike getEnum, which also tries a
		// capitalized form.
		return StandardType.valueOf(type);
	}

	public StackType getStackType() {
		String type = lookupString(Parameter.StackType);
		// Null only when neither an entry value nor a default exists.
		if (type == null) {
			return null;
		}
		return StackType.valueOf(type);
	}

	public URI getUri() {
		String value = getStringValue(Parameter.URI);
		// A missing URI is logged and null returned; an unparseable one is logged and also yields
		// null.
		if (value == null) {
			log(logger, Level.WARNING, LoggingEnum.MISSING_VALUE, Parameter.URI, null);
			return null;
		}
		try {
			return new URI(value);
		} catch (URISyntaxException e) {
			log(logger, Level.WARNING, LoggingEnum.FAILED_TO_PARSE_PARAMETER, Parameter.URI,
					value, e);
		}
		return null;
	}

	public String[] getLicenseKeys() {
		String[] licenseKeys = getChildStringValues(Parameter.LicenseKeys, Parameter.LicenseKey);
		// Prefers the LicenseKeys child list. When that list is empty, a single top-level
		// LicenseKey value is used, and no value at all gives an empty array.
		if (licenseKeys == null || licenseKeys.length == 0) {
			String tmpKey = getStringValue(Parameter.LicenseKey);
			if (tmpKey == null) {
				licenseKeys = new String[0];
			} else {
				licenseKeys = new String[] {tmpKey};
			}
		}

		return licenseKeys;
	}

	public int[] getSupportedVendorIds() {
		int[] vendorIds = getChildIntValues(Parameter.SupportedVendorIDs, Parameter.SupportedVendorID);
		if (vendorIds == null || vendorIds.length == 0) {
			int tmpVendorId = getIntValue(Parameter.SupportedVendorID);
			// -1 from getIntValue marks a missing or unparseable value, so it yields an empty
			// array rather than {-1}.
			if (tmpVendorId == -1) {
				vendorIds = new int[0];
			} else {
				vendorIds = new int[] {tmpVendorId};
			}
		}

		return vendorIds;
	}

	public int[] getSupportedApplicationIds() {
		// Same fallback as getSupportedVendorIds: the child list first, then one top-level
		// ApplicationId.
		int[] applicationIds = getChildIntValues(Parameter.SupportedApplicationIds, Parameter.ApplicationId);
		if (applicationIds == null || applicationIds.length == 0) {
			int tmpApplicationId = getIntValue(Parameter.ApplicationId);
			if (tmpApplicationId == -1) {
				applicationIds = new int[0];
			} else {
				applicationIds = new int[] {tmpApplicationId};
			}
		}

		return applicationIds;
	}

	public Set<String> getApprovedDiameterNodes() {
		// Equal names collapse into one entry because a HashSet is used.
		return getChildStringSet(Parameter.ApprovedDiameterNodes, Parameter.ApprovedDiameterNode);
	}

	public String[] getCipherSuites() {
		return getChildStringValues(Parameter.TLSEnabledCipherSuites, Parameter.TLSEnabledCipherSuite);
	}

	public String[] getCipherProtocols() {
		return getChildStringValues(Parameter.TLSEnabledProtocols, Parameter.TLSEnabledProtocol);
	}

	public String getHost() {
		// Only a non-null host is cached, so a missing or unparseable URI is looked up again on
		// each call.
		if (host == null) {
			URI uri = getUri();
			if (uri != null) {
				host = uri.getHost();
			}
		}
		return host;
	}

	/**
	 * Returns a list of InetSocketAddresses from text representations which
	 * are separated by a semicolon. Each such representation can have a port,
	 * indicated by a colon after the hostname; otherwise the default port is
	 * used. Entries that cannot be parsed are logged and skipped.
	 *
	 * @return a list of remote addresses, or null if the parameter has no value
	 */
	public List<InetSocketAddress> parseInetSocketAddressList(
			Parameter p, int defaultPort) {

		String addressesString = getStringValue(p);
		if (addressesString == null) {
			return null;
		}
		List<InetSocketAddress> results = new LinkedList<InetSocketAddress>();
		List<String> addresses = StringUtils.split(addressesString, ADDRESS_SEPARATOR);
		for (String address : addresses) {
			// Example: 'h1:5000;h2' with defaultPort 1234 gives h1 on port 5000 and h2 on port
			// 1234. A piece with more than one ':' is logged and skipped.
			List<String> parts = StringUtils.split(address, HOST_PORT_SEPARATOR);
			if (parts.size() < 1 || parts.size() > 2) {
				log(logger, Level.WARNING, LoggingEnum.FAILED_TO_PARSE_ADDRESS, address, null);
				continue;
			}
			String host = parts.get(0);
			int port = -1;
			if (parts.size() == 2) {
				try {
					port = Integer.parseInt(parts.get(1));
				} catch (NumberFormatException e) {
					log(logger, Level.WARNING, LoggingEnum.FAILED_TO_PARSE_PORT, parts.get(1), e);
					continue;
				}
			} else {
				port = defaultPort;
			}
			try {
				// InetSocketAddress throws IllegalArgumentException for a port outside 0..65535.
				// Any such failure is logged and only that address is dropped.
				results.add(new InetSocketAddress(host, port));
			} catch (Throwable t) {
				log(logger, Level.WARNING, LoggingEnum.FAILED_TO_PARSE_ADDRESS, address, t);
			}
		}
		return results;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!Configuration.class.isInstance(obj)) {
			return false;
		}

		final Configuration o = (Configuration) obj;

		// Each side's entries must be found in the other's, except inherited entries, which may be
		// absent. Index, enabled and host are not compared.
		if (!containsAllEntries(o.entries.values(), entries.values())) {
			return false;
		}
		if(!containsAllEntries(entries.values(), o.entries.values())){
			return false;
		}

		if (!containsAllEntries(o.attributes.values(), attributes.values())) {
			return false;
		}
		if (!containsAllEntries(attributes.values(), o.attributes.values())) {
			return false;
		}

		return true;
	}

	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer(getClass().getSimpleName());
		sb.append('<').append(index).append(' ');
		final Collection<Entry> c = entries.values();
		Entry[] array = c.toArray(new Entry[c.size()]);
		// Sorting makes the entry text independent of HashMap order; attributes are appended
		// unsorted.
		Arrays.sort(array);
		for (Entry entry : array) {
			sb.append(entry.toString());
		}
		for (Entry entry : attributes.values()) {
			sb.append(entry.toString());
		}
		sb.append('>');
		return sb.toString();
	}

	protected Map<Parameter, Entry> getEntries() {
		return entries;
	}

	protected Map<String,  Entry> getAttributes() {
		return attributes;
	}

	protected void setIndex(int index) {
		this.index = index;
	}

	boolean isEnabled() {
		return enabled;
	}

	void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * The new entry is marked inherited, so equals ignores it when the other configuration lacks
	 * it. It replaces any existing entry for the parameter.
	 */
	void setStringValue(Parameter parameter, String value) {
		Entry entry = new Entry(parameter, null, value, null);
		entry.setInherited(true);
		this.entries.put(parameter, entry);
	}

	/**
	 * Central lookup for every typed getter: returns the entry's value, or the Parameter default
	 * when the entry or its value is missing.
	 */
	private String lookupString(final Parameter p) {
		final Entry re = entries.get(p);
		if (re == null) {
			return p.getDefaultValue();
		}
		String value = re.getValue();
		if (value == null) {
			return p.getDefaultValue();
		}
		return value;
	}

	private Set<String> getChildStringSet(Parameter p, Parameter childParameter) {
		Set<String> result = new HashSet<String>();

		List<Configuration> children = getChildren(p);
		for (Configuration child : children) {
			// A child lacking the value contributes its default, which may be null.
			result.add(child.getStringValue(childParameter));
		}

		return result;
	}

	/**
	 * Returns one result per child in list order; a child without the value yields its default or
	 * null at its position.
	 */
	private String[] getChildStringValues(Parameter parent, Parameter child) {
		List<Configuration> subConfList = getChildren(parent);
		if (subConfList.isEmpty()) {
			return EMPTY_STRINGS;
		}

		String[] result = new String[subConfList.size()];
		for (int i = 0; i < subConfList.size(); ++i) {
			result[i] = subConfList.get(i).getStringValue(child);
		}
		return result;
	}

	/**
	 * A child without a usable value contributes -1 at its position.
	 */
	private int[] getChildIntValues(Parameter parent, Parameter child) {
		List<Configuration> subConfList = getChildren(parent);
		if (subConfList.isEmpty()) {
			return EMPTY_INTS;
		}

		int[] result = new int[subConfList.size()];
		for (int i = 0; i < subConfList.size(); ++i) {
			result[i] = subConfList.get(i).getIntValue(child);
		}
		return result;
	}

	/**
	 * value must not be null, because equals is called on it. Returns true at the first
	 * configuration whose string for p matches.
	 */
	public static boolean configurationExist(List<Configuration> configList, Parameter p, String value) {
		for (Configuration conf : configList) {
			String tmp = conf.getStringValue(p);

			if (value.equals(tmp)) {
				return true;
			}

		}
		return false;
	}

	/**
	 * Turns each child under SupportedApplicationIds into an ApplicationId using this level's
	 * standard type. A child that fails is logged and skipped, and equal ids collapse in the set.
	 */
	public Set<ApplicationId> getSupportedApplicationIdObjects() {
		List<Configuration> children = getChildren(Parameter.SupportedApplicationIds);
		Set<ApplicationId> applicationIds = new HashSet<ApplicationId>();
		for (Configuration applicationIdConf : children) {
			try {
				applicationIds.add(CoreFactory.createApplicationId(applicationIdConf, getStandardType()));
			} catch (Throwable t) {
				warning(logger,
						"Failed to create ApplicationId from " + applicationIdConf,
						t);
			}
		}
		return applicationIds;
	}

	static ConfigurationCreator getDefaultCreator() {
		return defaultCreator;
	}

	/**
	 * True when every entry of entries2 is either contained in entries1 or marked inherited;
	 * containment relies on Entry equality.
	 */
	private static boolean containsAllEntries(Collection<Entry> entries1, Collection<Entry> entries2) {
		Iterator<Entry> itr = entries2.iterator();
		while (itr.hasNext()) {
			Entry entry = itr.next();
			if (entries1.contains(entry)) {
				continue;
			}
			if (entry.isInherited()) {
				continue;
			}
			return false;
		}
		return true;
	}

	/**
	 * Trims and lower-cases the text, then upper-cases its first character; blank input becomes
	 * the empty string.
	 */
	private static String capitalizeForEnum(String s) {
		char[] chars = s.trim().toLowerCase().toCharArray();
		if (chars.length == 0) {
			return String.valueOf(chars);
		}
		chars[0] = Character.toUpperCase(chars[0]);
		return String.valueOf(chars);
	}

	/**
	 * Builds plain Configuration objects and is returned by getDefaultCreator for parsers that
	 * need no subclass.
	 */
	static class DefaultCreator implements ConfigurationCreator {
		public Configuration create(Map<Parameter, Entry> entries,
				Map<String, Entry> attributes, int index) {
			return new Configuration(entries, attributes, index);
		}
	}
}
