/*
 * Starts a Base server and a Base client stack in this JVM and checks several behaviours: an ACR
 * and its ACA with and without TLS, watchdog traffic, the server's view of a stopped client,
 * memory overload reporting, and refusal to initialise without a licence. The start helpers grant
 * a licence and bring up the server before the client, whose start waits for a peer. After each
 * test the client is torn down, then the server, and the licence entries are revoked so the next
 * test starts without one.
 */
package com.zennetec.openblox.diameter.base.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zennetec.openblox.core.enums.OverloadIndex;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.enums.StartMode;
import com.zennetec.openblox.core.fsm.stack.StackState;
import com.zennetec.openblox.core.session.SessionFactory;
import com.zennetec.openblox.core.transport.LicenseInterfaceId;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.transport.PeerState;
import com.zennetec.openblox.core.transport.TestConfigurations;
import com.zennetec.openblox.core.transport.TestLicences;
import com.zennetec.openblox.core.transport.TransportStack;
import com.zennetec.openblox.core.utils.OverloadListener;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.diameter.base.BaseStandardLoader;
import com.zennetec.openblox.diameter.base.generated.event.MessageACA;
import com.zennetec.openblox.diameter.base.generated.event.MessageACR;
import com.zennetec.openblox.diameter.base.generated.event.MessageDWA;
import com.zennetec.openblox.diameter.base.generated.event.MessageDWR;
import com.zennetec.openblox.diameter.base.generated.session.SessionBaseClient;
import com.zennetec.openblox.diameter.base.generated.session.SessionListenerBaseClient;
import com.zennetec.openblox.diameter.enums.ResultCode;
import com.zennetec.openblox.diameter.transport.WatchDogListener;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryType;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/**
 * The Base server and client stacks, started from the shipped configuration files on free
 * loopback ports.
 */
public class BaseExamplesTest {

	/**
	 * Null until a start helper or test assigns it; destroy skips stacks never made.
	 */
	private TransportStack server;
	private TransportStack client;
	/**
	 * The session factory returned by the client's init, used to open sessions for sending ACRs.
	 */
	private SessionFactory sessions;
	/**
	 * One factory serves all sessions, so every ACA the client receives lands in its single queue.
	 */
	private final CapturingClient listeners = new CapturingClient();

	/** The example's client listener, also handing each ACA it logs to the test. */
	static class CapturingClient extends SessionListenerFactoryBaseClientImpl {
		/**
		 * Filled on the stack's threads and polled by the test thread, hence a blocking queue.
		 */
		final BlockingQueue<MessageACA> answers = new LinkedBlockingQueue<MessageACA>();

		@Override
		protected SessionListenerBaseClient newInstance() {
			return new SessionListenerBaseClientImpl() {
				@Override
				protected void handleIncomingACA(SessionBaseClient session, MessageACR request, MessageACA answer) {
					// The example's own handling runs first; only then is the answer passed on to
					// the test.
					super.handleIncomingACA(session, request, answer);
					answers.add(answer);
				}
			};
		}
	}

	/**
	 * Plain TCP, no TLS.
	 */
	private void start(long clientWatchdogSeconds) throws Exception {
		start(clientWatchdogSeconds, null);
	}

	/** @param keyStore when not null, both sides offer TLS with this store as key and trust store */
	private void start(long clientWatchdogSeconds, File keyStore) throws Exception {
		start(clientWatchdogSeconds, keyStore, keyStore);
	}

	private void start(long clientWatchdogSeconds, File keyStore, File trustStore) throws Exception {
		TestLicences.grant(false, LicenseInterfaceId.Base);
		int serverPort = TestConfigurations.freePort(), clientPort = TestConfigurations.freePort();
		server = new TransportStack();
		MutableConfiguration config = TestConfigurations.load("conf/base-server.xml", 3868, serverPort, 3869, clientPort);
		offerTls(config, keyStore, trustStore);
		server.init((Configuration) config);
		BaseStandardLoader.load(server, new SessionListenerFactoryBaseServerImpl());
		assertEquals(StackState.Working, server.start());

		client = new TransportStack();
		config = TestConfigurations.load("conf/base-client.xml", 3868, serverPort, 3869, clientPort);
		// The client's watchdog interval in seconds. A value of 1 makes an idle client send a DWR
		// within a second, while 30 keeps watchdogs out of the way.
		config.set(Parameter.TWTimer, clientWatchdogSeconds);
		offerTls(config, keyStore, trustStore);
		sessions = client.init((Configuration) config);
		BaseStandardLoader.load(client, listeners);
		// Waits up to 5 seconds for any peer to come up, which needs the server already Working.
		assertEquals(StackState.Working, client.start(StartMode.ANY_PEER, 5, TimeUnit.SECONDS));
	}

	/**
	 * Leaves the configuration untouched when keyStore is null. The password matches the one
	 * keytool sets below.
	 */
	private static void offerTls(MutableConfiguration config, File keyStore, File trustStore) {
		if (keyStore != null) {
			config.addConfiguration(Parameter.InbandSecurityIds).set(Parameter.SecurityId, "TLS");
			config.set(Parameter.TLSKeyStoreFile, keyStore.getPath());
			config.set(Parameter.TLSTrustStoreFile, trustStore.getPath());
			config.set(Parameter.TLSKeyStorePassword, "changeit");
			config.set(Parameter.TLSTrustStorePassword, "changeit");
		}
	}

	@After
	public void destroy() throws Exception {
		if (client != null) {
			client.destroy();
		}
		if (server != null) {
			server.destroy();
		}
		TestLicences.revokeAll();
	}

	@Test
	public void clientAcrIsAnsweredWithServerAca() throws Exception {
		start(30);
		assertAcrIsAnswered();
	}

	private void assertAcrIsAnswered() throws Exception {
		// The client configuration lists one peer, the server.
		Peer peer = client.getPeerTable().getPeers().iterator().next();
		SessionBaseClient session = (SessionBaseClient) sessions.getNewSession(Standard.Base);
		MessageACR acr = session.createACR(peer.getMetaData().getRealm(), peer.getHost());
		// These AVPs set record number 10, which the answer is expected to carry back.
		BaseClientApplication.addAvps(acr);
		session.sendACR(acr, 5, TimeUnit.SECONDS);

		// Null after 5 seconds means no ACA came.
		MessageACA aca = listeners.answers.poll(5, TimeUnit.SECONDS);
		assertNotNull(aca);
		assertEquals(ResultCode.SUCCESS, aca.getResultCode());
		assertEquals(10L, aca.getAccountingRecordNumber());
	}

	/**
	 * Runs the running JDK's keytool on a JKS store in the directory, with password changeit and
	 * alias tls, followed by the given arguments. Output goes to the test's console, and a
	 * non-zero exit fails the test. Calls with the same store name work on one file.
	 */
	private static File keytool(File directory, String store, String... arguments) throws Exception {
		File file = new File(directory, store);
		file.deleteOnExit();
		List<String> command = new ArrayList<String>(Arrays.asList(
				System.getProperty("java.home") + "/bin/keytool", "-storetype", "JKS", "-keystore", file.getPath(),
				"-storepass", "changeit", "-alias", "tls", "-noprompt"));
		command.addAll(Arrays.asList(arguments));
		assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
		return file;
	}

	/**
	 * deleteOnExit deletes in reverse order of registration. The files registered later are
	 * deleted first, so the directory is empty when its turn comes.
	 */
	private static File tlsDirectory() throws Exception {
		File directory = Files.createTempDirectory("tls").toFile();
		directory.deleteOnExit();
		return directory;
	}

	@Test
	public void acrIsAnsweredOverTlsWhenBothSidesOfferIt() throws Exception {
		// A self-signed key pair for CN=localhost; the one store serves as both key store and
		// trust store.
		File keyStore = keytool(tlsDirectory(), "tls.jks", "-genkeypair", "-keyalg", "RSA", "-keypass", "changeit",
				"-dname", "CN=localhost");
		start(30, keyStore);
		assertBothPeersEncrypted();
		assertAcrIsAnswered();
	}

	private void assertBothPeersEncrypted() {
		Peer peer = client.getPeerTable().getPeers().iterator().next();
		assertTrue(peer.getMetaData().isEncrypted());
		// The server names the client's peer localhost.
		assertTrue(server.getPeerTable().getPeer("localhost").getMetaData().isEncrypted());
	}

	@Test
	public void acrIsAnsweredOverTlsWithTheCertificateInATrustStoreOfItsOwn() throws Exception {
		File directory = tlsDirectory();
		File keyStore = keytool(directory, "key.jks", "-genkeypair", "-keyalg", "RSA", "-keypass", "changeit",
				"-dname", "CN=localhost");
		File certificate = new File(directory, "tls.cer");
		certificate.deleteOnExit();
		// The certificate is exported from the key store and imported into a separate trust store,
		// so trust comes from that one certificate.
		keytool(directory, "key.jks", "-exportcert", "-file", certificate.getPath());
		File trustStore = keytool(directory, "trust.jks", "-importcert", "-file", certificate.getPath());
		start(30, keyStore, trustStore);
		assertBothPeersEncrypted();
		assertAcrIsAnswered();
	}

	@Test(timeout = 30000)
	public void memoryOverloadIsReportedAndItsEndToo() throws Exception {
		TestLicences.grant(false, LicenseInterfaceId.Base);
		server = new TransportStack();
		// Only the server runs here, so only its port is moved.
		MutableConfiguration config = TestConfigurations.load("conf/base-server.xml", 3868, TestConfigurations.freePort());
		config.set(Parameter.MemoryUsageDetectionEnabled, true);
		// The test expects a threshold this small to be already passed when detection starts.
		config.set(Parameter.ApplicationMemoryUsageThreshold, "1e-6");
		final CountDownLatch overloaded = new CountDownLatch(1), ceased = new CountDownLatch(1);
		server.getOverloadManager().setOverloadListener(OverloadIndex.MemoryLimit, new OverloadListener() {
			public void overloadDetected(long counterValue) {
				overloaded.countDown();
			}

			public void overloadCeased(long counterValue) {
				ceased.countDown();
			}
		}, 0, 1);
		// Set before init, as usage may already be above the threshold when the detector starts.
		server.init((Configuration) config);
		System.gc();
		assertTrue(overloaded.await(10, TimeUnit.SECONDS));
		// The detector watches the first heap pool with a usage threshold; raising it ends the overload.
		for (MemoryPoolMXBean pool : ManagementFactory.getMemoryPoolMXBeans()) {
			if (pool.getType() == MemoryType.HEAP && pool.isUsageThresholdSupported()) {
				pool.setUsageThreshold(pool.getUsage().getMax());
				break;
			}
		}
		assertTrue(ceased.await(10, TimeUnit.SECONDS));
	}

	@Test
	public void withoutLicenceTheStackDoesNotInitialise() throws Exception {
		TransportStack stack = new TransportStack();
		// No licence was granted, so init returns null and the stack stays Idle; loading the
		// standard does not change that.
		assertNull(stack.init((Configuration) TestConfigurations.load("conf/base-server.xml")));
		assertEquals(StackState.Idle, stack.getState());
		BaseStandardLoader.load(stack, new SessionListenerFactoryBaseServerImpl());
		assertEquals(StackState.Idle, stack.start());
	}

	@Test
	public void idleClientSendsDwrAndGetsDwa() throws Exception {
		start(1);
		final BlockingQueue<MessageDWA> answers = new LinkedBlockingQueue<MessageDWA>();
		// The listener is set after start, so it sees watchdog traffic from then on. With TWTimer
		// at 1, the first DWA is expected within the 5 seconds polled.
		client.getPeerTable().getPeers().iterator().next().setKeepAliveListener(new WatchDogListener() {
			public void previewDWR(MessageDWR dwr, Peer peer) {
			}

			public void previewDWA(MessageDWA dwa, Peer peer) {
			}

			public void dwrReceived(MessageDWR dwr, Peer peer) {
			}

			public void dwaReceived(MessageDWA dwa, Peer peer) {
				answers.add(dwa);
			}
		});
		MessageDWA dwa = answers.poll(5, TimeUnit.SECONDS);
		assertNotNull(dwa);
		assertEquals(ResultCode.SUCCESS, dwa.getResultCode());
	}

	@Test
	public void stoppedClientIsSeenDownByTheServersPeerTable() throws Exception {
		start(30);
		// The server's peer entry for the client.
		Peer clientPeer = server.getPeerTable().getPeer("localhost");
		assertTrue(clientPeer.isOkay());
		assertEquals(StackState.Stopped, client.stop(5, TimeUnit.SECONDS));
		long deadline = System.currentTimeMillis() + 5000;
		// The server notices the close asynchronously, so the state is polled every 50 ms for up
		// to 5 seconds.
		while (clientPeer.getPeerState() != PeerState.CLOSE && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
		}
		assertEquals(PeerState.CLOSE, clientPeer.getPeerState());
		// The server stays active after losing its only client.
		assertTrue(server.isActive());
	}
}
