/*
 * Example Diameter client that loads an XML configuration, starts a transport stack, sends one
 * Accounting-Request to the first peer in the peer table and then stops. The constructor
 * initialises the stack and registers the client listener factory. run starts the stack, picks the
 * peer and drives runScenario, which calls sendAccountingRequest and then waits before stopping.
 * The session factory and the chosen peer are the state these steps share, so run must start the
 * stack successfully before any request is built.
 */
package com.zennetec.openblox.diameter.base.examples;

import com.zennetec.openblox.core.enums.AvpFormat;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.enums.StartMode;
import com.zennetec.openblox.core.exceptions.IPFilterValidationException;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.fsm.stack.StackState;
import com.zennetec.openblox.core.session.SessionFactory;
import com.zennetec.openblox.core.transport.Peer;
import com.zennetec.openblox.core.transport.Stack;
import com.zennetec.openblox.core.transport.TransportStack;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationParserXML;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.diameter.base.BaseStandardLoader;
import com.zennetec.openblox.diameter.base.generated.enums.EnumAccountingRecordType;
import com.zennetec.openblox.diameter.base.generated.event.MessageACR;
import com.zennetec.openblox.diameter.base.generated.session.SessionBaseClient;
import com.zennetec.openblox.diameter.coding.DiameterVendorSpecificAvpSet;

import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * BaseClientApplication
 *
 * This class is an example application that sends Account Request command.
 * The path of the XML configuration file is passed as the first argument.
 * */
public class BaseClientApplication {

    static final Logger logger = Logger.getLogger(BaseClientApplication.class.getName());

    public static final String MY_DIAMETER_ID = "My Diameter Id";
    public static final String URI_STRING = "aaa://client.xxx.com:1101;transport=sctp";

    private final Stack stack = new TransportStack();
    private final SessionFactory sessionFactory;
    private Peer peer;

    public BaseClientApplication(String configFilePath) {
        // stack.init returns the session factory that sendAccountingRequest uses later, and
        // BaseStandardLoader.load receives the stack only after init has applied the
        // configuration.
        Configuration configuration = ConfigurationParserXML.parse(configFilePath);
        sessionFactory = stack.init(configuration);

        SessionListenerFactoryBaseClientImpl clientImpl = new SessionListenerFactoryBaseClientImpl();

        BaseStandardLoader.load(stack, clientImpl);
    }

    public void run() {
        // Waits up to 5 seconds for the stack to come up in ANY_PEER mode; any state other than
        // Working ends run after a warning, before the peer table is read.
        StackState stackState = stack.start(StartMode.ANY_PEER, 5, TimeUnit.SECONDS);
        if (stackState != StackState.Working) {
            LoggingUtils.warning(logger, "Failed to start " + stack);
            return;
        }

        // Takes the first peer that the peer table's collection yields; with no peers, next()
        // throws NoSuchElementException, which leaves run outside the try and is printed by main.
        peer = stack.getPeerTable().getPeers().iterator().next();

        try {
            runScenario();
        } catch (Exception e) {
            // On a failed scenario the stack is destroyed rather than stopped, because
            // runScenario's own stop call may not have been reached.
            e.printStackTrace();
            stack.destroy();
        }
    }

    private void runScenario() throws Exception {
        /*
         *   Base Client -> Base Server
         */
        sendAccountingRequest();
        // The 2000 ms pause sits between sending the ACR and stopping the stack, so an answer that
        // arrives in that window can still reach the client listener, which logs it.
        Thread.sleep(2000);
        stack.stop(5, TimeUnit.SECONDS);
    }

    private void sendAccountingRequest() throws ValidationException {
        SessionBaseClient baseClientSession = (SessionBaseClient)sessionFactory.getNewSession(Standard.Base);
        // The ACR is addressed using the chosen peer's realm, taken from its metadata, and the
        // peer's host.
        MessageACR acr = baseClientSession.createACR(peer.getMetaData().getRealm(), peer.getHost());
        addAvps(acr);

        LoggingUtils.info(logger, "Sending ACR " + acr);
        baseClientSession.sendACR(acr, 5, TimeUnit.SECONDS);
    }

    public static void addAvps(MessageACR message) throws ValidationException, IPFilterValidationException {
        // Fills the standard accounting AVPs: application id 3, record type START_RECORD, record
        // number 10 and a user name; the server example answers with the same constant record
        // number 10.
        message.addAccountingApplicationId(3L);
        message.addAccountingRecordType(EnumAccountingRecordType.START_RECORD);
        message.addAccountingRecordNumber(10L);
        message.addUserName("example-user");

        // Add AVP with vendor id = 888 into ACR Command
        DiameterVendorSpecificAvpSet acrSet = message.getVendorSpecificAvpSet();
        // Vendor-specific AVPs go into the message's vendor-specific set; here that is code 1000
        // with vendor id 888 and the value 15, encoded as Integer32.
        acrSet.addAvp(1000, false, 888L, 15, AvpFormat.Integer32);

        // Add Acct Grouped AVP to ACR Command using vendor id 888
        DiameterVendorSpecificAvpSet acctSet = acrSet.addGroupedAvp(1013, 888L, false);
        // addGroupedAvp returns the set for the new grouped AVP 1013, so this AVP and the next two
        // are nested inside it rather than added at the top level of the ACR.
        acctSet.addAvp(1014, false, 888L, 14.4f);
        acctSet.addAvp(1012, true, 888L, "Some UTF8 String", AvpFormat.UTF8String);
        acctSet.addAvp(1002, true, 888L, 17, AvpFormat.Enumerated);
    }

    public static void main(String[] argv) {
        try {
            // argv[0] is the configuration path; with no arguments, the
            // ArrayIndexOutOfBoundsException is only printed, like any failure from the
            // constructor or from run.
            new BaseClientApplication(argv[0]).run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
