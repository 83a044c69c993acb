/*
 * Static bridge that lets code outside this package reach Storage's package-private session
 * registration, release and statistics methods, and schedule tasks on the storage's stack. Adding
 * goes through registerSession, so the session limit, overload check and statistics apply, and the
 * session's id is used as the key.
 */
package com.zennetec.openblox.core.storage;

import com.zennetec.openblox.core.exceptions.StackClosedValidationException;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.session.PendingRequestTask;
import com.zennetec.openblox.core.session.Session;
import com.zennetec.openblox.core.transport.TransportHelper;
import com.zennetec.openblox.core.utils.threads.NamedTask;
import com.zennetec.openblox.core.utils.threads.RunnerTimerTask;

public class StorageAccessor
{
    public static void addSession(Storage storage, Session session) throws ValidationException
    {
        storage.registerSession(session.getSessionId(), session);
    }

    public static Session removeSession(Storage storage, String key)
    {
        return storage.releaseSession(key);
    }

    public static Session getSession(Storage storage, String key)
    {
        return storage.getSession(key);
    }

    /**
     * Both scheduling methods use the stack the storage was built with.
     */
    public static RunnerTimerTask scheduleTask(Storage storage, NamedTask task, long delay) throws StackClosedValidationException
    {
        return TransportHelper.scheduleTask(storage.stack, task, delay, false, null);
    }

    public static boolean submitPendingRequest(Storage storage, PendingRequestTask task, long delay) throws StackClosedValidationException
    {
        return TransportHelper.schedulePendingRequest(storage.stack, task, delay);
    }

    public static void recordSessionTimeout(Storage storage)
    {
        storage.recordSessionTimeout();
    }

    public static void recordAnswerDelay(Storage storage, long requestSentTime, long answerReceivedTime)
    {
        storage.recordAnswerDelay(requestSentTime, answerReceivedTime);
    }
}
