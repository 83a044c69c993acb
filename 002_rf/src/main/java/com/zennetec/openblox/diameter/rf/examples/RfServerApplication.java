/*
 * Runs a Diameter Rf server. The constructor builds an XML configuration, initialises a transport
 * stack and loads the Rf standard with the server listener factory. run installs a peer table
 * listener before starting the stack. From then on, each accepted peer gets its own state listener
 * that logs when the peer goes CLOSE or OPEN, and removed peers and rejected connections are
 * logged. The main thread polls the stack state once a second and returns when the state is
 * neither Working nor Stopping.
 */
package com.zennetec.openblox.diameter.rf.examples;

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
import com.zennetec.openblox.core.transport.PeerState;
import com.zennetec.openblox.diameter.rf.generated.RfStandardLoader;

import java.net.SocketAddress;
import java.util.logging.Logger;

public class RfServerApplication
{
	static final Logger logger = Logger.getLogger(RfServerApplication.class.getName());

	private Stack stack;

	/**
	 * Constructor
	 * 
	 * @param filename
	 * @throws Exception 
	 */
	public RfServerApplication(String filename) throws Exception
	{
		MutableConfiguration configuration = MutableConfigurationImpl.createConfiguration(filename, ConfigurationType.Xml);
		stack = new TransportStack();
		stack.init((Configuration) configuration);
		
        RfStandardLoader.load(stack, new SessionListenerFactoryRfServerImpl());
	}

	protected void run() throws Exception
	{
		// Installed before start so peers accepted right after startup are already seen and get
		// state listeners.
		stack.getPeerTable().setPeerTableListener(createPeerTableListener());

		StackState stackState = stack.start();
		// Waiting continues through Stopping, so run returns only once the stack has left both
		// states; if start returns any other state, the loop is skipped and run ends at once.
		while (stackState == StackState.Working || stackState == StackState.Stopping)
		{
			Thread.sleep(1000);
			stackState = stack.getState();
		}
	}

	private PeerTableListener createPeerTableListener()
	{
		return new PeerTableListenerImpl();
	}

	public static void main(String[] args)
	{
		try
		{
			// args[0] is the configuration path; a missing argument throws, and the catch below
			// prints it.
			RfServerApplication app = new RfServerApplication(args[0]);
			app.run();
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

		/**
		 * @see com.zennetec.openblox.core.transport.PeerStateListener#originStateIdChanged(long,
		 * long)
		 */
		public void originStateIdChanged(long oldOriginStateId, long newOriginStateId)
		{
			LoggingUtils.info(logger, "Origin-State-Id of " + peer + " changed from " + oldOriginStateId + " to " + newOriginStateId);
		}

		/**
		 * @see com.zennetec.openblox.core.transport.PeerStateListener#stateChanged(Enum,
		 * Enum, Enum)
		 */
		public void stateChanged(Enum fsm, Enum oldState, Enum newState)
		{
			// Other peer states pass without logging.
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

	/**
	 * Registered on the peer table in run; each accepted peer gets a fresh PeerStateListenerImpl
	 * bound to it.
	 */
	static class PeerTableListenerImpl implements PeerTableListener
	{
		/**
		 * @see PeerTableListener#peerAccepted(Peer)
		 */
		@Override
		public void peerAccepted(Peer peer)
		{
			LoggingUtils.info(logger, "Accepted " + peer);

			// Each listener holds its own peer so its log lines can name that peer.
			peer.addPeerStateListener(new PeerStateListenerImpl(peer));
		}

		/**
		 * @see PeerTableListener#peerRemoved(Peer)
		 */
		@Override
		public void peerRemoved(Peer peer)
		{
			LoggingUtils.info(logger, "Removed " + peer);
		}

		/**
		 * @see PeerTableListener#connectionRejected(java.net.SocketAddress)
		 */
		@Override
		public void connectionRejected(SocketAddress address)
		{
			// A rejected connection has no Peer object, so only the remote socket address is
			// logged.
			LoggingUtils.info(logger, "Rejected " + address);
		}
	}
}
