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

import java.util.concurrent.TimeUnit;

/**
 * Listener base for server sessions. Subclasses handle incoming ACR and STR and successful RAA and
 * ASA. They may override the send hooks to send messages themselves.
 */
public abstract class SessionListenerBaseServer extends DiameterSessionListener {
    
    @Override
    public Enum getState() {
        return null;
    }
    
    /*
     * Incoming baseApp Requests and Answers
     */
    
    protected abstract void handleIncomingACR(SessionBaseServer session, MessageACR acr);
    
    protected abstract void handleIncomingASA(SessionBaseServer session, MessageASR asr, MessageASA asa);
    
    protected abstract void handleIncomingRAA(SessionBaseServer session, MessageRAR rar, MessageRAA raa);
    
    protected abstract void handleIncomingSTR(SessionBaseServer session, MessageSTR str);
    
    @Override
    protected void handleRequest(Session session, Message message) throws CommandCodeValidationException {
        // A server receives only client-started requests: 271 ACR and 275 STR. The session must be
        // a SessionBaseServer, or the cast fails.
        int appCommandCode = message.getCommandCode();
        switch (appCommandCode) {
            case 271 : //ACR
                handleIncomingACR((SessionBaseServer) session, (MessageACR) message);
                break;
            case 275 : //STR
                handleIncomingSTR((SessionBaseServer) session, (MessageSTR) message);
                break;
            default:
                throw new CommandCodeValidationException(appCommandCode);
        }
    }
    
    @Override
    protected void receivedSuccessMessage(DiameterSession session, DiameterRequest request, DiameterAnswer answer) {
        // Only successful answers to server-started requests arrive here: 258 RAA and 274 ASA.
        // Error answers are not handled in this class, and other codes throw
        // IllegalArgumentException.
        int appCommandCode = answer.getCommandCode();
        switch (appCommandCode) {
            case 258 : //RAA
                handleIncomingRAA((SessionBaseServer) session, (MessageRAR)request, (MessageRAA) answer);
                break;
            case 274 : //ASA
                handleIncomingASA((SessionBaseServer) session, (MessageASR)request, (MessageASA) answer);
                break;
            default:
                throw new IllegalArgumentException("Unexpected answer: " + answer);
        }
    }
    
    /*
     * Send hooks for baseApp messages
     */
    /**
     * Lets the application send the ACA itself instead of the session.
     * Defaults to false.
     * 
     * @param session
     * @param aca
     * @return true if the message was sent here, false to let the session send it.
     */
    protected boolean sendACA(SessionBaseServer session, MessageACA aca) {
        // Returning true makes SessionBaseServer skip checkAndSend for the ACA.
        return false;
    }
    
    /**
     * Lets the application send the ASR itself instead of the session.
     * Defaults to false.
     * 
     * @param session
     * @param asr
     * @param timeout
     * @param unit
     * @return true if the message was sent here, false to let the session send it.
     */
    protected boolean sendASR(SessionBaseServer session, MessageASR asr, long timeout, TimeUnit unit) {
        // Returning true skips checkAndSend, but SessionBaseServer still waits for the ASA
        // afterwards.
        return false;
    }
    
    /**
     * Lets the application send the RAR itself instead of the session.
     * Defaults to false.
     * 
     * @param session
     * @param rar
     * @param timeout
     * @param unit
     * @return true if the message was sent here, false to let the session send it.
     */
    protected boolean sendRAR(SessionBaseServer session, MessageRAR rar, long timeout, TimeUnit unit) {
        return false;
    }
    
    /**
     * Lets the application send the STA itself instead of the session.
     * Defaults to false.
     * 
     * @param session
     * @param sta
     * @return true if the message was sent here, false to let the session send it.
     */
    protected boolean sendSTA(SessionBaseServer session, MessageSTA sta) {
        return false;
    }
    
}
