/*
 * Runs the example scheduled ACR client in its own thread against an in-process Base server, and
 * watches answers arrive by counting released sessions. It stops the client by typing menu lines
 * into a pipe set as System.in. Both configuration files are rewritten onto the same two free
 * ports, so the client finds the server. start must run before the other helpers, which use the
 * application, configuration and thread it sets.
 */
package com.zennetec.openblox.core.utils.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.fsm.stack.StackState;
import com.zennetec.openblox.core.session.Session;
import com.zennetec.openblox.core.transport.LicenseInterfaceId;
import com.zennetec.openblox.core.transport.TestConfigurations;
import com.zennetec.openblox.core.transport.TestLicences;
import com.zennetec.openblox.core.transport.TransportStack;
import com.zennetec.openblox.core.utils.application.SchedulerClientApplication.SchedulerMode;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.diameter.base.BaseStandardLoader;
import com.zennetec.openblox.diameter.base.examples.SessionListenerFactoryBaseServerImpl;

import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;

/**
 * The example application against the Base server, both from their shipped configuration files
 * on free loopback ports, stopped through its console menu.
 */
public class ScheduledAcrClientApplicationTest {

	/**
	 * Saved at construction so destroy can put the console input back.
	 */
	private final InputStream stdin = System.in;
	private final TransportStack server = new TransportStack();
	/**
	 * Written by the application's threads and read by the test thread.
	 */
	private final AtomicInteger answers = new AtomicInteger();
	private final PipedOutputStream typed = new PipedOutputStream();
	private ScheduledAcrClientApplication application;
	private MutableConfiguration configuration;
	private Thread running;

	/**
	 * The licence is granted first, because without it the stack does not initialise.
	 */
	private void start(SchedulerMode mode) throws Exception {
		TestLicences.grant(false, LicenseInterfaceId.Base);
		int serverPort = TestConfigurations.freePort(), clientPort = TestConfigurations.freePort();
		server.init((Configuration) TestConfigurations.load("conf/base-server.xml", 3868, serverPort, 3869, clientPort));
		BaseStandardLoader.load(server, new SessionListenerFactoryBaseServerImpl());
		assertEquals(StackState.Working, server.start());

		System.setIn(new PipedInputStream(typed));
		// Counts each released session, which the test takes as a sign that an answer came back.
		application = new ScheduledAcrClientApplication() {
			@Override
			public void releaseSession(Session session) {
				answers.incrementAndGet();
				super.releaseSession(session);
			}
		};
		configuration = TestConfigurations.load("conf/scheduled-acr-client.xml", 3868, serverPort, 3869, clientPort);
		configuration.set(Parameter.ApplicationSchedulerMode, mode);
		// run blocks until the application stops, so it gets its own thread, which
		// stopThroughTheMenu joins.
		running = new Thread(new Runnable() {
			public void run() {
				application.run(configuration);
			}
		});
		running.start();
	}

	/**
	 * Waits up to 10 seconds, in 100 ms steps, for the count to move past its value at the call.
	 * It checks for new answers, not for a total.
	 */
	private void assertMoreAnswersArrive() throws Exception {
		int seen = answers.get();
		for (int waited = 0; answers.get() == seen && waited < 10000; waited += 100) {
			Thread.sleep(100);
		}
		assertTrue(answers.get() > seen);
	}

	private void stopThroughTheMenu() throws Exception {
		// Application menu, stop application, yes; the reader drops lines in its first 100 ms.
		Thread.sleep(1000);
		for (String line : new String[] {"a", "s", "y"}) {
			Thread.sleep(300);
			typed.write((line + "\n").getBytes());
			typed.flush();
		}
		// Allows up to 20 seconds for run to return. After that the thread must have ended and the
		// stack must be Stopped.
		running.join(20000);
		assertFalse(running.isAlive());
		assertEquals(StackState.Stopped, application.getStack().getState());
	}

	@After
	public void destroy() throws Exception {
		// Console input is restored first, so a failing server destroy cannot leave the pipe in
		// place.
		System.setIn(stdin);
		server.destroy();
		TestLicences.revokeAll();
	}

	@Test
	public void stopCommandStopsTheApplication() throws Exception {
		start(SchedulerMode.TaskScheduling);
		assertMoreAnswersArrive();
		stopThroughTheMenu();
	}

	@Test
	public void switchingToTaskSchedulingWhileRunningKeepsSending() throws Exception {
		start(SchedulerMode.Repetitive);
		assertMoreAnswersArrive();
		// Changed on the live configuration the application was started with; the test expects the
		// new mode to be taken up without a restart.
		configuration.set(Parameter.ApplicationSchedulerMode, SchedulerMode.TaskScheduling);
		// Answers to requests sent before the switch arrive first.
		Thread.sleep(2000);
		assertMoreAnswersArrive();
		stopThroughTheMenu();
	}
}
