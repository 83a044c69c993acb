/*
 * Base for per-session logic that reports a state and is called with a session's incoming
 * requests, answers to its requests and expired request timeouts. Subclasses send through the
 * static checkAndSend helpers, which forward to the session. Being Externalizable, a concrete
 * subclass needs a public no-argument constructor to be read back.
 */
package com.zennetec.openblox.core.session;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.exceptions.ValidationException;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.concurrent.TimeUnit;

public abstract class SessionListener implements Externalizable {

    public abstract Enum getState();

    protected abstract void handleRequest(Session openconnectSession, Message request) throws ValidationException;

    protected abstract void handleAnswer(Session openconnectSession, Message request, Message answer);

    protected abstract void requestTimeoutExpired(Session openconnectSession, Message request);

    /**
     * Empty, so this base reads and writes no state; a subclass with fields must override both in
     * matching order.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    }

    public void writeExternal(ObjectOutput out) throws IOException {
    }

    protected static void checkAndSend(Session openconnectSession, Message message, long timeout, TimeUnit timeUnit) throws ValidationException {
        openconnectSession.checkAndSend(message, timeout, timeUnit);
    }

    protected static void checkAndSend(Session openconnectSession, Message message) throws ValidationException {
        openconnectSession.checkAndSend(message);
    }
}
