/*
 * Supplies the client-side listener for Base sessions: newInstance builds a fresh
 * SessionListenerBaseClientImpl on every call. That listener only logs incoming
 * Accounting-Answers. ASR, RAR and STA arrivals, error answers and timeouts all reach empty
 * handlers, so they produce no output and no reply.
 */
package com.zennetec.openblox.diameter.base.examples;

import com.zennetec.openblox.core.utils.logging.LoggingUtils;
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

import java.util.logging.Logger;

public class SessionListenerFactoryBaseClientImpl extends SessionListenerFactoryBaseClient {

    @Override
    protected SessionListenerBaseClient newInstance() {
        return new SessionListenerBaseClientImpl();
    }

    static class SessionListenerBaseClientImpl extends SessionListenerBaseClient {

        /**
         * The logger is static, so every listener instance the factory creates shares one logger.
         */
        static final Logger logger = Logger.getLogger(SessionListenerBaseClientImpl.class.getName());

        @Override
        protected void handleIncomingACA(
            SessionBaseClient session, MessageACR request, MessageACA answer) {

            // Logs the answer through its toString; this is the only handler in the class that
            // produces any output.
            LoggingUtils.info(logger, "Received " + answer);
        }

        @Override
        protected void handleIncomingASR(SessionBaseClient session, MessageASR request) {

        }

        @Override
        protected void handleIncomingRAR(SessionBaseClient session, MessageRAR request) {

        }

        @Override
        protected void handleIncomingSTA(
            SessionBaseClient session, MessageSTR request, MessageSTA answer) {
        }

        @Override
        protected void receivedErrorMessage(
            DiameterSession session, DiameterRequest request, DiameterAnswer answer) {

        }

        @Override
        protected void timeoutExpired(DiameterSession session, DiameterRequest request) {

        }

        public SessionListenerBaseClientImpl() {
        }
    }
}
