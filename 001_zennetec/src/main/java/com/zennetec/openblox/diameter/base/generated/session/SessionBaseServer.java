package com.zennetec.openblox.diameter.base.generated.session;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.enums.ApplicationType;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.SessionReleasedValidationException;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.session.SessionListener;
import com.zennetec.openblox.core.storage.Storage;
import com.zennetec.openblox.core.transport.MetaData;
import com.zennetec.openblox.core.transport.Network;
import com.zennetec.openblox.core.utils.pools.BufferPool;
import com.zennetec.openblox.diameter.base.generated.event.MessageACA;
import com.zennetec.openblox.diameter.base.generated.event.MessageASA;
import com.zennetec.openblox.diameter.base.generated.event.MessageASR;
import com.zennetec.openblox.diameter.base.generated.event.MessageRAA;
import com.zennetec.openblox.diameter.base.generated.event.MessageRAR;
import com.zennetec.openblox.diameter.base.generated.event.MessageSTA;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterCodecUtils;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.exceptions.CommandCodeValidationException;
import com.zennetec.openblox.diameter.session.DiameterSession;
import com.zennetec.openblox.diameter.utils.DiameterApplicationId;

import java.util.concurrent.TimeUnit;

/**
 * Server side of the base application. It answers ACR and STR with ACA and STA, and it starts ASR
 * and RAR and waits for their answers.
 */
public class SessionBaseServer extends DiameterSession {
    
    /**
     * Built once from Standard.Base with ApplicationType.Both and shared by every server session.
     */
    private static final DiameterApplicationId baseApplicationId = new DiameterApplicationId(Standard.Base.applicationId, ApplicationType.Both);
    
    public SessionBaseServer(String sessionId, Storage storage, SessionListener listener, Network network, BufferPool bufferPool, MetaData stackMetaData) {
        super(sessionId, storage, listener, network, bufferPool, stackMetaData);
    }
    
    @Override
    public DiameterApplicationId getSessionApplicationId() {
        return baseApplicationId;
    }
    
    @Override
    public Enum getState() {
		// A session without a listener reports no state instead of failing.
		if(listener == null) return null;
        return listener.getState();
    }
    
    @Override
    public Standard getStandard() {
        return Standard.Base;
    }
    
    /*
     * ACA
     */
    
    /**
     * Sends a baseApp ACA message.
     * 
     * @param aca
     * @throws ValidationException if the session is released or the message cannot be sent
     */
    
    public void sendACA(MessageACA aca) throws ValidationException {
        // A released session rejects the answer before the listener hook runs.
        if (isReleased()) {
            throw new SessionReleasedValidationException(this);
        }
        
        // The listener must be a SessionListenerBaseServer. A true return means the hook sent the
        // ACA itself; false leaves the sending to checkAndSend.
        if (!((SessionListenerBaseServer) listener).sendACA(this, aca)) {
            checkAndSend(aca);
        }
    }
    
    /*
     * ASR
     */
    
    /**
     * Creates a baseApp ASR message with its routing AVPs filled in.
     * 
     * @param destinationRealm routing information.
     * @param destinationHost routing information.
     * @return the created ASR
     */
    public MessageASR createASR(String destinationRealm, String destinationHost) {
        // stackMetadata must be a CapabilitiesExchange. The routing AVPs carry this session's id
        // and the given realm and host.
        MessageASR asr = new MessageASR(bufferPool, (CapabilitiesExchange)stackMetadata);
        DiameterCodecUtils.addRoutingAvps(asr, sessionId, destinationRealm, destinationHost, (CapabilitiesExchange)stackMetadata);
        
        return asr;
    }
    
    /**
     * Sends baseApp ASR and waits for an answer.
     * 
     * @param asr
     * @param timeout
     * @param unit
     * @throws ValidationException if the session is released or the message cannot be sent
     * @return the received answer
     */
    public MessageASA sendASR(MessageASR asr, long timeout, TimeUnit unit) throws ValidationException {
        if (isReleased()) {
            throw new SessionReleasedValidationException(this);
        }
        
        // If the hook sends the ASR itself, the session still waits for the ASA with the same
        // timeout and unit.
        if (!((SessionListenerBaseServer) listener).sendASR(this, asr, timeout, unit)) {
            checkAndSend(asr, timeout, unit);
        }
        
        // The cast assumes the stored answer is the ASA for this request.
        return (MessageASA) getReceivedAnswer(timeout, unit);
    }
    
    /*
     * RAR
     */
    
    /**
     * Creates a baseApp RAR message with its routing AVPs filled in.
     * 
     * @param destinationRealm routing information.
     * @param destinationHost routing information.
     * @return the created RAR
     */
    public MessageRAR createRAR(String destinationRealm, String destinationHost) {
        MessageRAR rar = new MessageRAR(bufferPool, (CapabilitiesExchange)stackMetadata);
        DiameterCodecUtils.addRoutingAvps(rar, sessionId, destinationRealm, destinationHost, (CapabilitiesExchange)stackMetadata);
        
        return rar;
    }
    
    /**
     * Sends baseApp RAR and waits for an answer.
     * 
     * @param rar
     * @param timeout
     * @param unit
     * @throws ValidationException if the session is released or the message cannot be sent
     * @return the received answer
     */
    public MessageRAA sendRAR(MessageRAR rar, long timeout, TimeUnit unit) throws ValidationException {
        if (isReleased()) {
            throw new SessionReleasedValidationException(this);
        }
        
        if (!((SessionListenerBaseServer) listener).sendRAR(this, rar, timeout, unit)) {
            checkAndSend(rar, timeout, unit);
        }
        
        return (MessageRAA) getReceivedAnswer(timeout, unit);
    }
    
    /*
     * STA
     */
    
    /**
     * Sends a baseApp STA message.
     * 
     * @param sta
     * @throws ValidationException if the session is released or the message cannot be sent
     */
    
    public void sendSTA(MessageSTA sta) throws ValidationException {
        if (isReleased()) {
            throw new SessionReleasedValidationException(this);
        }
        
        if (!((SessionListenerBaseServer) listener).sendSTA(this, sta)) {
            checkAndSend(sta);
        }
    }
    
    @Override
    protected Message sendAppRequest(Message message, long timeout, TimeUnit unit) throws ValidationException {
        // Clears the stored answer first. The send methods read the answer back afterwards with
        // getReceivedAnswer.
        resetAnswer();
        
        // A server starts only 258 RAR and 274 ASR. Any other request code throws
        // CommandCodeValidationException.
        int appCommandCode = ((DiameterRequest) message).getCommandCode();
        switch (appCommandCode) {
            case 258 : //RAR
                return sendRAR((MessageRAR) message, timeout, unit);
            case 274 : //ASR
                return sendASR((MessageASR) message, timeout, unit);
            default:
                throw new CommandCodeValidationException(appCommandCode);
        }
    }
    
    @Override
    protected void sendAppAnswer(Message message) throws ValidationException {
        // Answers go out only as 271 ACA and 275 STA, which answer client-started requests. On the
        // client side the same numbers are ACR and STR.
        int appCommandCode = ((DiameterAnswer) message).getCommandCode();
        switch (appCommandCode) {
            case 271 : //ACA
                sendACA((MessageACA) message);
                break;
            case 275 : //STA
                sendSTA((MessageSTA) message);
                break;
            default:
                throw new CommandCodeValidationException(appCommandCode);
        }
    }
    
}
