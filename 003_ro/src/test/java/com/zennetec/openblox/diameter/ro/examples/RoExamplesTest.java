package com.zennetec.openblox.diameter.ro.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.enums.StartMode;
import com.zennetec.openblox.core.fsm.stack.StackState;
import com.zennetec.openblox.core.session.SessionFactory;
import com.zennetec.openblox.core.transport.LicenseInterfaceId;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.transport.TestLicences;
import com.zennetec.openblox.core.transport.TransportStack;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationType;
import com.zennetec.openblox.core.utils.configuration.MutableConfigurationImpl;
import com.zennetec.openblox.diameter.ro.generated.RoStandardLoader;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumCCRequestType;
import com.zennetec.openblox.diameter.ro.generated.event.MessageCCA;
import com.zennetec.openblox.diameter.ro.generated.event.MessageCCR;
import com.zennetec.openblox.diameter.ro.generated.session.SessionListenerRoClient;
import com.zennetec.openblox.diameter.ro.generated.session.SessionRoClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class RoExamplesTest {

	private TransportStack server;
	private TransportStack client;

	@Before
	public void licence() throws Exception {
		TestLicences.grant(false, LicenseInterfaceId.Base, LicenseInterfaceId.Ro);
	}

	@After
	public void stop() throws Exception {
		if (client != null) client.destroy();
		if (server != null) server.destroy();
		TestLicences.revokeAll();
	}

	static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	static Configuration load(String name, int serverPort, int clientPort) throws Exception {
		String xml = new String(Files.readAllBytes(new File("conf", name).toPath()), StandardCharsets.UTF_8)
				.replace(":3868", ":" + serverPort).replace(":3869", ":" + clientPort);
		File tmp = File.createTempFile("conf", ".xml");
		tmp.deleteOnExit();
		Files.write(tmp.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		return (Configuration) MutableConfigurationImpl.createConfiguration(tmp.getPath(), ConfigurationType.Xml);
	}

	static class CapturingClient extends SessionListenerFactoryRoClientImpl {
		final BlockingQueue<Object> answers = new LinkedBlockingQueue<Object>();

		@Override
		public SessionListenerRoClient newInstance() {
			return new SessionListenerRoClientImpl() {
				@Override
				protected void handleIncomingCCA(SessionRoClient session, MessageCCR request, MessageCCA answer) {
					try {
						super.handleIncomingCCA(session, request, answer);
						answers.add(answer);
					} catch (AssertionError e) {
						answers.add(e);
					}
				}
			};
		}
	}

	@Test
	public void clientCcrGetsServerCca() throws Exception {
		int serverPort = freePort(), clientPort = freePort();
		server = new TransportStack();
		server.init(load("ro-server.xml", serverPort, clientPort));
		RoStandardLoader.load(server, new SessionListenerFactoryRoServerImpl());
		assertEquals(StackState.Working, server.start());

		client = new TransportStack();
		SessionFactory sessions = client.init(load("ro-client.xml", serverPort, clientPort));
		CapturingClient listeners = new CapturingClient();
		RoStandardLoader.load(client, listeners);
		assertEquals(StackState.Working, client.start(StartMode.ANY_PEER, 5, TimeUnit.SECONDS));

		Peer peer = client.getPeerTable().getPeers().iterator().next();
		SessionRoClient session = (SessionRoClient) sessions.getNewSession(Standard.Ro);
		MessageCCR ccr = session.createCCR(peer.getMetaData().getRealm(), peer.getHost());
		RoClientApplication.addAvpsToCCR(ccr, EnumCCRequestType.EVENT_REQUEST, 1, true);
		session.sendCCR(ccr, 5, TimeUnit.SECONDS);
		Object answer = listeners.answers.poll(5, TimeUnit.SECONDS);
		if (answer instanceof Throwable) throw new AssertionError(answer);
		assertNotNull(answer);
		MessageCCA cca = (MessageCCA) answer;
		assertEquals(2001L, cca.getResultCode());
	}
}
