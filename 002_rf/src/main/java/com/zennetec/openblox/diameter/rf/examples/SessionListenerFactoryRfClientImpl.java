/*
 * Supplies Rf client session listeners. newInstance creates a new listener on each call, and each
 * listener holds the factory so it can reach the optional application. The listener logs each ACA
 * and releases the session, and answers each ASR with a SUCCESS ASA without releasing. Error
 * answers release the session. A timeout releases the session and, when an application is present,
 * asks it to stop.
 */
package com.zennetec.openblox.diameter.rf.examples;

import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.enums.ResultCode;
import com.zennetec.openblox.diameter.rf.generated.event.MessageACA;
import com.zennetec.openblox.diameter.rf.generated.event.MessageACR;
import com.zennetec.openblox.diameter.rf.generated.event.MessageASA;
import com.zennetec.openblox.diameter.rf.generated.event.MessageASR;
import com.zennetec.openblox.diameter.rf.generated.session.SessionListenerFactoryRfClient;
import com.zennetec.openblox.diameter.rf.generated.session.SessionListenerRfClient;
import com.zennetec.openblox.diameter.rf.generated.session.SessionRfClient;
import com.zennetec.openblox.diameter.session.DiameterSession;

import java.util.logging.Logger;

public class SessionListenerFactoryRfClientImpl extends SessionListenerFactoryRfClient
{
    static final Logger logger = Logger.getLogger(SessionListenerFactoryRfClientImpl.class.getName());
    
    /**
     * Null when the no-argument constructor was used; timeoutExpired checks for that before
     * calling stop.
     */
    final RfClientApplication application;
    
    public SessionListenerFactoryRfClientImpl(RfClientApplication application)
    {
        this.application = application;
    }
    
    /**
     * With no application, timeouts only release the session and nothing is stopped.
     */
    public SessionListenerFactoryRfClientImpl()
    {
        this.application = null;
    }

    /**
     * @see SessionListenerFactoryRfClient#newInstance()
     *
     * @return
     */
    @Override
    public SessionListenerRfClient newInstance()
    {
        return new SessionListenerRfClientImpl(this);
    }


    static class SessionListenerRfClientImpl extends SessionListenerRfClient
    {
        final SessionListenerFactoryRfClientImpl factory;

        SessionListenerRfClientImpl(SessionListenerFactoryRfClientImpl factory)
        {
            this.factory = factory;
        }

        /**
         * @see SessionListenerRfClient#handleIncomingACA(SessionRfClient,
         * MessageACR, MessageACA)
         */
        protected void handleIncomingACA(SessionRfClient session, MessageACR request, MessageACA answer)
        {
            LoggingUtils.info(logger, "Received ACA " + answer );

            // Releasing after the answer ends the session, so each session carries one ACR and ACA
            // exchange, as in the client scenarios.
            session.release();
        }

        /**
         * @see SessionListenerRfClient#handleIncomingASR(SessionRfClient,
         * MessageASR)
         */
        @Override
        protected void handleIncomingASR(SessionRfClient session, MessageASR request)
        {
            LoggingUtils.info(logger, "Received ASR " + request);

            try
            {
                // The ASA is built from the ASR with SUCCESS; the session is not released here.
                MessageASA answer = request.createAnswer(ResultCode.SUCCESS);
                session.sendASA(answer);
            }
            catch (ValidationException e)
            {
            	// A ValidationException from building or sending the answer is only printed, so
            	// the peer then receives no ASA.
            	e.printStackTrace();
            }
        }

        /**
         * @see SessionListener#receivedErrorMessage(DiameterSession,
         * DiameterRequest, DiameterAnswer)
         *
         * @param session
         * @param request
         * @param answer
         */
        protected void receivedErrorMessage(DiameterSession session, DiameterRequest request, DiameterAnswer answer)
        {
            LoggingUtils.warning(logger, "Error " + answer);

            // An error answer ends the session but, unlike a timeout, does not stop the
            // application.
            session.release();
        }

        /**
         * @see SessionListener#timeoutExpired(DiameterSession,
         * DiameterRequest)
         *
         * @param session
         * @param request
         */
        protected void timeoutExpired(DiameterSession session, DiameterRequest request)
        {
            LoggingUtils.warning(logger, "Timeout expired for " + request);

            session.release();

            // When present, the application is stopped, and runScenarios also calls stop on its
            // own path, so stop can be reached twice.
            if (factory.application != null )
            {
                factory.application.stop();
            }
        }
    }
}
