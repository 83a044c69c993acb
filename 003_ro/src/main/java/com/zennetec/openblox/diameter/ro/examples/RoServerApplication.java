/*
 * Runs an Ro server until its stack leaves the Working state. The constructor loads the XML
 * configuration and initialises the stack. It attaches a logging statistics listener only if that
 * listener accepts the configuration, then registers Ro with the server listener factory. If the
 * stack is not Configured after init, the constructor returns early and both of these steps are
 * skipped. run installs a peer table listener, starts the stack and then polls its state. The
 * nested listeners only log: every accepted peer gets its own state listener, which reports OPEN
 * and CLOSE transitions.
 */
package com.zennetec.openblox.diameter.ro.examples;

import com.zennetec.openblox.core.fsm.stack.StackState;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.transport.PeerStateListener;
import com.zennetec.openblox.core.transport.PeerTableListener;
import com.zennetec.openblox.core.transport.Stack;
import com.zennetec.openblox.core.transport.TransportStack;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationType;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.core.utils.configuration.MutableConfigurationImpl;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.statistic.LoggerStatisticListener;
import com.zennetec.openblox.core.transport.PeerState;
import com.zennetec.openblox.diameter.ro.generated.RoStandardLoader;

import java.net.SocketAddress;
import java.util.logging.Logger;

public class RoServerApplication
{
	final static Logger logger = Logger.getLogger(RoServerApplication.class.getName());
	private Stack stack;

	public RoServerApplication(String configPath) throws Exception
	{
		MutableConfiguration configuration = MutableConfigurationImpl.createConfiguration(configPath,
				ConfigurationType.Xml);
		stack = new TransportStack();
		stack.init((Configuration)configuration);
		if (stack.getState() != StackState.Configured)
		{
			return;
		}
		LoggerStatisticListener listener = new LoggerStatisticListener();
		// The statistics listener is added to the collector only when its own init returns true.
		if (listener.init((Configuration)configuration))
		{
			stack.getStatisticCollector().addStatisticListener(listener);
		}
		RoStandardLoader.load(stack, new SessionListenerFactoryRoServerImpl());
	}

	protected void run() throws Exception
	{
		// The listener is set before start, so peers accepted while the stack starts still get a
		// state listener.
		stack.getPeerTable().setPeerTableListener(new PeerTableListenerImpl());
		StackState state =stack.start();
		if (state != StackState.Working)
		{
			return;
		}
		// Polls once a second and returns as soon as the stack state is anything other than
		// Working.
		for (; state == StackState.Working ; state = stack.getState())
		{
			Thread.sleep(1000);
		}
	}

	public static void main(String[] args)
	{
		try
		{
			new RoServerApplication(args[0]).run();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	static class PeerStateListenerImpl implements PeerStateListener
	{
		private final Peer peer;

		public PeerStateListenerImpl(Peer peer)
		{
			this.peer = peer;
		}

		public void originStateIdChanged(long oldOriginStateId, long newOriginStateId)
		{
			LoggingUtils.info(logger, "Origin-State-Id of " + peer + " changed from " + oldOriginStateId + " to "
					+ newOriginStateId);
		}

		/**
		 * Only transitions into CLOSE or OPEN are logged. All other new states produce no output.
		 */
		public void stateChanged(Enum enumClass, Enum oldState, Enum newState)
		{
			if (newState == PeerState.CLOSE)
			{
				LoggingUtils.info(logger, " ************** " + peer + " is DOWN *************** ");
			}
			else if (newState == PeerState.OPEN)
			{
				LoggingUtils.info(logger, " ************** " + peer + " is OKAY ************** ");
			}
		}
	}

	static class PeerTableListenerImpl implements PeerTableListener
	{
		public void peerAccepted(Peer peer)
		{
			LoggingUtils.info(logger, "Accepted " + peer);
			// Each accepted peer gets a separate listener that holds that peer, so its log lines
			// can name it.
			peer.addPeerStateListener(new PeerStateListenerImpl(peer));
		}

		public void peerRemoved(Peer peer)
		{
			LoggingUtils.info(logger, "Removed " + peer);
		}

		public void connectionRejected(SocketAddress address)
		{
			LoggingUtils.info(logger, "Rejected " + address);
		}
	}
}
