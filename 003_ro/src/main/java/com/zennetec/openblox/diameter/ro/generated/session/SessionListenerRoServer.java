/*
 * Server-side Ro listener that routes incoming traffic by Diameter command code to abstract
 * handlers a subclass implements. handleRequest takes the client-initiated ACR and CCR, and
 * receivedSuccessMessage takes RAA and ASA paired with the RAR or ASR that caused them; both cast
 * the session to SessionRoServer. The send hooks for ACA, ASR, CCA and RAR all return false by
 * default, and a subclass can override any of them.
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
 * Abstract Ro Server listener.
 * Dispatches incoming requests and answers to the matching handler methods.
 */
public abstract class SessionListenerRoServer extends DiameterSessionListener {

    /* (non-Javadoc)
     * @see com.zennetec.openblox.diameter.session.DiameterSessionListener#getState()
     */
    @Override
    public Enum getState() {
        // Returns null unless a subclass overrides it; these listeners hold no fields of their
        // own.
        return null;
    }
    
    protected abstract void handleIncomingACR(SessionRoServer session, MessageACR message);
    
    /**
     * Receives the ASR this side sent along with its answer, so a handler gets both together.
     */
    protected abstract void handleIncomingASA(SessionRoServer session, MessageASR request, MessageASA answer);

    protected abstract void handleIncomingCCR(SessionRoServer session, MessageCCR message);

    protected abstract void handleIncomingRAA(SessionRoServer session, MessageRAR request, MessageRAA answer);

    protected boolean sendACA(SessionRoServer session, MessageACA message) {
        return false;
    }

    /**
     * The timeout and unit describe the wait for the ASA, for use by a subclass that overrides
     * this hook; the default ignores them and returns false. sendRAR takes the same pair for the
     * RAA.
     */
    protected boolean sendASR(SessionRoServer session, MessageASR message, long timeout, TimeUnit timeUnit) {
        return false;
    }

    protected boolean sendCCA(SessionRoServer session, MessageCCA message) {
        return false;
    }

    protected boolean sendRAR(SessionRoServer session, MessageRAR message, long timeout, TimeUnit timeUnit) {
        return false;
    }

    @Override
    protected void handleRequest(Session session, Message request) throws CommandCodeValidationException {
        // A server accepts only the client-initiated ACR (271) and CCR (272). RAR, ASR or any
        // other code throws CommandCodeValidationException with that code.
        int commandCode = request.getCommandCode();
        switch (commandCode) {
        case 271: // ACR
            handleIncomingACR((SessionRoServer) session, (MessageACR) request);
            return;
        case 272: // CCR
            handleIncomingCCR((SessionRoServer) session, (MessageCCR) request);
            return;
        default:
            throw new CommandCodeValidationException(commandCode);
        }
    }

    @Override
    protected void receivedSuccessMessage(DiameterSession session, DiameterRequest request, DiameterAnswer answer) {
        SessionRoServer serverSession = (SessionRoServer) session;
        // Answer codes equal request codes: 258 is both RAR and RAA, and 274 is both ASR and ASA.
        // A mismatched request type throws ClassCastException at the cast.
        switch (answer.getCommandCode()) {
        case 258: // RAA
            handleIncomingRAA(serverSession, (MessageRAR) request, (MessageRAA) answer);
            return;
        case 274: // ASA
            handleIncomingASA(serverSession, (MessageASR) request, (MessageASA) answer);
            return;
        // Any other answer code, ACA and CCA included, throws IllegalArgumentException.
        default:
           throw new IllegalArgumentException("Unexpected answer: " + answer);
        }
    }

}
