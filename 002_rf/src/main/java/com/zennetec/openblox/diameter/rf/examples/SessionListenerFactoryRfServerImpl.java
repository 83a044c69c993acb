/*
 * Answers Rf accounting requests on the server side, with newInstance creating a new listener per
 * call. For each ACR, the listener reads the accounting record type and number, builds a SUCCESS
 * ACA that echoes both values, logs the ACA's validation result, sends it and releases the
 * session. A failure to read the ACR or to build the answer ends with a release and no answer. A
 * failure to send is logged before the release. ASAs are only logged, while error answers and
 * timeouts release the session.
 */
package com.zennetec.openblox.diameter.rf.examples;

import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.base.generated.enums.EnumAccountingRecordType;
import com.zennetec.openblox.diameter.enums.ResultCode;
import com.zennetec.openblox.diameter.rf.generated.event.MessageACA;
import com.zennetec.openblox.diameter.rf.generated.event.MessageACR;
import com.zennetec.openblox.diameter.rf.generated.event.MessageASA;
import com.zennetec.openblox.diameter.rf.generated.event.MessageASR;
import com.zennetec.openblox.diameter.rf.generated.session.SessionListenerFactoryRfServer;
import com.zennetec.openblox.diameter.rf.generated.session.SessionListenerRfServer;
import com.zennetec.openblox.diameter.rf.generated.session.SessionRfServer;
import com.zennetec.openblox.diameter.session.DiameterSession;

import java.util.logging.Logger;

public class SessionListenerFactoryRfServerImpl extends SessionListenerFactoryRfServer
{
	static final Logger logger = Logger.getLogger(SessionListenerFactoryRfServerImpl.class.getName());

    /**
     * @see SessionListenerFactoryRfServer#newInstance()
     * @return
     */
	@Override
    public SessionListenerRfServer newInstance()
    {
        return new SessionListenerRfServerImpl();
    }

    static class SessionListenerRfServerImpl extends SessionListenerRfServer
    {
		
		/**
         * @see com.zennetec.openblox.diameter.rf.generated.session.SessionListenerRfServer#handleIncomingACR(SessionRfServer, com.zennetec.openblox.diameter.rf.generated.event.MessageACR)
         *
         * @param session contains context for the msg message
         * @param msg incoming request
         */
        public void handleIncomingACR(SessionRfServer session, MessageACR msg)
        {
            LoggingUtils.info(logger, "Received " + msg);
            // Declared outside the try blocks so values read in the first block are still in scope
            // for building the answer in the second.
            MessageACA answer;
            EnumAccountingRecordType enumAccountingRecordType;
            long accountingRecordNumber;
            long resultCode;
            
            try
            {
            	// The result code is always SUCCESS; nothing in the ACR's content changes it.
            	resultCode = ResultCode.SUCCESS;
            	// If either AVP cannot be read, no answer is sent and the session is released.
            	enumAccountingRecordType = msg.getEnumAccountingRecordType();
            	accountingRecordNumber = msg.getAccountingRecordNumber();
            }
            catch (ValidationException e)
            {
            	LoggingUtils.warning(logger, "Could not handle " + msg, e);
            	// The session is released before returning so it does not stay open without an
            	// answer.
            	session.release();
            	return;
            }
            
            try
            {
	            // On a build failure no answer is sent and the session is released.
	            answer = msg.createAnswer(resultCode);
	            // Echoes the request's values: an ACR with EVENT_RECORD and number 1, as the
	            // client's first scenario sends, gets an ACA carrying EVENT_RECORD and 1.
	            answer.addAccountingRecordType(enumAccountingRecordType);
	            answer.addAccountingRecordNumber(accountingRecordNumber);
             }
            catch (ValidationException e)
            {
            	LoggingUtils.warning(logger, "Failed to create answer for " + msg, e);
            	session.release();
            	return;
            }

            LoggingUtils.info(logger, "Sending " + answer);
           // validate is called only for this log line; its result does not stop the ACA from
           // being sent.
           LoggingUtils.info(logger, "ACA validation record : " + answer.validate());
            try
            {
                // Any exception is caught, so the release below runs whether or not the send
                // succeeds.
                session.sendACA(answer);
            }
            catch (Exception e)
            {
            	LoggingUtils.warning(logger, "Failed to send ACA " + answer, e);
            }
            session.release();

        }

        /**
         * @see SessionListenerRfServer#handleIncomingASA(SessionRfServer, MessageASR, MessageASA)
         *
         * @param session
         * @param request
         * @param answer
         */
        @Override
        protected void handleIncomingASA(SessionRfServer session, MessageASR request, MessageASA answer)
        {
            // The session stays open after an ASA; it is not released here.
            LoggingUtils.info(logger, "Received ASA " + answer);
        }

        /**
         * @see SessionListener#receivedErrorMessage(DiameterSession, DiameterRequest, DiameterAnswer)
         *
         * @param session
         * @param request
         * @param answer
         */
        protected void receivedErrorMessage(DiameterSession session, DiameterRequest request, DiameterAnswer answer)
        {
            LoggingUtils.info(logger, "Error " + answer);
            // An error answer ends the session.
            session.release();
        }

        /**
         * @see SessionListener#timeoutExpired(DiameterSession, DiameterRequest)
         *
         * @param session
         * @param request
         */
        public void timeoutExpired(DiameterSession session, DiameterRequest request)
        {
            LoggingUtils.info(logger, "Timeout " + request);
            // A timed-out request ends the session without any answer.
            session.release();
        }

    }
}
