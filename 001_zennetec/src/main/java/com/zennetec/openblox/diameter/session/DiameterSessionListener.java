/*
 * Turns generic answer and timeout callbacks into three Diameter callbacks: success, error and
 * timeout. handleAnswer classifies the answer's result code and passes only the Success category
 * to receivedSuccessMessage. Every other category, and an answer whose category cannot be
 * determined, goes to receivedErrorMessage. DiameterSession also calls timeoutExpired directly
 * when it declines to resend a retransmitted request.
 */
package com.zennetec.openblox.diameter.session;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.session.Session;
import com.zennetec.openblox.core.session.SessionListener;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterCodecUtils;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.enums.DiameterResultCodeType;

public abstract class DiameterSessionListener extends SessionListener {

    protected abstract void receivedSuccessMessage(DiameterSession session, DiameterRequest request, DiameterAnswer answer);

    protected abstract void receivedErrorMessage(DiameterSession session, DiameterRequest request, DiameterAnswer answer);

    protected abstract void timeoutExpired(DiameterSession session, DiameterRequest request);

    @Override
    protected void handleAnswer(Session session, Message genericRequest, Message genericAnswer) {
        DiameterSession diameterSession = (DiameterSession) session;
        DiameterRequest diameterRequest = (DiameterRequest) genericRequest;
        DiameterAnswer diameterAnswer = (DiameterAnswer) genericAnswer;
        DiameterResultCodeType resultCodeType = DiameterCodecUtils.getResultCodeType(diameterAnswer);
        // An answer whose result code type is null is reported as an error, not dropped.
        if (resultCodeType == null) {
            receivedErrorMessage(diameterSession, diameterRequest, diameterAnswer);
            return;
        }
        switch (resultCodeType) {
            case PermanentFailure:
            // Informational answers count as errors here, not successes.
            case Informational:
            case ProtocolError:
            case TransientFailure:
                receivedErrorMessage(diameterSession, diameterRequest, diameterAnswer);
                break;
            case Success:
                receivedSuccessMessage(diameterSession, diameterRequest, diameterAnswer);
                break;
        }
    }

    @Override
    protected void requestTimeoutExpired(Session session, Message request) {
        // The casts require a DiameterSession and a DiameterRequest.
        timeoutExpired((DiameterSession) session, (DiameterRequest) request);
    }
}
