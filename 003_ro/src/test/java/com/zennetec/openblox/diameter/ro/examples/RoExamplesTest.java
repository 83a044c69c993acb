/*
 * Runs an Ro server and client over loopback and checks three exchanges end to end. start grants
 * the licences and starts the server, then the client. Both get listeners whose overrides push
 * each RAA, CCA, caught client AssertionError or timed-out request onto the shared events queue.
 * Each test triggers one exchange and polls that queue with a timeout, so a missing event shows up
 * as null rather than a hang. destroy stops the client before the server, then revokes the
 * licences.
 */
package com.zennetec.openblox.diameter.ro.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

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
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.enums.ResultCode;
import com.zennetec.openblox.diameter.ro.generated.RoStandardLoader;
import com.zennetec.openblox.diameter.ro.generated.avp.AvpGrantedServiceUnit;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumCCRequestType;
import com.zennetec.openblox.diameter.ro.generated.enums.EnumReAuthRequestType;
import com.zennetec.openblox.diameter.ro.generated.event.MessageCCA;
import com.zennetec.openblox.diameter.ro.generated.event.MessageCCR;
import com.zennetec.openblox.diameter.ro.generated.event.MessageRAA;
import com.zennetec.openblox.diameter.ro.generated.event.MessageRAR;
import com.zennetec.openblox.diameter.ro.generated.session.SessionListenerRoClient;
import com.zennetec.openblox.diameter.ro.generated.session.SessionListenerRoServer;
import com.zennetec.openblox.diameter.ro.generated.session.SessionRoClient;
import com.zennetec.openblox.diameter.ro.generated.session.SessionRoServer;
import com.zennetec.openblox.diameter.session.DiameterSession;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The Ro server and client stacks, started from the shipped configuration files on free
 * loopback ports. The client's own listener checks every CCA field it receives (assertions run
 * under the tests).
 */
public class RoExamplesTest {

	private TransportStack server;
	private TransportStack client;
	private SessionFactory clientSessions;
	/**
	 * Carries events from the stacks' listener threads to the test thread, where poll can block
	 * with a timeout. Objects of several types land here, so each test casts what it polls.
	 */
	private final BlockingQueue<Object> events = new LinkedBlockingQueue<Object>();

	@Before
	public void start() throws Exception {
		TestLicences.grant(false, LicenseInterfaceId.Base, LicenseInterfaceId.Ro);
		int serverPort = TestConfigurations.freePort(), clientPort = TestConfigurations.freePort();
		server = new TransportStack();
		server.init((Configuration) TestConfigurations.load("conf/ro-server.xml", 3868, serverPort, 3869, clientPort));
		RoStandardLoader.load(server, new SessionListenerFactoryRoServerImpl() {
			@Override
			public SessionListenerRoServer newInstance() {
				return new SessionListenerRoServerImpl() {
					@Override
					protected void handleIncomingRAA(SessionRoServer session, MessageRAR rar, MessageRAA raa) {
						super.handleIncomingRAA(session, rar, raa);
						events.add(raa);
					}
				};
			}
		});
		// The server is started first so that the client, started with StartMode.ANY_PEER and a
		// 5-second limit, has a peer to reach.
		assertEquals(StackState.Working, server.start());

		client = new TransportStack();
		clientSessions = client.init((Configuration) TestConfigurations.load("conf/ro-client.xml", 3868, serverPort, 3869, clientPort));
		RoStandardLoader.load(client, new SessionListenerFactoryRoClientImpl() {
			@Override
			public SessionListenerRoClient newInstance() {
				return new SessionListenerRoClientImpl() {
					@Override
					protected void handleIncomingCCA(SessionRoClient session, MessageCCR request, MessageCCA answer) {
						// The superclass listener asserts on the CCA. An AssertionError raised
						// here would stay on the stack's thread, so it is queued and the test
						// rethrows it instead.
						try {
							super.handleIncomingCCA(session, request, answer);
							events.add(answer);
						} catch (AssertionError e) {
							events.add(e);
						}
					}

					@Override
					protected void timeoutExpired(DiameterSession session, DiameterRequest request) {
						super.timeoutExpired(session, request);
						// Queuing the timed-out request lets a test tell a timeout from an answer
						// by the event's type.
						events.add(request);
					}
				};
			}
		});
		assertEquals(StackState.Working, client.start(StartMode.ANY_PEER, 5, TimeUnit.SECONDS));
	}

	@After
	public void destroy() throws Exception {
		client.destroy();
		server.destroy();
		TestLicences.revokeAll();
	}

	private void sendCcr(long requestNumber, long timeoutSeconds) throws Exception {
		// Uses whichever peer the table yields first; an empty table would make next throw
		// NoSuchElementException.
		Peer peer = client.getPeerTable().getPeers().iterator().next();
		SessionRoClient session = (SessionRoClient) clientSessions.getNewSession(Standard.Ro);
		MessageCCR ccr = session.createCCR(peer.getMetaData().getRealm(), peer.getHost());
		// The tests rely on the server answering request number 1 and leaving request number 2
		// unanswered.
		RoClientApplication.addAvpsToCCR(ccr, EnumCCRequestType.EVENT_REQUEST, requestNumber, true);
		session.sendCCR(ccr, timeoutSeconds, TimeUnit.SECONDS);
	}

	@Test
	public void ccrIsAnsweredWithGrantedUnits() throws Exception {
		sendCcr(1, 5);
		Object event = events.poll(5, TimeUnit.SECONDS);
		// An assertion failure from the client listener arrives as a queued event and is rethrown
		// here, so the test fails with its message.
		if (event instanceof AssertionError) {
			throw (AssertionError) event;
		}
		MessageCCA cca = (MessageCCA) event;
		assertNotNull(cca);
		assertEquals(ResultCode.SUCCESS, cca.getResultCode());
		AvpGrantedServiceUnit granted = cca.getGroupedMultipleServicesCreditControls()[0].getGroupedGrantedServiceUnit();
		assertEquals(10L, granted.getCCTime());
		assertEquals(10L, granted.getCCInputOctets());
	}

	@Test
	public void ccrNumberTwoGetsNoAnswerAndTimesOut() throws Exception {
		// The 1-second request timeout is well under the 5-second poll, so the timeout event
		// arrives before the poll gives up.
		sendCcr(2, 1);
		Object event = events.poll(5, TimeUnit.SECONDS);
		assertEquals(2L, ((MessageCCR) event).getCCRequestNumber());
		// A further half-second poll must find nothing, so no late CCA or second timeout event
		// follows the first.
		assertNull(events.poll(500, TimeUnit.MILLISECONDS));
	}

	@Test
	public void serverRarIsAnsweredWithRaa2001() throws Exception {
		Peer peer = server.getPeerTable().getPeers().iterator().next();
		SessionRoServer session = (SessionRoServer) server.getSessionFactory().getNewSession(Standard.Ro);
		MessageRAR rar = session.createRAR(peer.getMetaData().getRealm(), peer.getHost());
		rar.addAuthApplicationId(Standard.Ro.applicationId);
		rar.addReAuthRequestType(EnumReAuthRequestType.AUTHORIZE_ONLY);
		session.sendRAR(rar, 5, TimeUnit.SECONDS);
		// The RAA reaches the queue through the server listener's handleIncomingRAA override.
		MessageRAA raa = (MessageRAA) events.poll(5, TimeUnit.SECONDS);
		assertNotNull(raa);
		assertEquals(ResultCode.SUCCESS, raa.getResultCode());
	}
}
