/*
 * Client-side Ro listener that routes incoming traffic by Diameter command code to abstract
 * handlers a subclass implements. handleRequest takes the server-initiated RAR and ASR, and
 * receivedSuccessMessage takes ACA and CCA together with the request that caused them; both cast
 * the session to SessionRoClient. The send hooks let a subclass intercept outgoing ACR, ASA, CCR
 * and RAA: SessionRoClient calls the hook first and sends the message itself only when the hook
 * returns false.
 */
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

import java.util.concurrent.TimeUnit;

/**
 * Abstract Ro Client listener.
 * Dispatches incoming requests and answers to the matching handler methods.
 */
public abstract class SessionListenerRoClient extends DiameterSessionListener {

    /* (non-Javadoc)
     * @see com.zennetec.openblox.diameter.session.DiameterSessionListener#getState()
     */
    @Override
    public Enum getState() {
        // Without an override, the client session's getState, which delegates here, reports null.
        return null;
    }
    
    protected abstract void handleIncomingACA(SessionRoClient session, MessageACR request, MessageACA answer);

    protected abstract void handleIncomingASR(SessionRoClient session, MessageASR message);

    protected abstract void handleIncomingCCA(SessionRoClient session, MessageCCR request, MessageCCA answer);

    protected abstract void handleIncomingRAR(SessionRoClient session, MessageRAR message);

    /**
     * Returning false, as here, makes SessionRoClient.sendACR send the message through
     * checkAndSend; an override that returns true takes over sending, and sendACR still waits for
     * the ACA with the same timeout.
     */
    protected boolean sendACR(SessionRoClient session, MessageACR message, long timeout, TimeUnit timeUnit) {
        return false;
    }

    /**
     * The default false leaves the ASA to SessionRoClient.checkAndSend; the same rule holds for
     * sendCCR and sendRAA below.
     */
    protected boolean sendASA(SessionRoClient session, MessageASA message) {
        return false;
    }

    protected boolean sendCCR(SessionRoClient session, MessageCCR message, long timeout, TimeUnit timeUnit) {
        return false;
    }

    protected boolean sendRAA(SessionRoClient session, MessageRAA message) {
        return false;
    }

    @Override
    protected void handleRequest(Session session, Message request) throws CommandCodeValidationException {
        // Diameter requests and answers share a command code. A client accepts only the
        // server-initiated RAR (258) and ASR (274). ACR, CCR or any other code is rejected by
        // throwing CommandCodeValidationException with that code.
        int commandCode = request.getCommandCode();
        switch (commandCode) {
        case 258: // RAR
            handleIncomingRAR((SessionRoClient) session, (MessageRAR) request);
            return;
        case 274: // ASR
            handleIncomingASR((SessionRoClient) session, (MessageASR) request);
            return;
        default:
            throw new CommandCodeValidationException(commandCode);
        }
    }

    /**
     * Only successful answers are dispatched here. The request cast assumes the request matches
     * the answer's code, so a 271 answer must come with a MessageACR, or a ClassCastException is
     * thrown.
     */
    @Override
    protected void receivedSuccessMessage(DiameterSession session, DiameterRequest request, DiameterAnswer answer) {
        SessionRoClient clientSession = (SessionRoClient) session;
        switch (answer.getCommandCode()) {
        case 271: // ACA
            handleIncomingACA(clientSession, (MessageACR) request, (MessageACA) answer);
            return;
        case 272: // CCA
            handleIncomingCCA(clientSession, (MessageCCR) request, (MessageCCA) answer);
            return;
        // An answer code other than 271 or 272 throws IllegalArgumentException rather than
        // CommandCodeValidationException.
        default:
           throw new IllegalArgumentException("Unexpected answer: " + answer);
        }
    }

}
