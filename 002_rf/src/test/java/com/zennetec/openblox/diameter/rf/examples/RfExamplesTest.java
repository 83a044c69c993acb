/*
 * Runs a three-stack loopback scenario: a server, a proxy and a client are each initialized from a
 * configuration file and the same port array, get the Rf standard loaded with a listener factory,
 * and must reach Working. The server's listener queues each incoming ACR, and the client's
 * listener queues each ACA, whether success or error. Each test sends one ACR and polls both
 * queues with timeouts. Record number 2 makes the server stop instead of answering, so the proxy's
 * answer is checked instead.
 */
package com.zennetec.openblox.diameter.rf.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.enums.StartMode;
import com.zennetec.openblox.core.fsm.stack.StackState;
import com.zennetec.openblox.core.session.SessionFactory;
import com.zennetec.openblox.core.transport.LicenseInterfaceId;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.transport.TestConfigurations;
import com.zennetec.openblox.core.transport.TestLicences;
import com.zennetec.openblox.core.transport.TransportStack;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.diameter.base.generated.enums.EnumAccountingRecordType;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.enums.ResultCode;
import com.zennetec.openblox.diameter.rf.generated.RfStandardLoader;
import com.zennetec.openblox.diameter.rf.generated.event.MessageACA;
import com.zennetec.openblox.diameter.rf.generated.event.MessageACR;
import com.zennetec.openblox.diameter.rf.generated.session.SessionListenerRfClient;
import com.zennetec.openblox.diameter.rf.generated.session.SessionListenerRfServer;
import com.zennetec.openblox.diameter.rf.generated.session.SessionRfClient;
import com.zennetec.openblox.diameter.rf.generated.session.SessionRfServer;
import com.zennetec.openblox.diameter.session.DiameterSession;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The Rf server, proxy and client stacks, started from the shipped configuration files on free
 * loopback ports: the client's ACRs go to the server through the proxy.
 */
public class RfExamplesTest {

	private TransportStack server;
	private TransportStack proxy;
	private TransportStack client;
	private SessionFactory clientSessions;
	/**
	 * LinkedBlockingQueue lets the test thread wait with poll timeouts for values that the
	 * listener callbacks add.
	 */
	private final BlockingQueue<MessageACR> requests = new LinkedBlockingQueue<MessageACR>();
	private final BlockingQueue<MessageACA> answers = new LinkedBlockingQueue<MessageACA>();

	@Before
	public void start() throws Exception {
		// Base and Rf are granted before any stack loads, because RfStandardLoader.load registers
		// nothing without the Rf licence.
		TestLicences.grant(true, LicenseInterfaceId.Base, LicenseInterfaceId.Rf);
		// Fixed numbers alternate with free ports chosen at run time, and the same array goes to
		// all three configuration loads.
		int[] ports = {3868, TestConfigurations.freePort(), 3869, TestConfigurations.freePort(), 3870, TestConfigurations.freePort()};
		server = new TransportStack();
		server.init((Configuration) TestConfigurations.load("conf/rf-server.xml", ports));
		// load comes after init, because the loader only warns and registers nothing while the
		// stack is still Idle.
		RfStandardLoader.load(server, new SessionListenerFactoryRfServerImpl() {
			@Override
			public SessionListenerRfServer newInstance() {
				return new SessionListenerRfServerImpl() {
					@Override
					public void handleIncomingACR(SessionRfServer session, MessageACR request) {
						requests.add(request);
						try {
							// Record number 2 triggers the stop scenario. The ACR has already been
							// queued above, so the test can still see that it arrived.
							if (request.getAccountingRecordNumber() == 2) {
								// The server stops before it answers.
								new Thread(new Runnable() {
									public void run() {
										server.stop(5, TimeUnit.SECONDS);
									}
								}).start();
								// Returning here skips super.handleIncomingACR, which every other
								// record number reaches, so the server sends no answer for this
								// ACR.
								return;
							}
						} catch (Exception e) {
							// Any exception from reading the record number is rethrown as an
							// AssertionError.
							throw new AssertionError(e);
						}
						super.handleIncomingACR(session, request);
					}
				};
			}
		});
		// The server is started without a start mode, while the proxy and client below wait up to
		// five seconds under StartMode.ANY_PEER.
		assertEquals(StackState.Working, server.start());

		proxy = new TransportStack();
		proxy.init((Configuration) TestConfigurations.load("conf/rf-proxy.xml", ports));
		RfStandardLoader.load(proxy, new SessionListenerFactoryRfProxyImpl());
		assertEquals(StackState.Working, proxy.start(StartMode.ANY_PEER, 5, TimeUnit.SECONDS));

		client = new TransportStack();
		// Only the client keeps the SessionFactory returned by init, since only sendAcr creates
		// sessions.
		clientSessions = client.init((Configuration) TestConfigurations.load("conf/rf-client.xml", ports));
		RfStandardLoader.load(client, new SessionListenerFactoryRfClientImpl() {
			@Override
			public SessionListenerRfClient newInstance() {
				return new SessionListenerRfClientImpl(this) {
					@Override
					protected void handleIncomingACA(SessionRfClient session, MessageACR request, MessageACA answer) {
						// super runs first, so the base listener finishes its handling before the
						// test sees the answer.
						super.handleIncomingACA(session, request, answer);
						answers.add(answer);
					}

					@Override
					protected void receivedErrorMessage(DiameterSession session, DiameterRequest request, DiameterAnswer answer) {
						super.receivedErrorMessage(session, request, answer);
						// Error answers are cast to MessageACA and queued with successful ones, so
						// the 3002 test reads the proxy's error from the same queue.
						answers.add((MessageACA) answer);
					}
				};
			}
		});
		assertEquals(StackState.Working, client.start(StartMode.ANY_PEER, 5, TimeUnit.SECONDS));
	}

	@After
	public void destroy() throws Exception {
		// Stacks go down client first and server last, and licences are revoked only after all
		// three are destroyed.
		client.destroy();
		proxy.destroy();
		server.destroy();
		TestLicences.revokeAll();
	}

	/** Sends an ACR as RfClientApplication builds it, to the client's first peer. */
	private void sendAcr(long number, long timeoutSeconds) throws Exception {
		// The ACR is addressed with the realm and host of whichever peer the iterator yields
		// first.
		Peer peer = client.getPeerTable().getPeers().iterator().next();
		SessionRfClient session = (SessionRfClient) clientSessions.getNewSession(Standard.Rf);
		MessageACR acr = session.createACR(peer.getMetaData().getRealm(), peer.getHost());
		acr.addAccountingRecordType(EnumAccountingRecordType.EVENT_RECORD);
		acr.addAccountingRecordNumber(number);
		// timeoutSeconds bounds the wait for the answer; the stop test passes 10 instead of 5.
		session.sendACR(acr, timeoutSeconds, TimeUnit.SECONDS);
	}

	@Test
	public void acrReachesServerThroughProxyAndAcaComesBack() throws Exception {
		sendAcr(1, 5);
		MessageACR atServer = requests.poll(5, TimeUnit.SECONDS);
		assertNotNull(atServer);
		// The first Proxy-Info on the ACR at the server must carry host "Foo", which shows that
		// the request went through the proxy.
		assertEquals("Foo", atServer.getGroupedProxyInfos()[0].getProxyHost());
		MessageACA aca = answers.poll(5, TimeUnit.SECONDS);
		assertNotNull(aca);
		assertEquals(ResultCode.SUCCESS, aca.getResultCode());
		// The ACA echoes record number 1, which ties it to this ACR.
		assertEquals(1L, aca.getAccountingRecordNumber());
	}

	@Test
	public void whenTheServerStopsBeforeAnsweringTheProxyAnswers3002() throws Exception {
		sendAcr(2, 10);
		// The server queues the ACR before it stops, so this poll confirms that the request got as
		// far as the server.
		assertNotNull(requests.poll(5, TimeUnit.SECONDS));
		MessageACA aca = answers.poll(10, TimeUnit.SECONDS);
		assertNotNull(aca);
		// With the server gone, the answer must carry UNABLE_TO_DELIVER instead of SUCCESS.
		assertEquals(ResultCode.UNABLE_TO_DELIVER, aca.getResultCode());
	}
}
