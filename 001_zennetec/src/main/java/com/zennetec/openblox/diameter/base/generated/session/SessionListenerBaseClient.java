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
 * Listener base for client sessions. Subclasses handle incoming RAR and ASR and successful ACA and
 * STA. They may override the send hooks to send messages themselves.
 */
public abstract class SessionListenerBaseClient extends DiameterSessionListener {
    
    /**
     * There is no state by default, and SessionBaseClient.getState passes this value through.
     */
    @Override
    public Enum getState() {
        return null;
    }
    
    /*
     * Incoming baseApp Requests and Answers
     */
    
    protected abstract void handleIncomingACA(SessionBaseClient session, MessageACR acr, MessageACA aca);
    
    protected abstract void handleIncomingASR(SessionBaseClient session, MessageASR asr);
    
    protected abstract void handleIncomingRAR(SessionBaseClient session, MessageRAR rar);
    
    protected abstract void handleIncomingSTA(SessionBaseClient session, MessageSTR str, MessageSTA sta);
    
    @Override
    protected void handleRequest(Session session, Message message) throws CommandCodeValidationException {
        // Only server-started requests reach a client: 258 RAR and 274 ASR. The session is cast to
        // SessionBaseClient, so this listener must only serve client sessions.
        int appCommandCode = message.getCommandCode();
        switch (appCommandCode) {
            case 258 : //RAR
                handleIncomingRAR((SessionBaseClient) session, (MessageRAR) message);
                break;
            case 274 : //ASR
                handleIncomingASR((SessionBaseClient) session, (MessageASR) message);
                break;
            default:
                throw new CommandCodeValidationException(appCommandCode);
        }
    }
    
    @Override
    protected void receivedSuccessMessage(DiameterSession session, DiameterRequest request, DiameterAnswer answer) {
        // Only successful answers arrive here, paired with their request; error answers are not
        // handled in this class. Codes other than 271 and 275 throw IllegalArgumentException, not
        // CommandCodeValidationException.
        int appCommandCode = answer.getCommandCode();
        switch (appCommandCode) {
            case 271 : //ACA
                handleIncomingACA((SessionBaseClient) session, (MessageACR)request, (MessageACA) answer);
                break;
            case 275 : //STA
                handleIncomingSTA((SessionBaseClient) session, (MessageSTR)request, (MessageSTA) answer);
                break;
            default:
                throw new IllegalArgumentException("Unexpected answer: " + answer);
        }
    }
    
    /*
     * Send hooks for baseApp messages
     */
    /**
     * Lets the application send the ACR itself instead of the session.
     * Defaults to false.
     * 
     * @param session
     * @param acr
     * @param timeout
     * @param unit
     * @return true if the message was sent here, false to let the session send it.
     */
    protected boolean sendACR(SessionBaseClient session, MessageACR acr, long timeout, TimeUnit unit) {
        // Returning true makes SessionBaseClient skip checkAndSend. It still waits for the ACA
        // with getReceivedAnswer afterwards.
        return false;
    }
    
    /**
     * Lets the application send the ASA itself instead of the session.
     * Defaults to false.
     * 
     * @param session
     * @param asa
     * @return true if the message was sent here, false to let the session send it.
     */
    protected boolean sendASA(SessionBaseClient session, MessageASA asa) {
        return false;
    }
    
    /**
     * Lets the application send the RAA itself instead of the session.
     * Defaults to false.
     * 
     * @param session
     * @param raa
     * @return true if the message was sent here, false to let the session send it.
     */
    protected boolean sendRAA(SessionBaseClient session, MessageRAA raa) {
        return false;
    }
    
    /**
     * Lets the application send the STR itself instead of the session.
     * Defaults to false.
     * 
     * @param session
     * @param str
     * @param timeout
     * @param unit
     * @return true if the message was sent here, false to let the session send it.
     */
    protected boolean sendSTR(SessionBaseClient session, MessageSTR str, long timeout, TimeUnit unit) {
        return false;
    }
    
}
