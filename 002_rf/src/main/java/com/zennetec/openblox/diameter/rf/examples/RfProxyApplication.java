/*
 * Runs a Diameter Rf proxy. The constructor builds an XML configuration, initialises a transport
 * stack and loads the Rf standard with the proxy listener factory. run attaches a logging state
 * listener to each configured peer and then starts the stack. After that the main thread checks
 * the running flag once a second.
 */
package com.zennetec.openblox.diameter.rf.examples;

import com.zennetec.openblox.core.fsm.stack.StackState;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.transport.PeerStateListener;
import com.zennetec.openblox.core.transport.Stack;
import com.zennetec.openblox.core.transport.TransportStack;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationType;
import com.zennetec.openblox.core.utils.configuration.MutableConfigurationImpl;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.diameter.rf.generated.RfStandardLoader;

import java.util.Collection;
import java.util.logging.Logger;

public class RfProxyApplication
{
    static final Logger logger = Logger.getLogger(RfProxyApplication.class.getName());

    private Stack stack;
    
    /**
     * Polled by run once a second; the wait loop ends only when this is false.
     */
    boolean running = true;

    public RfProxyApplication(String filename)
    {
    	// createConfiguration's result is cast to Configuration because that is the type that
    	// stack.init accepts.
    	Configuration configuration = (Configuration) MutableConfigurationImpl.createConfiguration(filename, ConfigurationType.Xml);
		stack = new TransportStack();
		stack.init(configuration);

    	RfStandardLoader.load(stack, new SessionListenerFactoryRfProxyImpl());
    }

    private void run() throws InterruptedException
    {
    	// If init did not leave the stack in Configured, run returns at once without attaching
    	// listeners or starting anything.
    	if (stack.getState() != StackState.Configured)
    	{
    		return;
    	}

		Collection<Peer> peers = stack.getPeerTable().getPeers();
		// Listeners are added before start so that transitions during the first connection
		// attempts are also logged.
		for (Peer peer : peers)
		{
			peer.addPeerStateListener(new PeerStateListenerImpl(peer));
		}

        stack.start();
        
        while(running) {
            Thread.sleep(1000);
        }
    }

    public static void main(String[] args)
    {
        try
        {
        	RfProxyApplication app = new RfProxyApplication(args[0]);
            app.run();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any exception from construction or run ends up here, not only configuration
            // failures.
            LoggingUtils.warning(logger, "Could not creare configuration file", e);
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
			// Logs every transition with only the new state; fsm and oldState are not used.
			LoggingUtils.info(logger, " ************** " + peer + " is " + newState + " ************** ");
		}
	}
}
