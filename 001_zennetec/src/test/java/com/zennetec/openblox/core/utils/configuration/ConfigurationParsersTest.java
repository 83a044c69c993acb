/*
 * Writes the Base client settings as a properties file, reads both it and the shipped XML, and
 * expects the two configurations to be equal.
 */
package com.zennetec.openblox.core.utils.configuration;

import static org.junit.Assert.assertEquals;

import com.zennetec.openblox.core.enums.Parameter;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/**
 * The shipped Base client configuration, read from XML and from the same tree written as
 * properties.
 */
public class ConfigurationParsersTest {

	@Test
	public void propertiesAndXmlGiveTheSameValues() throws Exception {
		File properties = File.createTempFile("base-client", ".properties");
		properties.deleteOnExit();
		// Keys like PeerTable.0.URI put a value in the first child of a list parameter, matching
		// the nested elements of the XML.
		Files.write(properties.toPath(), Arrays.asList(
				"StackType=Client",
				"URI=aaa://localhost:3869;transport=tcp",
				"Realm=client.example.com",
				"VendorId=10415",
				"ProductName=BaseClient",
				"SupportedApplicationIds.0.ApplicationId=0",
				"SupportedApplicationIds.0.VendorId=0",
				"SupportedApplicationIds.0.ApplicationIdType=Acc",
				"PeerTable.0.URI=aaa://127.0.0.1:3868;transport=tcp",
				"PeerTable.0.Realm=server.example.com",
				"PeerTable.0.PeerConnecting=true"));
		// Read without a ConfigurationType, unlike the XML file below.
		MutableConfiguration fromProperties = MutableConfigurationImpl.createConfiguration(properties.getPath());
		MutableConfiguration fromXml = MutableConfigurationImpl.createConfiguration("conf/base-client.xml", ConfigurationType.Xml);

		assertEquals(fromXml, fromProperties);
		// Reaches the child at index 0 that the properties file created.
		assertEquals("aaa://127.0.0.1:3868;transport=tcp",
				fromProperties.getChildConfiguration(Parameter.PeerTable, 0).getStringValue(Parameter.URI));
	}
}
