/*
 * Static forwarders, each passing its arguments unchanged to one call on a Session, SessionFactory
 * or MessageHandler and returning its result, with no checks or logic of their own; a
 * ValidationException from the target reaches the caller as is.
 */
package com.zennetec.openblox.core.session;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.enums.Standard;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.storage.Storage;

import java.util.concurrent.TimeUnit;

public class SessionAccessor {
    public static ApplicationQueueNotifier getNotifier(Session openconnectSession) {
        return openconnectSession.getQueueNotifier();
    }

    public static void setNotifier(Session openconnectSession, ApplicationQueueNotifier applicationQueueNotifier){
        openconnectSession.setQueueNotifier(applicationQueueNotifier);
    }

    /**
     * Passes the original request together with its answer to the session's handleAnswer.
     */
    public static void deliverAnswer(Session openconnectSession, Message request, Message answer) {
        openconnectSession.handleAnswer(request, answer);
    }

    public static void checkAndSend(Session session, Message message, long timeout, TimeUnit timeUnit) throws ValidationException {
        session.checkAndSend(message, timeout, timeUnit);
    }

    /**
     * Returns the Message from sendAppRequest, with timeout and unit passed through unconverted.
     */
    public static Message sendRequest(Session session, Message message, long timeout, TimeUnit timeUnit) throws ValidationException {
        return session.sendAppRequest(message, timeout, timeUnit);
    }

    public static void sendAnswer(Session session, Message message) throws ValidationException {
        session.sendAppAnswer(message);
    }

    /**
     * Overload without a timeout; it maps to the session's one-argument checkAndSend.
     */
    public static void checkAndSend(Session session, Message message) throws ValidationException {
        session.checkAndSend(message);
    }

    /**
     * Creates the session through the factory; nothing is stored here.
     */
    public static Session createSession(SessionFactory sessionFactory, String sessionId, Standard standard) {
        return sessionFactory.createSession(sessionId, standard);
    }
    
    public static void assignStorage(SessionFactory openconnectSessionFactory, Storage storage) {
        openconnectSessionFactory.setStorage(storage);
    }

    public static void dispatchRequest(MessageHandler messageHandler, Message message) throws ValidationException {
        messageHandler.dispatch(message);
    }

    /**
     * Answers go to routeAnswer, while requests (dispatchRequest) go to dispatch.
     */
    public static void dispatchAnswer(MessageHandler messageHandler, Message request, Message answer) throws ValidationException  {
        messageHandler.routeAnswer(request,answer);
    }
}
