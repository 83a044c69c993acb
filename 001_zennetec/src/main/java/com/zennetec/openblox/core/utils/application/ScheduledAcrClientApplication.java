/*
 * Sets up the stack from an XML configuration, loads the Base standard with a factory that gives
 * every session a Listener, and hands over to the inherited run loop. The overrides supply that
 * loop with a Base session, an ACR built for it and the send of that ACR with the configured
 * timeout. The Listener releases the session once its ACA arrives and passes error answers and
 * timeouts to the inherited handlers.
 */
package com.zennetec.openblox.core.utils.application;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.session.Session;
import com.zennetec.openblox.core.utils.configuration.ConfigurationType;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.core.utils.configuration.MutableConfigurationImpl;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.diameter.base.BaseStandardLoader;
import com.zennetec.openblox.diameter.base.examples.BaseClientApplication;
import com.zennetec.openblox.diameter.base.generated.event.MessageACA;
import com.zennetec.openblox.diameter.base.generated.event.MessageACR;
import com.zennetec.openblox.diameter.base.generated.event.MessageASR;
import com.zennetec.openblox.diameter.base.generated.event.MessageRAR;
import com.zennetec.openblox.diameter.base.generated.event.MessageSTA;
import com.zennetec.openblox.diameter.base.generated.event.MessageSTR;
import com.zennetec.openblox.diameter.base.generated.session.SessionBaseClient;
import com.zennetec.openblox.diameter.base.generated.session.SessionListenerBaseClient;
import com.zennetec.openblox.diameter.base.generated.session.SessionListenerFactoryBaseClient;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.session.DiameterSession;

/**
 * Example of the application framework: a Base client that sends ACRs to its first open peer on
 * the schedule that the Application* parameters of its configuration set, with the console menu
 * on standard input ("a", "s", "y" stops it). The path of the XML configuration file is the first
 * argument.
 */
public class ScheduledAcrClientApplication extends SchedulerClientApplication {

    public ScheduledAcrClientApplication() {
        // Turns on reading the console menu from standard input; alerts use the Warning solution.
        inputEnabled = true;
        alertSolution = ApplicationAlertSolution.Warning;
    }

    public static void main(String[] args) {
        // Without an argument, args[0] throws ArrayIndexOutOfBoundsException before anything
        // starts.
        new ScheduledAcrClientApplication().run(
                MutableConfigurationImpl.createConfiguration(args[0], ConfigurationType.Xml));
    }

    public void run(MutableConfiguration configuration) {
        // When initialization fails, the standard is not loaded and the loop is not started.
        if (initialize(configuration)) {
            // Loading comes first so the Base standard and its listener factory are in place
            // before run() begins.
            BaseStandardLoader.load(stack, new SessionListenerFactoryBaseClient() {
                @Override
                protected SessionListenerBaseClient newInstance() {
                    return new Listener();
                }
            });
            run();
        }
    }

    @Override
    protected Session createSession() throws ValidationException {
        // buildMessage and processMessage cast the session to SessionBaseClient, which relies on
        // it coming from the Base standard.
        return sessionFactory.getNewSession(Standard.Base);
    }

    @Override
    protected Message buildMessage(Session session) throws ValidationException {
        // realm and host are inherited fields; the ACR gets the AVPs that BaseClientApplication
        // adds.
        MessageACR acr = ((SessionBaseClient) session).createACR(realm, host);
        BaseClientApplication.addAvps(acr);
        return acr;
    }

    @Override
    protected void processMessage(Session session, Message acr) throws ValidationException {
        ((SessionBaseClient) session).sendACR((MessageACR) acr, sendTimeout, sendTimeoutUnit);
    }

    class Listener extends SessionListenerBaseClient {
        @Override
        protected void handleIncomingACA(SessionBaseClient session, MessageACR acr, MessageACA aca) {
            LoggingUtils.info(logger, "Received " + aca);
            // The answer completes the exchange, so the session is released here.
            releaseSession(session);
        }

        @Override
        protected void receivedErrorMessage(DiameterSession session, DiameterRequest request, DiameterAnswer answer) {
            // Error answers and timeouts go to the inherited handlers along with the session.
            handleError(answer, session);
        }

        @Override
        protected void timeoutExpired(DiameterSession session, DiameterRequest request) {
            handleTimeout(request, session);
        }

        /**
         * Abort-session and re-auth requests and session-termination answers get no handling in
         * this example.
         */
        @Override
        protected void handleIncomingASR(SessionBaseClient session, MessageASR asr) {
        }

        @Override
        protected void handleIncomingRAR(SessionBaseClient session, MessageRAR rar) {
        }

        @Override
        protected void handleIncomingSTA(SessionBaseClient session, MessageSTR str, MessageSTA sta) {
        }
    }
}
