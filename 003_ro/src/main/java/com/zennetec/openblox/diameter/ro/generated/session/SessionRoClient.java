/*
 * Client side of an Ro session. It builds ACR and CCR requests with routing AVPs, sends them and
 * blocks for the matching ACA or CCA, and sends the ASA and RAA answers to server requests. Every
 * send first refuses a released session, then offers the message to the SessionListenerRoClient
 * send hook, and calls checkAndSend only when the hook returns false. The generic entry points
 * sendAppRequest and sendAppAnswer dispatch by command code to these typed methods.
 */
package com.zennetec.openblox.diameter.ro.generated.session;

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
import com.zennetec.openblox.diameter.exceptions.CommandCodeValidationException;
import com.zennetec.openblox.diameter.coding.DiameterAnswer;
import com.zennetec.openblox.diameter.coding.DiameterRequest;
import com.zennetec.openblox.diameter.coding.DiameterCodecUtils;
import com.zennetec.openblox.diameter.coding.CapabilitiesExchange;
import com.zennetec.openblox.diameter.ro.generated.event.MessageACA;
import com.zennetec.openblox.diameter.ro.generated.event.MessageACR;
import com.zennetec.openblox.diameter.ro.generated.event.MessageASA;
import com.zennetec.openblox.diameter.ro.generated.event.MessageCCA;
import com.zennetec.openblox.diameter.ro.generated.event.MessageCCR;
import com.zennetec.openblox.diameter.ro.generated.event.MessageRAA;
import com.zennetec.openblox.diameter.session.DiameterSession;
import com.zennetec.openblox.diameter.utils.DiameterApplicationId;

import java.util.concurrent.TimeUnit;

/**
 * Implementation for a Ro Client Session including helper methods to create and send most of the available messages in Ro
 */
public class SessionRoClient extends DiameterSession {

    /**
     * Static, so every client session reports the same Ro application id, marked as an Auth
     * application.
     */
    private static final DiameterApplicationId applicationId = new DiameterApplicationId(Standard.Ro.applicationId,
            ApplicationType.Auth);

    public SessionRoClient(String sessionId, Storage storage, SessionListener sessionListener, Network network,
            BufferPool bufferPool, MetaData stackMetaData) {
        super(sessionId, storage, sessionListener, network, bufferPool, stackMetaData);
    }

    @Override
    public DiameterApplicationId getSessionApplicationId() {
        return applicationId;
    }

    /**
     * Delegates to the listener, which SessionListenerRoClient answers with null unless a subclass
     * overrides it; a session with no listener also yields null.
     */
    @Override
    public Enum getState() {
        if (listener == null) {
            return null;
        }
        return listener.getState();
    }

    /* (non-Javadoc)
     * @see com.zennetec.openblox.diameter.session.DiameterSession#getStandard()
     */
    @Override
    public Standard getStandard() {
        return Standard.Ro;
    }
    
    /**Creates a new message from the given type */
    public MessageACR createACR(String destinationRealm, String destinationHost) {
        // The message uses this session's buffer pool and stack metadata. stackMetadata must be an
        // CapabilitiesExchange, or the cast throws ClassCastException. DiameterCodecUtils.addRoutingAvps is given this session's id plus the destination
        // realm and host.
        MessageACR msg = new MessageACR(bufferPool, (CapabilitiesExchange) stackMetadata);
        DiameterCodecUtils.addRoutingAvps(msg, sessionId, destinationRealm, destinationHost, (CapabilitiesExchange)stackMetadata);
        return msg;
    }
    
    /** Sends the given Message */
    public MessageACA sendACR(MessageACR msg, long timeout, TimeUnit unit) throws ValidationException {
        // A released session throws SessionReleasedValidationException before the listener hook
        // runs, so nothing is sent.
        if (isReleased()) {
            throw new SessionReleasedValidationException(this);
        }
        // The cast requires the listener to be a SessionListenerRoClient; any other listener class
        // throws ClassCastException. With the default hook returning false, checkAndSend sends the
        // message with the caller's timeout.
        if (!((SessionListenerRoClient) listener).sendACR(this, msg, timeout, unit)) {
            checkAndSend(msg, timeout, unit);
        }
        // Waits for the answer even when the hook sent the message, using the same timeout and
        // unit; the result is cast to MessageACA.
        return (MessageACA) getReceivedAnswer(timeout, unit);
    }
    
    /** Sends the given Message */
    public void sendASA(MessageASA msg) throws ValidationException {
        if (isReleased()) {
            throw new SessionReleasedValidationException(this);
        }
        // Answers are sent without a timeout or a wait, since no reply follows them.
        if (!((SessionListenerRoClient) listener).sendASA(this, msg)) {
            checkAndSend(msg);
        }
    }
    
    /**Creates a new message from the given type */
    public MessageCCR createCCR(String destinationRealm, String destinationHost) {
        MessageCCR msg = new MessageCCR(bufferPool, (CapabilitiesExchange) stackMetadata);
        // Built the same way as in createACR: the session's buffer pool, the stack metadata cast
        // to CapabilitiesExchange, and routing AVPs from this session's id and the given
        // destination.
        DiameterCodecUtils.addRoutingAvps(msg, sessionId, destinationRealm, destinationHost, (CapabilitiesExchange)stackMetadata);
        return msg;
    }
    
    /** Sends the given Message */
    public MessageCCA sendCCR(MessageCCR msg, long timeout, TimeUnit unit) throws ValidationException {
        if (isReleased()) {
            throw new SessionReleasedValidationException(this);
        }
        if (!((SessionListenerRoClient) listener).sendCCR(this, msg, timeout, unit)) {
            checkAndSend(msg, timeout, unit);
        }
        // Same wait as in sendACR: the received answer is cast to MessageCCA, so an answer of
        // another type throws ClassCastException.
        return (MessageCCA) getReceivedAnswer(timeout, unit);
    }
    
    /** Sends the given Message */
    public void sendRAA(MessageRAA msg) throws ValidationException {
        if (isReleased()) {
            throw new SessionReleasedValidationException(this);
        }
        if (!((SessionListenerRoClient) listener).sendRAA(this, msg)) {
            checkAndSend(msg);
        }
    }
    
    
    @Override
    protected Message sendAppRequest(Message request, long timeout, TimeUnit unit) throws ValidationException {
        // resetAnswer runs before dispatch, ahead of both the send and the getReceivedAnswer call
        // inside sendACR or sendCCR.
        resetAnswer();
        int commandCode = ((DiameterRequest) request).getCommandCode();
        // Only client-initiated requests can go out this way: ACR (271) and CCR (272). Any other
        // code throws CommandCodeValidationException.
        switch (commandCode) {
        case 271: // ACR
            return sendACR((MessageACR) request, timeout, unit);
        case 272: // CCR
            return sendCCR((MessageCCR) request, timeout, unit);
        default:
            throw new CommandCodeValidationException(commandCode);
        }
    }

    @Override
    protected void sendAppAnswer(Message message) throws ValidationException {
        // Only answers to server-initiated requests go out here: RAA (258) and ASA (274). Any
        // other code, ACA or CCA included, throws CommandCodeValidationException; the message must
        // be a DiameterAnswer or the cast fails.
        int commandCode = ((DiameterAnswer) message).getCommandCode();
        switch (commandCode) {
        case 258: // RAA
            sendRAA((MessageRAA) message);
            return;
        case 274: // ASA
            sendASA((MessageASA) message);
            return;
            
        default:
            throw new CommandCodeValidationException(commandCode);
        }
    }
}
