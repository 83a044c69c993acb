/*
 * Wraps an ExternalStorage so callers can either call it directly on their own thread or queue
 * add, remove and clear as StorageTask runnables run by a one-thread executor. Queued calls return
 * at once, and a failure inside a task is logged, never reported to the caller. Direct calls do
 * not wait for the queue, so a getSession right after queueAddSession may miss the session. init
 * and start forward to the storage; stop lets the queue drain before stopping it, and destroy
 * drops the queue.
 */
package com.zennetec.openblox.core.storage;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.exceptions.StorageClosedValidationException;
import com.zennetec.openblox.core.session.Session;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationException;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AsynchExternalStorage {
    private static final Logger logger = Logger.getLogger(AsynchExternalStorage.class.getName());

    private ExternalStorage externalStorage;
    private ThreadPoolExecutor executor;
    private LinkedBlockingQueue<Runnable> taskQueue;

    public AsynchExternalStorage(ExternalStorage externalStorage) {
        this.externalStorage = externalStorage;

        // Single worker thread. Queued tasks run one at a time in queue order, so an add and a
        // remove for one id finish in the order they were queued.
        int corePoolSize = 1;
        int maxPoolSize = corePoolSize;
        // Core and max size are equal and core-thread timeout is not enabled, so this keep-alive
        // never ends the worker.
        int keepAliveTime = 1000;
        // Unbounded, so tasks are not refused for lack of room; refusal comes when execute is
        // called after stop or destroy, and RejectionLogger then only logs, dropping the task.
        taskQueue = new LinkedBlockingQueue<Runnable>();

        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.MILLISECONDS,
                taskQueue, new RejectionLogger(logger));
    }

    public void init(Configuration configuration) throws ConfigurationException {
        externalStorage.init(configuration);
    }

    public void start() {
        externalStorage.start();
    }

    public void stop() {
        // shutdown refuses new tasks but lets queued ones run; the wait result is ignored, so
        // after 10 seconds the storage is stopped even if tasks are still queued.
        executor.shutdown();
        try {
            executor.awaitTermination(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.INTERRUPTED, this, e);
            // On interrupt, queued tasks are dropped and the worker interrupted before the storage
            // is stopped.
            executor.shutdownNow();
        }
        externalStorage.stop();
    }

    public void destroy() {
        // Drops queued tasks without waiting, then destroys the storage.
        executor.shutdownNow();
        externalStorage.destroy();
    }

    /**
     * The task holds the Session reference, so it stores the session as it is when the task runs,
     * not as it was when queued.
     */
    public void queueAddSession(String sessionId, Session openconnectSession) {
        StorageTask task = new StorageTask(externalStorage, StorageEvent.add, sessionId, openconnectSession);
        executor.execute(task);
    }

    public void queueRemoveSession(String id) {
        StorageTask task = new StorageTask(externalStorage, StorageEvent.remove, id);
        executor.execute(task);
    }

    public void queueClear() {
        StorageTask task = new StorageTask(externalStorage, StorageEvent.clear);
        executor.execute(task);
    }

    /**
     * Runs on the caller's thread and bypasses the queue, so it may overtake tasks still queued.
     */
    public Session addSession(String id, Session openconnectSession) throws StorageClosedValidationException {
        return externalStorage.addSession(id, openconnectSession);
    }

    public Session removeSession(String id) {
        return externalStorage.removeSession(id);
    }

    public void clear() {
        externalStorage.clear();
    }

    public int getOpenedSessionsCount() {
        return externalStorage.getOpenedSessionsCount();
    }

    public boolean isCleared() {
        return externalStorage.isCleared();
    }

    public Session getSession(String id) {
        return externalStorage.getSession(id);
    }

    public boolean containsSession(String id) {
        return externalStorage.containsSession(id);
    }

    static class RejectionLogger implements RejectedExecutionHandler {
        Logger logger;

        public RejectionLogger(Logger logger) {
            this.logger = logger;
        }

        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            LoggingUtils.warning(logger, "Asynch Storage queue is full. Rejected " + r);
        }
    }

    private static class StorageTask implements Runnable {
        private static final Logger logger = Logger.getLogger(StorageTask.class.getName());

        private StorageEvent event;
        private ExternalStorage storage;
        private String sessionId;
        private Session session;

        public StorageTask(ExternalStorage storage, StorageEvent event,
                           String sessionId, Session session) {
            this.storage = storage;
            this.event = event;
            this.session = session;
            this.sessionId = sessionId;
        }

        public StorageTask(ExternalStorage storage, StorageEvent event,
                           String sessionId) {
            this(storage, event, sessionId, null);
        }

        public StorageTask(ExternalStorage storage, StorageEvent event) {
            this(storage, event, null, null);
        }

        /**
         * Only StorageClosedValidationException is caught and logged; any other exception leaves
         * run and ends that worker thread, and the executor creates a new one for later tasks.
         */
        public void run() {
            try {
                switch (event) {
                    case add:
                        storage.addSession(sessionId, session);
                        break;
                    case remove:
                        storage.removeSession(sessionId);
                        break;
                    case clear:
                        storage.clear();
                        break;
                    default:
                        LoggingUtils.warning(logger, "Unsupported Storage Event. ");
                }
            } catch (StorageClosedValidationException e) {
                LoggingUtils.warning(logger, event + " failure.", e);
            }
        }
    }

    private enum StorageEvent {
        add, remove, clear
    }
}
