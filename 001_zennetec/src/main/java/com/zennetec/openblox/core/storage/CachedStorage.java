/*
 * Two-level session storage: writes go to the internal storage first and then to the external one,
 * and a read that misses internally is looked up externally and copied back into the internal
 * level. Counts, containsSession, isCleared and statistics answer from the internal level only.
 * Lifecycle calls reach both levels, with the base class started last and stopped and destroyed
 * first.
 */
package com.zennetec.openblox.core.storage;

import com.zennetec.openblox.core.exceptions.StorageClosedValidationException;
import com.zennetec.openblox.core.session.Session;
import com.zennetec.openblox.core.transport.Stack;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationException;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.statistic.StatisticRecord;

import java.util.Set;
import java.util.logging.Logger;

public class CachedStorage extends Storage {
    private static final Logger logger = Logger.getLogger(CachedStorage.class.getName());

    private InternalStorage internalStorage;
    private ExternalStorage externalStorage;

    public CachedStorage(Stack stack, InternalStorage internalStorage, ExternalStorage externalStorage) {
        super(stack);
        this.internalStorage = internalStorage;
        this.externalStorage = externalStorage;
    }

    public CachedStorage(Stack stack, ExternalStorage externalStorage) {
        // Uses a new InternalStorage for the same stack as the internal level.
        this(stack, new InternalStorage(stack), externalStorage);

    }


    @Override
    public void init(Configuration configuration) throws ConfigurationException {
        super.init(configuration);
        this.internalStorage.init(configuration);
        this.externalStorage.init(configuration);
    }


    @Override
    protected Session addSession(String id, Session openconnectSession) throws StorageClosedValidationException {
        // Returns the session the internal level replaced; the external result is ignored. If the
        // internal add throws, nothing is written externally, and if the external add throws, the
        // session stays in the internal level.
        Session session = this.internalStorage.addSession(id, openconnectSession);
        externalStorage.addSession(id, openconnectSession);
        return session;
    }


    @Override
    protected Session removeSession(String id) {
        // The external removal runs even when the internal level had no such id, and the returned
        // session comes from the internal level only.
        Session session = internalStorage.removeSession(id);
        externalStorage.removeSession(id);

        return session;
    }

    @Override
    public Session getSession(String id) {
        // Example: a session held only externally is found here, restoreSession adds it internally
        // (raising the internal count by one), and the next getSession for that id is answered
        // from memory.
        Session openconnectSession = internalStorage.getSession(id);
        if (openconnectSession == null) {
            openconnectSession = externalStorage.getSession(id);
            if (openconnectSession != null) {
                restoreSession(id, openconnectSession);
            }
        }
        return openconnectSession;
    }

    @Override
    public boolean containsSession(String id) {
        // Internal only: an id held just externally gives false here, though getSession would
        // return it.
        return internalStorage.containsSession(id);
    }

    @Override
    public int getOpenedSessionsCount() {
        return internalStorage.getOpenedSessionsCount();
    }

    @Override
    public boolean isCleared() {
        return internalStorage.isCleared();
    }

    @Override
    public void clear() {
        internalStorage.clear();
        externalStorage.clear();
    }

    /**
     * Return true if the internal storage contains session with such sessionId.
     * The method does not take into account the external storage.
     */
    public boolean internalContainsSession(String id) {
        return internalStorage.containsSession(id);
    }

    /*
    * Return true if the external storage contains session with such sessionId.
    */
    public boolean externalContainsSession(String id) {
        return externalStorage.containsSession(id);
    }

    /**
     * The external copies remain, so getSession reloads those sessions one by one on demand.
     */
    public void clearInternalStorage() {
        internalStorage.clear();
    }

    public void clearExternalStorage() {
        externalStorage.clear();
    }

    public boolean isInternalStorageCleared() {
        return internalStorage.isCleared();
    }

    public boolean isExternalStorageCleared() {
        return externalStorage.isCleared();
    }

    @Override
    public void start() {
        internalStorage.start();
        externalStorage.start();
        super.start();
    }

    @Override
    public void stop() {
        super.stop();
        internalStorage.stop();
        externalStorage.stop();
    }

    @Override
    public void destroy() {
        super.destroy();
        internalStorage.destroy();
        externalStorage.destroy();
    }

    @Override
    public Set<StatisticRecord> getStatisticRecords() {
        return this.internalStorage.getStatisticRecords();
    }

    @Override
    public String toString() {
        String internal = this.internalStorage.toString();
        String external = this.externalStorage.toString();
        return "Internal storage: " + internal + "\nExternal storage: " + external;
    }

    /**
     * A failed restore is only logged; getSession still returns the session loaded from the
     * external level.
     */
    private void restoreSession(String id, Session openconnectSession) {
        try {
            this.internalStorage.addSession(id, openconnectSession);
        } catch (StorageClosedValidationException e) {
            LoggingUtils.warning(logger, "Restoring session from DB into internal memory"
                    + "failed. ", e);
        }
    }
}
