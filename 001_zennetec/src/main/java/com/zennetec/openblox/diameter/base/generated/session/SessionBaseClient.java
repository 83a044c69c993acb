/*
 * Client side of a Diameter base-application session: it builds and sends ACR and STR requests,
 * waits for their answers, and sends ASA and RAA answers to requests from the server. Every send
 * first rejects a released session, then offers the message to the SessionListenerBaseClient hook,
 * and only sends through checkAndSend when the hook returns false. Request sends then block in
 * getReceivedAnswer for the reply. The generic sendAppRequest and sendAppAnswer entry points route
 * by command code to these typed methods.
 */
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
import com.zennetec.openblox.diameter.base.generated.event.MessageACR;
import com.zennetec.openblox.diameter.base.generated.event.MessageASA;
import com.zennetec.openblox.diameter.base.generated.event.MessageRAA;
import com.zennetec.openblox.diameter.base.generated.event.MessageSTA;
import com.zennetec.openblox.diameter.base.generated.event.MessageSTR;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterCodecUtils;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.exceptions.CommandCodeValidationException;
import com.zennetec.openblox.diameter.session.DiameterSession;
import com.zennetec.openblox.diameter.utils.DiameterApplicationId;

import java.util.concurrent.TimeUnit;

public class SessionBaseClient extends DiameterSession {
    
    /**
     * Shared by all client sessions; the id comes from Standard.Base and is marked
     * ApplicationType.Both.
     */
    private static final DiameterApplicationId baseApplicationId = new DiameterApplicationId(Standard.Base.applicationId, ApplicationType.Both);
    
    public SessionBaseClient(String sessionId, Storage storage, SessionListener listener, Network network, BufferPool bufferPool, MetaData stackMetaData) {
        super(sessionId, storage, listener, network, bufferPool, stackMetaData);
    }
    
    @Override
    public DiameterApplicationId getSessionApplicationId() {
        return baseApplicationId;
    }
    
    @Override
    public Enum getState() {
		// A session built without a listener reports no state instead of throwing.
		if(listener == null) return null;
        return listener.getState();
    }
    
    @Override
    public Standard getStandard() {
        return Standard.Base;
    }
    
    /*
     * ACR
     */
    
    /**
     * Creates a baseApp ACR message with its routing AVPs filled in.
     * 
     * @param destinationRealm routing information.
     * @param destinationHost routing information.
     * @return the created ACR
     */
    public MessageACR createACR(String destinationRealm, String destinationHost) {
        // The metadata given at construction is cast to CapabilitiesExchange, so it must be of
        // that type or this throws ClassCastException.
        MessageACR acr = new MessageACR(bufferPool, (CapabilitiesExchange)stackMetadata);
        // Fills in the routing AVPs from this session's id, the given destination realm and host,
        // and the capabilities metadata.
        DiameterCodecUtils.addRoutingAvps(acr, sessionId, destinationRealm, destinationHost, (CapabilitiesExchange)stackMetadata);
        
        return acr;
    }
    
    /**
     * Sends baseApp ACR and waits for an answer.
     * 
     * @param acr
     * @param timeout
     * @param unit
     * @throws ValidationException if the session is released or the message cannot be sent
     * @return the received answer
     */
    public MessageACA sendACR(MessageACR acr, long timeout, TimeUnit unit) throws ValidationException {
        // A released session refuses to send; the exception carries this session.
        if (isReleased()) {
            throw new SessionReleasedValidationException(this);
        }
        
        // The listener must be a SessionListenerBaseClient or the cast fails. A true return means
        // the application already sent the ACR, so the session does not send it a second time.
        if (!((SessionListenerBaseClient) listener).sendACR(this, acr, timeout, unit)) {
            checkAndSend(acr, timeout, unit);
        }
        
        // Waits up to the same timeout for the answer even when the hook did the sending, and
        // casts the result to MessageACA.
        return (MessageACA) getReceivedAnswer(timeout, unit);
    }
    
    public void sendASA(MessageASA asa) throws ValidationException {
        if (isReleased()) {
            throw new SessionReleasedValidationException(this);
        }
        
        // Answers go out with no timeout and nothing is awaited afterwards.
        if (!((SessionListenerBaseClient) listener).sendASA(this, asa)) {
            checkAndSend(asa);
        }
    }
    
    public void sendRAA(MessageRAA raa) throws ValidationException {
        if (isReleased()) {
            throw new SessionReleasedValidationException(this);
        }
        
        if (!((SessionListenerBaseClient) listener).sendRAA(this, raa)) {
            checkAndSend(raa);
        }
    }
    
    /*
     * STR
     */
    
    /**
     * Creates a baseApp STR message with its routing AVPs filled in.
     * 
     * @param destinationRealm routing information.
     * @param destinationHost routing information.
     * @return the created STR
     */
    public MessageSTR createSTR(String destinationRealm, String destinationHost) {
        MessageSTR str = new MessageSTR(bufferPool, (CapabilitiesExchange)stackMetadata);
        DiameterCodecUtils.addRoutingAvps(str, sessionId, destinationRealm, destinationHost, (CapabilitiesExchange)stackMetadata);
        
        return str;
    }
    
    /**
     * Sends baseApp STR and waits for an answer.
     * 
     * @param str
     * @param timeout
     * @param unit
     * @throws ValidationException if the session is released or the message cannot be sent
     * @return the received answer
     */
    public MessageSTA sendSTR(MessageSTR str, long timeout, TimeUnit unit) throws ValidationException {
        if (isReleased()) {
            throw new SessionReleasedValidationException(this);
        }
        
        if (!((SessionListenerBaseClient) listener).sendSTR(this, str, timeout, unit)) {
            checkAndSend(str, timeout, unit);
        }
        
        return (MessageSTA) getReceivedAnswer(timeout, unit);
    }
    
    @Override
    protected Message sendAppRequest(Message message, long timeout, TimeUnit unit) throws ValidationException {
        // The stored answer is reset before the typed send, which then waits for a fresh one in
        // getReceivedAnswer.
        resetAnswer();
        
        int appCommandCode = ((DiameterRequest) message).getCommandCode();
        // Routes by command code. For example, a request with code 271 is cast to MessageACR and
        // sent with sendACR. Any code other than 271 or 275 raises CommandCodeValidationException.
        switch (appCommandCode) {
            case 271 : //ACR
                return sendACR((MessageACR) message, timeout, unit);
            case 275 : //STR
                return sendSTR((MessageSTR) message, timeout, unit);
            default:
                throw new CommandCodeValidationException(appCommandCode);
        }
    }
    
    @Override
    protected void sendAppAnswer(Message message) throws ValidationException {
        int appCommandCode = ((DiameterAnswer) message).getCommandCode();
        // Answers from a client are only RAA (258) and ASA (274); any other code raises
        // CommandCodeValidationException. A message whose class does not match its code fails on
        // the cast.
        switch (appCommandCode) {
            case 258 : //RAA
                sendRAA((MessageRAA) message);
                break;
            case 274 : //ASA
                sendASA((MessageASA) message);
                break;
            default:
                throw new CommandCodeValidationException(appCommandCode);
        }
    }
    
}
