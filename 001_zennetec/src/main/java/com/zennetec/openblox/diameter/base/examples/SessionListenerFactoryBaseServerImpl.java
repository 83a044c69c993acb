/*
 * Supplies the server-side listener for Base sessions: newInstance builds a new
 * SessionListenerBaseServerImpl on each call. The listener answers every incoming ACR with a
 * successful ACA that carries STOP_RECORD and record number 10. It also logs error answers and
 * timeouts. ASA, RAA and STR arrivals are ignored.
 */
package com.zennetec.openblox.diameter.base.examples;

import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.diameter.base.generated.enums.EnumAccountingRecordType;
import com.zennetec.openblox.diameter.base.generated.event.MessageACA;
import com.zennetec.openblox.diameter.base.generated.event.MessageACR;
import com.zennetec.openblox.diameter.base.generated.event.MessageASA;
import com.zennetec.openblox.diameter.base.generated.event.MessageASR;
import com.zennetec.openblox.diameter.base.generated.event.MessageRAA;
import com.zennetec.openblox.diameter.base.generated.event.MessageRAR;
import com.zennetec.openblox.diameter.base.generated.event.MessageSTR;
import com.zennetec.openblox.diameter.base.generated.session.SessionBaseServer;
import com.zennetec.openblox.diameter.base.generated.session.SessionListenerBaseServer;
import com.zennetec.openblox.diameter.base.generated.session.SessionListenerFactoryBaseServer;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.enums.ResultCode;
import com.zennetec.openblox.diameter.session.DiameterSession;

import java.util.logging.Logger;

public class SessionListenerFactoryBaseServerImpl extends SessionListenerFactoryBaseServer {

    @Override
    public SessionListenerBaseServer newInstance() {
        return new SessionListenerBaseServerImpl();
    }

    static class SessionListenerBaseServerImpl extends SessionListenerBaseServer {

        /**
         * The logger is static, so one logger is shared by all listener instances.
         */
        static final Logger logger = Logger.getLogger(SessionListenerBaseServerImpl.class.getName());

        @Override
        protected void handleIncomingACR(SessionBaseServer session, MessageACR request) {
            LoggingUtils.info(logger, "Received " + request);

            try {
                // The answer is built from the request with ResultCode.SUCCESS and then given a
                // record type and a record number. The number is the constant 10 and is not read
                // from the request, so it matches the example client only because both use 10.
                MessageACA aca = request.createAnswer(ResultCode.SUCCESS);
                aca.addAccountingRecordType(EnumAccountingRecordType.STOP_RECORD);
                aca.addAccountingRecordNumber(10L);
                // Sending comes before the log line. A ValidationException from any step in this
                // block therefore skips the "Send" log and only prints the stack trace.
                session.sendACA(aca);

                LoggingUtils.info(logger, "Send " + aca);
            } catch (ValidationException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void handleIncomingASA(
            SessionBaseServer session, MessageASR request, MessageASA answer) {

        }

        @Override
        protected void handleIncomingRAA(
            SessionBaseServer session, MessageRAR request, MessageRAA answer) {
        }

        @Override
        protected void handleIncomingSTR(SessionBaseServer session, MessageSTR request) {

        }

        @Override
        protected void receivedErrorMessage(
            DiameterSession session, DiameterRequest request, DiameterAnswer answer) {
            // Error answers and timeouts are only logged; this listener neither retries nor
            // answers them.
            LoggingUtils.info(logger, "Error " + answer);
        }

        @Override
        protected void timeoutExpired(DiameterSession session, DiameterRequest request) {
            LoggingUtils.info(logger, "Timeout expired " + request);
        }
    }
}
