/*
 * Runs a short Diameter Rf accounting client. The constructor parses an XML configuration and
 * initialises a transport stack, and run loads the Rf standard with a client listener factory that
 * points back to this instance. It then starts the stack and takes the first peer's host and realm
 * as the destination. Two scenarios each open a new Rf session and send one event ACR, numbered 1
 * and 2, with 5 and 1 second timeouts. A separate thread stops the stack and then clears the
 * running flag, while the main thread polls that flag.
 */
package com.zennetec.openblox.diameter.rf.examples;

import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.enums.StartMode;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.fsm.stack.StackState;
import com.zennetec.openblox.core.session.SessionFactory;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.transport.Stack;
import com.zennetec.openblox.core.transport.TransportStack;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationParserXML;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.diameter.rf.generated.RfStandardLoader;
import com.zennetec.openblox.diameter.base.generated.enums.EnumAccountingRecordType;
import com.zennetec.openblox.diameter.rf.generated.event.MessageACR;
import com.zennetec.openblox.diameter.rf.generated.session.SessionRfClient;
import com.zennetec.openblox.diameter.transport.DiameterMetaData;

import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * Demonstrates how to write a simple Diameter Rf client.
 */
public class RfClientApplication
{
    static final Logger logger = Logger.getLogger(RfClientApplication.class.getName());
    
    Stack stack;

    private SessionFactory sessionFactory;

    private Peer      peer;
    private String    realm;
    private String    host;
    
    /**
     * Volatile because the stop thread writes it and the main thread reads it in the polling loop
     * of runScenarios.
     */
    volatile boolean running = true;

    public RfClientApplication(String confFile)
    {
        stack   = new TransportStack();
        Configuration conf = ConfigurationParserXML.parse(confFile);
        // The returned factory is kept for creating an Rf session in each scenario; init happens
        // here, before run loads the Rf standard onto the stack.
        sessionFactory = stack.init(conf);
    }

    public void run() throws Exception
    {
        try
        {
            // The factory gets this instance so a session listener can call stop when a request
            // times out.
            RfStandardLoader.load(stack, new SessionListenerFactoryRfClientImpl(this));

            // Waits up to 5 seconds for any peer; any state other than Working ends run without
            // sending, and the stack is not destroyed on that path.
            StackState state = stack.start(StartMode.ANY_PEER, 5, TimeUnit.SECONDS);

            if(state != StackState.Working)
            {
                LoggingUtils.warning(logger, "Stack in state " + state);
                return;
            }

            // Uses whichever peer the table iterates first; an empty table makes next() throw
            // NoSuchElementException, which the catch below reports before destroying the stack.
            peer = stack.getPeerTable().getPeers().iterator().next();
            DiameterMetaData metaData = (DiameterMetaData)peer.getMetaData();
            // The peer's URI host and its realm become the destination host and realm of every ACR
            // built in createAcr.
            host = metaData.getURI().getHost();
            realm = metaData.getRealm();

            runScenarios();
        }
        catch(Exception e)
        {
            // Failures from loading, starting, peer lookup or the scenarios are printed here and
            // the stack is destroyed; nothing is rethrown, so main still prints Finished.
            e.printStackTrace();
            stack.destroy();
        }
    }

    private void runScenarios() throws Exception
    {
        scenarioOne();
        scenarioTwo();
        // stop returns at once, so the loop below keeps this thread waiting until the stop thread
        // has stopped the stack, which can take up to 10 seconds.
        stop();

        while(running) {
            Thread.sleep(10);
        }
    }

    private void scenarioOne() throws Exception
    {
        System.out.println("\nScenario 1");

        // create a new session
        SessionRfClient session = (SessionRfClient)sessionFactory.getNewSession(Standard.Rf);

        MessageACR acr1 = createAcr(realm, host, session, 1);

        LoggingUtils.info(logger, "Sending " + acr1);

        session.sendACR(acr1, 5, TimeUnit.SECONDS);

        Thread.sleep(100);
    }

    private void scenarioTwo() throws Exception
    {
        System.out.println("\nScenario 2");

        // create a new session
        SessionRfClient session = (SessionRfClient)sessionFactory.getNewSession(Standard.Rf);

        MessageACR acr2 = createAcr(realm, host, session, 2);
        LoggingUtils.info(logger, "Sending " + acr2);

        // ask for a really short timeout
        session.sendACR(acr2, 1, TimeUnit.SECONDS);

        Thread.sleep(100);
    }

    /**
     * Builds an ACR addressed to the given realm and host, marked as an event record; a
     * ValidationException propagates up to run's catch.
     */
    private MessageACR createAcr(String realm, String host, SessionRfClient session, long acrNumber) throws ValidationException
    {
        MessageACR acr = session.createACR(realm, host);

        acr.addAccountingRecordType(EnumAccountingRecordType.EVENT_RECORD);
        acr.addAccountingRecordNumber(acrNumber);

        return acr;
    }

    public void stop()
    {
    	// Stopping runs on its own named thread, so a caller such as the session listener's
    	// timeout handler is not blocked while the stack stops.
    	new Thread(new StopStackRunnable(this), StopStackRunnable.class.getSimpleName()).start();
    }

    
    public static void main(String[] args)
    {
        try
        {

            // args[0] is the configuration file path; with no argument the access throws, and the
            // catch below prints it.
            RfClientApplication app = new RfClientApplication(args[0]);
            app.run();

            System.out.println("Finished");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    static class StopStackRunnable implements Runnable {
    	private final RfClientApplication application;
    	
    	public StopStackRunnable(RfClientApplication app) {
			this.application = app;
		}
    	
		@Override
		public void run() {
			// The stack stops, with a 10 second limit, before running is cleared, so runScenarios
			// returns only after this call has returned.
			application.stack.stop(10, TimeUnit.SECONDS);
			application.running = false;
		}	
    }
}
