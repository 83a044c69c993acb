/*
 * Reads an XML configuration file into a tree of Configuration objects, and writes such a tree
 * back out as XML. Parsing runs from file to stream to DOM document to parseConfiguration. That
 * method gathers the entry elements of one properties element into two maps, and a
 * ConfigurationCreator turns them into the concrete Configuration. parseEntry and parseChildren
 * recurse through nested properties elements, so the creator builds every level of the tree.
 * Printing runs the other way: printConfiguration and printEntryTree call each other, writing
 * entries in sorted order with one more tab per level. All methods are static, and the logger is
 * the only shared state.
 */
package com.zennetec.openblox.core.utils.configuration;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.logging.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * parser for XML Files Configuration. Creates Configuration from the given file
 */
public class ConfigurationParserXML {

	static final Logger logger = Logger.getLogger(ConfigurationParserXML.class.getName());

	/**
	 * These tag and attribute names are used by both the parser and the printer, so printed output
	 * reads back with the same structure.
	 */
	protected static final String PROPERTIES_TAG = "properties";
	protected static final String ENTRY_TAG = "entry";
	protected static final String KEY = "key";
	protected static final String VALUE_KEY = "value";

	/**
	 * Only print adds this header; printEntry writes a bare entry element.
	 */
	private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";

	/**
	 * Parse an XML file. Creates DOM tree and creates Configuration object from
	 * the DOM nodes.
	 */
	public static Configuration parse(String fileName) {
		// The default creator decides which Configuration class each parsed level becomes.
		return parse(fileName, Configuration.getDefaultCreator());
	}

	/**
	 * Parse an XML file. Creates DOM tree and creates Configuration object from
	 * the DOM nodes.
	 */
	public static Configuration parse(File file) {
		return parse(file, Configuration.getDefaultCreator());
	}

	/**
	 * Parse an XML file. Creates DOM tree and creates Configuration object from
	 * the DOM nodes.
	 */
	public static Configuration parse(String fileName, ConfigurationCreator creator) {
		LoggingUtils.config(logger, "Initiate Configuration File " + fileName);
		Configuration configuration = parse(new File(fileName), creator);
		LoggingUtils.config(logger, "Configuration Parsed: " + configuration);
		return configuration;
	}

	/**
	 * Parse an XML file. Creates DOM tree and creates Configuration object from
	 * the DOM nodes.
	 */
	public static Configuration parse(File file, ConfigurationCreator creator) {
		// This starts as null so the finally block can tell whether the file was ever opened.
		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(file);
			// The result is returned only after the finally block has closed the stream.
			return parseStream(inputStream, creator);
		} catch (IOException e) {
			// Open and read errors, and parser errors that readDocument rewraps as IOException,
			// reach the caller as a null result rather than an exception.
			LoggingUtils.warning(logger, "Failed to parse " + file.getName(), e);
			return null;
		} finally {
			// A failure while closing is ignored, so it cannot replace the configuration or the
			// null that is already being returned.
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				// don't care
			}
		}
	}

	/**
	 * Print this configuration as XML data.
	 */
	public static void print(Configuration configuration, StringBuffer buffer) {
		// The root properties element gets empty indentation, and each nested level adds one tab.
		buffer.append(XML_HEADER);
		printConfiguration(configuration, buffer, "");
	}

	/**
	 * Print a single entry of this configuration as XML data.
	 */
	public static void printEntry(Configuration configuration, Parameter parameter, StringBuffer buffer) {
		// The lookup is by Parameter only, so entries with a free-text key can't be printed this
		// way; an absent parameter appends nothing.
		Entry entry = configuration.getEntries().get(parameter);
		if (entry != null) {
			printEntryTree(entry, buffer, "");
		}
	}

	private static Configuration parseStream(InputStream inputStream, ConfigurationCreator creator)
			throws IOException {
		return parseDocument(readDocument(inputStream), creator);
	}

	private static Configuration parseDocument(Document document, ConfigurationCreator creator)
			throws IOException {
		// The root element is read as a properties element with index 0, and its tag name is never
		// checked.
		return parseConfiguration(document.getDocumentElement(), creator, 0);
	}

	private static Document readDocument(InputStream inputStream) throws IOException {
		try {
			// A new factory is built on every call, so no parser state is carried from one file to
			// the next.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// external entities and DTDs are never loaded from configuration files
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			return builder.parse(inputStream);
		} catch (SAXException e) {
			// Both SAX and parser-setup errors become IOException carrying only the message, so
			// parse(File, creator) handles them in a single catch.
			throw new IOException(e.getMessage());
		} catch (ParserConfigurationException e) {
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * index is this properties element's position among the properties siblings under one entry;
	 * the root always gets 0.
	 */
	private static Configuration parseConfiguration(Node node, ConfigurationCreator creator,
			int index) throws ConfigurationException {

		// Entries whose key names a Parameter constant go into the first map, and all others go
		// into the second, keyed by their string.
		Map entriesByParameter = new HashMap();
		Map entriesByKey = new HashMap();

		NodeList children = node.getChildNodes();
		int length = children.getLength();
		for (int i = 0; i < length; i++) {
			Node child = children.item(i);
			// Only nodes named "entry" count, so whitespace text nodes, comments and other
			// elements between entries are skipped.
			if (child.getNodeName().equals(ENTRY_TAG)) {
				Entry entry = parseEntry(child, creator);
				String key = entry.getKey();
				// parseEntry leaves the key null exactly when the key attribute matched a
				// Parameter constant.
				if (key == null) {
					Parameter parameter = entry.getParameter();
					// A repeated parameter or key within the same properties element throws
					// ConfigurationException; the same key under different parents is allowed.
					if (entriesByParameter.containsKey(parameter)) {
						throw new ConfigurationException(
								StringUtils.getString(LoggingEnum.CONFIGURATION_TOO_MANY_PARAMETERS, parameter));
					}
					entriesByParameter.put(parameter, entry);
				} else {
					if (entriesByKey.containsKey(key)) {
						throw new ConfigurationException(
								StringUtils.getString(LoggingEnum.CONFIGURATION_TOO_MANY_PARAMETERS, key));
					}
					entriesByKey.put(key, entry);
				}
			}
		}
		// The second map is passed as the attributes argument, as
		// MutableConfigurationFileCreator.create(entries, attributes, index) shows.
		return creator.create(entriesByParameter, entriesByKey, index);
	}

	private static Entry parseEntry(Node node, ConfigurationCreator creator)
			throws ConfigurationException {
		Parameter parameter = null;
		String keyName = null;
		String value = null;

		// The value attribute is optional, and value stays null when it is absent.
		Node attribute = node.getAttributes().getNamedItem(VALUE_KEY);
		if (attribute != null) {
			value = attribute.getNodeValue();
		}

		String key = node.getAttributes().getNamedItem(KEY).getNodeValue();
		try {
			// valueOf needs the exact, case-sensitive constant name: "PeerTable" becomes
			// Parameter.PeerTable, while "peerTable" or any other unknown name is kept as a plain
			// key.
			parameter = Parameter.valueOf(key);
		} catch (IllegalArgumentException e) {
			keyName = key;
		}

		// Nested properties elements are parsed recursively, each into its own Configuration.
		List children = parseChildren(node, creator);

		return new Entry(parameter, keyName, value, children);
	}

	private static List<Configuration> parseChildren(Node node, ConfigurationCreator creator)
			throws ConfigurationException {
		List children = new LinkedList();
		if (node.hasChildNodes()) {
			NodeList nodeList = node.getChildNodes();
			int length = nodeList.getLength();
			// index counts only properties elements, so a first properties child preceded by
			// whitespace text still gets index 0, the next 1, and so on.
			int index = 0;
			for (int i = 0; i < length; i++) {
				Node child = nodeList.item(i);
				if (child.getNodeName().equals(PROPERTIES_TAG)) {
					Configuration childConfiguration = parseConfiguration(child, creator, index++);
					children.add(childConfiguration);
				}
			}
		}
		return children;
	}

	/**
	 * Entries are written first and attributes second, and each group is sorted with
	 * Entry.compareTo, so the output order does not depend on HashMap iteration order.
	 */
	private static void printConfiguration(Configuration configuration, StringBuffer buffer,
			String indentation) {
		buffer.append(indentation).append('<').append(PROPERTIES_TAG).append(">\n");

		Entry[] entries;
		{
			Collection entryValues = configuration.getEntries().values();
			// The map values are copied into an array because a map's values collection can't be
			// sorted in place.
			entries = (Entry[]) entryValues.toArray(new Entry[entryValues.size()]);
		}
		Arrays.sort(entries);
		Entry[] sortedEntries = entries;
		int entryCount = sortedEntries.length;
		for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
			Entry entry = sortedEntries[entryIndex];
			printEntryTree(entry, buffer, indentation + '\t');
		}

		Entry[] attributes;
		{
			Collection attributeValues = configuration.getAttributes().values();
			attributes = (Entry[]) attributeValues.toArray(new Entry[attributeValues.size()]);
		}
		Arrays.sort(attributes);
		Entry[] sortedAttributes = attributes;
		int attributeCount = sortedAttributes.length;
		for (int attributeIndex = 0; attributeIndex < attributeCount; attributeIndex++) {
			Entry entry = sortedAttributes[attributeIndex];
			printEntryTree(entry, buffer, indentation + '\t');
		}
		buffer.append(indentation).append("</").append(PROPERTIES_TAG).append(">\n");
	}

	private static void printEntryTree(Entry tree, StringBuffer buffer, String indentation) {

		// Parameter entries write the enum constant name as it is, while free-text keys go through
		// escape because they can hold any characters.
		buffer.append(indentation).append('<').append(ENTRY_TAG).append(' ').append(KEY)
				.append("=\"");
		Parameter parameter = tree.getParameter();
		if (parameter == null) {
			String key = tree.getKey();
			// This relies on every Entry having either a Parameter or a key.
			assert (key != null);
			buffer.append(escape(key));
		} else {
			buffer.append(parameter.name());
		}
		buffer.append('"');

		String value = tree.getValue();
		// A missing value is left out instead of written empty, so reading the output back gives
		// null again rather than "".
		if (value != null) {
			buffer.append(' ').append(VALUE_KEY).append("=\"").append(escape(value)).append('"');
		}
		List children = tree.getChildren();
		// Entries with children get an open tag, nested properties blocks one tab deeper and a
		// close tag; entries without children are self-closing.
		if (children != null && !children.isEmpty()) {
			buffer.append(">\n");
			for (Iterator iterator = children.iterator(); iterator.hasNext();) {
				Configuration c = (Configuration) iterator.next();
				printConfiguration(c, buffer, indentation + '\t');
			}
			buffer.append(indentation).append("</").append(ENTRY_TAG).append(">\n");
		} else {
			buffer.append("/>\n");
		}
	}

	/**
	 * Replaces the characters that would break a double-quoted XML attribute; for example a<b"c
	 * becomes a&lt;b&quot;c, while apostrophes are left as they are.
	 */
	private static String escape(String text) {
		StringBuffer escaped = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&':
				escaped.append("&amp;");
				break;
			case '<':
				escaped.append("&lt;");
				break;
			case '>':
				escaped.append("&gt;");
				break;
			case '"':
				escaped.append("&quot;");
				break;
			default:
				escaped.append(c);
			}
		}
		return escaped.toString();
	}
}
