/*
 * Builds and sends the Diameter messages of one Ro-application session: createASR and createRAR
 * make requests carrying routing AVPs, and the four send methods put out ASR, RAR, ACA and CCA
 * messages. Each send first throws SessionReleasedValidationException if the session is released.
 * It then offers the message to the listener, cast to SessionListenerRoServer, and calls
 * checkAndSend itself only when that method returns false. The request sends then wait on
 * getReceivedAnswer with the same timeout and cast the result. The inherited sendAppRequest and
 * sendAppAnswer route messages by command code to these typed methods.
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
import com.zennetec.openblox.diameter.ro.generated.event.MessageASA;
import com.zennetec.openblox.diameter.ro.generated.event.MessageASR;
import com.zennetec.openblox.diameter.ro.generated.event.MessageCCA;
import com.zennetec.openblox.diameter.ro.generated.event.MessageRAA;
import com.zennetec.openblox.diameter.ro.generated.event.MessageRAR;
import com.zennetec.openblox.diameter.session.DiameterSession;
import com.zennetec.openblox.diameter.utils.DiameterApplicationId;

import java.util.concurrent.TimeUnit;

public class SessionRoServer extends DiameterSession {
    /**
     * One static instance is shared by every session; it pairs Standard.Ro's application id with
     * ApplicationType.Auth.
     */
    private static final DiameterApplicationId APPLICATION_ID = new DiameterApplicationId(Standard.Ro.applicationId, ApplicationType.Auth);

    public SessionRoServer(String sessionId, Storage persistence, SessionListener listener,
                              Network network, BufferPool bufferPool, MetaData stackMetadata) {
        super(sessionId, persistence, listener, network, bufferPool, stackMetadata);
    }

    @Override
    public DiameterApplicationId getSessionApplicationId() {
        return APPLICATION_ID;
    }

    /**
     * The state comes from the listener, so a session built with a null listener reports null
     * instead of throwing.
     */
    @Override
    public Enum getState() {
        if (listener == null) {
            return null;
        }
        return listener.getState();
    }

    @Override
    public Standard getStandard() {
        return Standard.Ro;
    }

    
    /**
     * The listener must be a SessionListenerRoServer, or the cast throws ClassCastException. The
     * released check comes first, so a released session never reaches the listener or
     * checkAndSend.
     */
    public void sendACA(MessageACA message) throws ValidationException {
        if (isReleased()) {
            throw new SessionReleasedValidationException(this);
        }

        //the listener may handle the send itself; otherwise send directly
        if (!((SessionListenerRoServer) listener).sendACA(this, message)) {
            checkAndSend(message);
        }
    }

    public MessageASR createASR(String destinationRealm, String destinationHost) {
        // A stackMetadata of any other runtime type throws ClassCastException here.
        MessageASR message = new MessageASR(bufferPool, (CapabilitiesExchange) stackMetadata);
        DiameterCodecUtils.addRoutingAvps(message, sessionId, destinationRealm, destinationHost, (CapabilitiesExchange) stackMetadata);
        return message;
    }

    /**
     * The same timeout and unit go both to the send and to getReceivedAnswer. If getReceivedAnswer
     * returns null, the MessageASA cast passes it through and the caller gets null.
     */
    public MessageASA sendASR(MessageASR message, long timeout, TimeUnit timeUnit) throws ValidationException {
        if (isReleased()) {
            throw new SessionReleasedValidationException(this);
        }

        //the listener may handle the send itself; otherwise send directly
        if (!((SessionListenerRoServer) listener).sendASR(this, message, timeout, timeUnit)) {
            checkAndSend(message, timeout, timeUnit);
        }

        return (MessageASA) getReceivedAnswer(timeout, timeUnit);
    }
    
    public void sendCCA(MessageCCA message) throws ValidationException {
        if (isReleased()) {
            throw new SessionReleasedValidationException(this);
        }

        //the listener may handle the send itself; otherwise send directly
        if (!((SessionListenerRoServer) listener).sendCCA(this, message)) {
            checkAndSend(message);
        }
    }

    /**
     * Built the same way as createASR: the message uses bufferPool and stackMetadata, and
     * addRoutingAvps adds this session's sessionId with the given destination realm and host.
     */
    public MessageRAR createRAR(String destinationRealm, String destinationHost) {
        MessageRAR message = new MessageRAR(bufferPool, (CapabilitiesExchange) stackMetadata);
        DiameterCodecUtils.addRoutingAvps(message, sessionId, destinationRealm, destinationHost, (CapabilitiesExchange) stackMetadata);
        return message;
    }

    /**
     * This follows sendASR step for step, but the answer is cast to MessageRAA.
     */
    public MessageRAA sendRAR(MessageRAR message, long timeout, TimeUnit timeUnit) throws ValidationException {
        if (isReleased()) {
            throw new SessionReleasedValidationException(this);
        }

        //the listener may handle the send itself; otherwise send directly
        if (!((SessionListenerRoServer) listener).sendRAR(this, message, timeout, timeUnit)) {
            checkAndSend(message, timeout, timeUnit);
        }

        return (MessageRAA) getReceivedAnswer(timeout, timeUnit);
    }
    
    @Override
    protected Message sendAppRequest(Message message, long timeout, TimeUnit timeUnit) throws ValidationException {
        // resetAnswer runs before dispatch, so it comes ahead of the getReceivedAnswer call in
        // sendASR or sendRAR. Direct calls to sendASR or sendRAR skip this reset.
        resetAnswer();
        int cc = ((DiameterRequest) message).getCommandCode();

        // 274 is the Diameter Abort-Session code and 258 is Re-Auth; any other code throws CommandCodeValidationException
        // carrying that code.
        switch (cc) {
        case 274:
            // The command code alone picks the cast. A request that reports 274 but is not a
            // MessageASR fails here with ClassCastException.
            return sendASR((MessageASR) message, timeout, timeUnit);
        case 258:
            return sendRAR((MessageRAR) message, timeout, timeUnit);
        default:
            throw new CommandCodeValidationException(cc);
        }
    }

    @Override
    protected void sendAppAnswer(Message message) throws ValidationException {
        // Answers go straight to the typed send with no resetAnswer and no wait, because no reply
        // to an answer is read.
        int cc = ((DiameterAnswer) message).getCommandCode();

        // 271 is the Accounting answer and 272 is Credit-Control; any other code throws CommandCodeValidationException.
        switch (cc) {
        case 271:
            sendACA((MessageACA) message);
            // Without this break, code 271 would fall through into sendCCA and then into the
            // default throw.
            break;
        case 272:
            sendCCA((MessageCCA) message);
            break;
        default:
            throw new CommandCodeValidationException(cc);
        }
    }   
}
