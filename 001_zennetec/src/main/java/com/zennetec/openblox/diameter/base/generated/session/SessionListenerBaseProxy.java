/*
 * Receives traffic for a proxied Diameter base-application session and hands each message to an
 * application-supplied handler. Incoming requests are split by command code in handleRequest.
 * Answers, whether successes or errors, both flow through dispatchAnswer, which pairs each answer
 * with the request it replies to. Subclasses supply eight abstract handlers, one for each request
 * and each answer of the ACR, ASR, RAR and STR exchanges.
 */
package com.zennetec.openblox.diameter.base.generated.session;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.session.Session;
import com.zennetec.openblox.diameter.base.generated.event.MessageACA;
import com.zennetec.openblox.diameter.base.generated.event.MessageACR;
import com.zennetec.openblox.diameter.base.generated.event.MessageASA;
import com.zennetec.openblox.diameter.base.generated.event.MessageASR;
import com.zennetec.openblox.diameter.base.generated.event.MessageRAA;
import com.zennetec.openblox.diameter.base.generated.event.MessageRAR;
import com.zennetec.openblox.diameter.base.generated.event.MessageSTA;
import com.zennetec.openblox.diameter.base.generated.event.MessageSTR;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.exceptions.CommandCodeValidationException;
import com.zennetec.openblox.diameter.session.DiameterSession;
import com.zennetec.openblox.diameter.session.DiameterSessionListener;

public abstract class SessionListenerBaseProxy extends DiameterSessionListener {
    
    @Override
    public Enum getState() {
        // No proxy-specific state is kept, so the state is always null.
        return null;
    }
    
    /*
     * Incoming baseApp Requests and Answers
     */
    
    protected abstract void handleIncomingACR(SessionBaseProxy session, MessageACR acr);
    
    /**
     * Answer handlers receive the original request together with its answer.
     */
    protected abstract void handleIncomingASA(SessionBaseProxy session, MessageASR asr, MessageASA asa);
    
    protected abstract void handleIncomingRAA(SessionBaseProxy session, MessageRAR rar, MessageRAA raa);
    
    protected abstract void handleIncomingSTR(SessionBaseProxy session, MessageSTR str);
    
    protected abstract void handleIncomingACA(SessionBaseProxy session, MessageACR acr, MessageACA aca);
    
    protected abstract void handleIncomingASR(SessionBaseProxy session, MessageASR asr);
    
    protected abstract void handleIncomingRAR(SessionBaseProxy session, MessageRAR rar);
    
    protected abstract void handleIncomingSTA(SessionBaseProxy session, MessageSTR str, MessageSTA sta);
    
    @Override
    protected void handleRequest(Session session, Message message) throws CommandCodeValidationException {
        int appCommandCode = message.getCommandCode();
        // All four request codes are accepted because a proxy session forwards requests both to
        // the destination and to the origin peer. For example, code 271 is cast to MessageACR and
        // passed to handleIncomingACR; an unknown code raises CommandCodeValidationException.
        switch (appCommandCode) {
            case 258 : //RAR
                handleIncomingRAR((SessionBaseProxy) session, (MessageRAR) message);
                break;
            case 271 : //ACR
                handleIncomingACR((SessionBaseProxy) session, (MessageACR) message);
                break;
            case 274 : //ASR
                handleIncomingASR((SessionBaseProxy) session, (MessageASR) message);
                break;
            case 275 : //STR
                handleIncomingSTR((SessionBaseProxy) session, (MessageSTR) message);
                break;
            default:
                throw new CommandCodeValidationException(appCommandCode);
        }
    }
    
    @Override
    protected void receivedSuccessMessage(DiameterSession session, DiameterRequest request, DiameterAnswer answer) {
        dispatchAnswer((SessionBaseProxy) session, request, answer);
    }
    
    /**
     * Error answers take the same path as successes, so each answer handler sees both outcomes
     * with no separate error callback.
     */
    @Override
    protected void receivedErrorMessage(DiameterSession session, DiameterRequest request, DiameterAnswer answer) {
        dispatchAnswer((SessionBaseProxy) session, request, answer);
    }
    
    /**
     * A request and its answer share one command code, so the code alone picks the handler. For
     * example, an answer with code 274 has its request cast to MessageASR and itself cast to
     * MessageASA for handleIncomingASA.
     */
    private void dispatchAnswer(SessionBaseProxy session, DiameterRequest request, DiameterAnswer answer) {
        int appCommandCode = answer.getCommandCode();
        switch (appCommandCode) {
            case 258 : //RAA
                handleIncomingRAA(session, (MessageRAR)request, (MessageRAA) answer);
                break;
            case 271 : //ACA
                handleIncomingACA(session, (MessageACR)request, (MessageACA) answer);
                break;
            case 274 : //ASA
                handleIncomingASA(session, (MessageASR)request, (MessageASA) answer);
                break;
            case 275 : //STA
                handleIncomingSTA(session, (MessageSTR)request, (MessageSTA) answer);
                break;
            default:
                // Unknown answer codes raise an unchecked IllegalArgumentException, unlike
                // handleRequest, which raises CommandCodeValidationException.
                throw new IllegalArgumentException("Unexpected answer: " + answer);
        }
    }
    
}
