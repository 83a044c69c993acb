package com.zennetec.openblox.core.utils.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zennetec.openblox.core.fsm.stack.StackState;
import com.zennetec.openblox.core.session.Session;
import com.zennetec.openblox.core.transport.LicenseInterfaceId;
import com.zennetec.openblox.core.transport.TestConfigurations;
import com.zennetec.openblox.core.transport.TestLicences;
import com.zennetec.openblox.core.transport.TransportStack;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.diameter.base.BaseStandardLoader;
import com.zennetec.openblox.diameter.base.examples.SessionListenerFactoryBaseServerImpl;

import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The example application against the Base server, both from their shipped configuration files
 * on free loopback ports, stopped through its console menu.
 */
public class ScheduledAcrClientApplicationTest {

	@Test
	public void stopCommandStopsTheApplication() throws Exception {
		InputStream stdin = System.in;
		TransportStack server = new TransportStack();
		try {
			TestLicences.grant(false, LicenseInterfaceId.Base);
			int serverPort = TestConfigurations.freePort(), clientPort = TestConfigurations.freePort();
			server.init((Configuration) TestConfigurations.load("conf/base-server.xml", 3868, serverPort, 3869, clientPort));
			BaseStandardLoader.load(server, new SessionListenerFactoryBaseServerImpl());
			assertEquals(StackState.Working, server.start());

			PipedOutputStream typed = new PipedOutputStream();
			System.setIn(new PipedInputStream(typed));
			final CountDownLatch answered = new CountDownLatch(1);
			final ScheduledAcrClientApplication application = new ScheduledAcrClientApplication() {
				@Override
				public void releaseSession(Session session) {
					answered.countDown();
					super.releaseSession(session);
				}
			};
			final MutableConfiguration configuration =
					TestConfigurations.load("conf/scheduled-acr-client.xml", 3868, serverPort, 3869, clientPort);
			Thread running = new Thread(new Runnable() {
				public void run() {
					application.run(configuration);
				}
			});
			running.start();
			assertTrue(answered.await(10, TimeUnit.SECONDS));

			// Application menu, stop application, yes; the reader drops lines in its first 100 ms.
			Thread.sleep(1000);
			for (String line : new String[] {"a", "s", "y"}) {
				Thread.sleep(300);
				typed.write((line + "\n").getBytes());
				typed.flush();
			}
			running.join(20000);
			assertFalse(running.isAlive());
			assertEquals(StackState.Stopped, application.getStack().getState());
		} finally {
			System.setIn(stdin);
			server.destroy();
			TestLicences.revokeAll();
		}
	}
}
