package com.zennetec.openblox.diameter.ro.generated.session;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.session.Session;
import com.zennetec.openblox.diameter.exceptions.CommandCodeValidationException;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.ro.generated.event.MessageACA;
import com.zennetec.openblox.diameter.ro.generated.event.MessageACR;
import com.zennetec.openblox.diameter.ro.generated.event.MessageASA;
import com.zennetec.openblox.diameter.ro.generated.event.MessageASR;
import com.zennetec.openblox.diameter.ro.generated.event.MessageCCA;
import com.zennetec.openblox.diameter.ro.generated.event.MessageCCR;
import com.zennetec.openblox.diameter.ro.generated.event.MessageRAA;
import com.zennetec.openblox.diameter.ro.generated.event.MessageRAR;
import com.zennetec.openblox.diameter.session.DiameterSession;
import com.zennetec.openblox.diameter.session.DiameterSessionListener;

/**
 * Abstract Ro Proxy listener.
 * Dispatches incoming requests and answers (successful or erroneous) to the matching handler methods.
 */
public abstract class SessionListenerRoProxy extends DiameterSessionListener {

    /* (non-Javadoc)
     * @see com.zennetec.openblox.diameter.session.DiameterSessionListener#getState()
     */
    @Override
    public Enum getState() {
        // Always null unless a subclass overrides it.
        return null;
    }

    
    protected abstract void handleIncomingACA(SessionRoProxy session, MessageACR request, MessageACA answer);
    
    protected abstract void handleIncomingACR(SessionRoProxy session, MessageACR message);
    
    protected abstract void handleIncomingASA(SessionRoProxy session, MessageASR request, MessageASA answer);
    
    protected abstract void handleIncomingASR(SessionRoProxy session, MessageASR message);
    
    protected abstract void handleIncomingCCA(SessionRoProxy session, MessageCCR request, MessageCCA answer);
    
    protected abstract void handleIncomingCCR(SessionRoProxy session, MessageCCR message);
    
    protected abstract void handleIncomingRAA(SessionRoProxy session, MessageRAR request, MessageRAA answer);
    
    protected abstract void handleIncomingRAR(SessionRoProxy session, MessageRAR message);
    
    @Override
    protected void handleRequest(Session session, Message request) throws CommandCodeValidationException {
        // A proxy sees requests from both sides: ACR (271) and CCR (272) from the origin peer, and
        // RAR (258) and ASR (274) from the destination peer. Any other code throws CommandCodeValidationException.
        int commandCode = request.getCommandCode();
        switch (commandCode) {
        case 258: // RAR
            handleIncomingRAR((SessionRoProxy) session, (MessageRAR) request);
            return;
        case 274: // ASR
            handleIncomingASR((SessionRoProxy) session, (MessageASR) request);
            return;
        case 271: // ACR
            handleIncomingACR((SessionRoProxy) session, (MessageACR) request);
            return;
        case 272: // CCR
            handleIncomingCCR((SessionRoProxy) session, (MessageCCR) request);
            return;
        default:
            throw new CommandCodeValidationException(commandCode);
        }
    }
    
    @Override
    protected void receivedSuccessMessage(DiameterSession session, DiameterRequest request, DiameterAnswer answer) {
        // A session of another class throws ClassCastException here.
        handleIncomingAnswer((SessionRoProxy) session, request, answer);
    }
    
    @Override
    protected void receivedErrorMessage(DiameterSession session, DiameterRequest request, DiameterAnswer answer) {
        // Error answers take the same path as successes, so the answer handlers receive both and
        // nothing here tells them apart.
        handleIncomingAnswer((SessionRoProxy) session, request, answer);
    }


    private void handleIncomingAnswer(SessionRoProxy session, DiameterRequest request, DiameterAnswer answer) {
        // Answer codes equal their request codes; for example 272 is both CCR and CCA. The request
        // is cast to the matching request type. Unknown codes throw IllegalArgumentException, not
        // CommandCodeValidationException.
        switch (answer.getCommandCode()) {
        case 258: // RAA
            handleIncomingRAA(session, (MessageRAR) request, (MessageRAA) answer);
            return;
        case 272: // CCA
            handleIncomingCCA(session, (MessageCCR) request, (MessageCCA) answer);
            return;
        case 274: // ASA
            handleIncomingASA(session, (MessageASR) request, (MessageASA) answer);
            return;
        case 271: // ACA
            handleIncomingACA(session, (MessageACR) request, (MessageACA) answer);
            return;
        default:
           throw new IllegalArgumentException("Unexpected answer: " + answer);
        }
    }

}
