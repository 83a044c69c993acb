/*
 * Keeps sessions in memory in a ConcurrentHashMap keyed by id, with an AtomicInteger counting
 * them. The counter rises only when addSession inserts a new id, falls only when removeSession
 * finds one, and is reset to 0 by clear and destroy. Map and counter are updated in separate
 * steps, so under concurrent calls the count can briefly differ from the map size.
 */
package com.zennetec.openblox.core.storage;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.exceptions.StorageClosedValidationException;
import com.zennetec.openblox.core.session.Session;
import com.zennetec.openblox.core.transport.Stack;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

public class InternalStorage extends Storage {
    private static final Logger logger = Logger.getLogger(InternalStorage.class.getName());

    private final Map<String, Session> sessions;
    private AtomicInteger openedSessionsCounter;

    public InternalStorage(Stack stack) {
        super(stack);
        this.sessions = new ConcurrentHashMap<String, Session>();
        openedSessionsCounter = new AtomicInteger();
    }


    @Override
    public Session getSession(String id) {
        LoggingUtils.log(logger, Level.FINEST, LoggingEnum.GET_FROM, id, sessions, null);
        // ConcurrentHashMap takes no null key, so a null id raises NullPointerException here and
        // in the other map calls.
        return sessions.get(id);
    }


    @Override
    public boolean containsSession(String id) {
        return sessions.containsKey(id);
    }

    @Override
    public void clear() {
        sessions.clear();
        openedSessionsCounter.set(0);
    }

    @Override
    public void destroy() {
        sessions.clear();
        openedSessionsCounter.set(0);
        super.destroy();
    }

    @Override
    public int getOpenedSessionsCount() {
        return openedSessionsCounter.get();
    }

    @Override
    public boolean isCleared() {
        return sessions == null || sessions.isEmpty();
    }


    @Override
    protected Session addSession(String id, Session newSession) throws StorageClosedValidationException {

        validateStorageState();

        // ConcurrentHashMap would refuse a null value, so a null session is logged and null
        // returned, leaving map and count unchanged.
        if (newSession == null) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_ADD, id, null, this, null);
            return null;
        }

        LoggingUtils.log(logger, Level.FINEST, LoggingEnum.ADD_TO, newSession, sessions, null);
        // Example: adding id a twice gives a count of 1; the second call replaces the first
        // session and returns it.
        Session oldSession = sessions.put(id, newSession);
        if (oldSession == null) {
            openedSessionsCounter.incrementAndGet();
        }

        return oldSession;
    }

    @Override
    protected Session removeSession(String id) {
        LoggingUtils.log(logger, Level.FINEST, LoggingEnum.REMOVE_FROM, id, sessions, null);

        Session session = sessions.remove(id);

        // Removing an unknown id returns null and leaves the count as it was.
        if (session != null) {
            openedSessionsCounter.decrementAndGet();

        }
        return session;
    }


}
