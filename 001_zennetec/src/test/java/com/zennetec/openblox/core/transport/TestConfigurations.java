package com.zennetec.openblox.core.transport;

import com.zennetec.openblox.core.utils.configuration.ConfigurationType;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.core.utils.configuration.MutableConfigurationImpl;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Test-only: reads a shipped configuration file with its ports moved to free loopback ports.
 */
public final class TestConfigurations {

	private TestConfigurations() {
	}

	public static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/**
	 * @param ports pairs of a port written in the file and the port to use instead
	 */
	public static MutableConfiguration load(String path, int... ports) throws Exception {
		String xml = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
		for (int x = 0; x < ports.length; x += 2) {
			xml = xml.replace(":" + ports[x] + ";", ":" + ports[x + 1] + ";");
		}
		File copy = File.createTempFile("configuration", ".xml");
		copy.deleteOnExit();
		Files.write(copy.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		return MutableConfigurationImpl.createConfiguration(copy.getPath(), ConfigurationType.Xml);
	}
}
