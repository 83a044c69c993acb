/*
 * Declares the base class for schedulers, which turn a task into a handle and let callers poll
 * groups of handles. Subclasses create and queue the handles; the two wait methods here only read
 * each handle's status by spinning on the clock, and never block on a lock or a condition.
 */
package com.zennetec.openblox.core.scheduling;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

public abstract class AbstractScheduler<T> {
    /**
     * A timeout of zero makes each wait method scan the handles once and return at once.
     */
    protected static final long IMMEDIATE = 0L;
    /**
     * As a timeout, the elapsed-time check never realistically passes, so the wait lasts until
     * every handle finishes.
     */
    protected static final long INDEFINITE = Long.MAX_VALUE;

    /**
     * Its contents are what collectCompleted returns when no handle has finished before the
     * timeout.
     */
    protected final Collection<TaskHandle<T>> tasks;


    public abstract TaskHandle<T> submit(Task<T> task) throws SchedulerException;
    public abstract TaskHandle<T> submit(Task<T> task, StatusListener<T> statusListener) throws SchedulerException;

    public AbstractScheduler() {
        tasks = new HashSet<TaskHandle<T>>(0);
    }

    // Busy-waits until every handle has completed or failed, or the timeout elapses
    public boolean awaitAll(Collection<TaskHandle<T>> taskHandles, long timeout) {
        // An empty collection returns true on the first pass. With timeout 50, unfinished handles
        // give false once 50 ms have passed since this start time.
        long start = System.currentTimeMillis();

        while(true) {
            boolean allFinished = true;
            for (TaskHandle<T> handle : taskHandles) {
                int status = handle.getStatus();
                allFinished = allFinished &&
                        (status == TaskHandle.STATUS_COMPLETED || status == TaskHandle.STATUS_FAILED);
                if (!allFinished) {
                    break;
                }
            }

            if (allFinished) {
                return true;
            }

            if (timeout == IMMEDIATE) {
                return false;
            }

            if ((System.currentTimeMillis() - start) >= timeout) {
                break;
            }
        }

        return false;
    }


    /**
     * Returns a new list of the handles that are completed or failed as soon as at least one is
     * found. If none finish before the timeout, it returns a read-only view of the tasks field
     * instead.
     */
    public Collection<TaskHandle<T>> collectCompleted(Collection<TaskHandle<T>> taskHandles, long timeout) {
        long start = System.currentTimeMillis();

        while(true) {
            // Locks the scheduler only against other code that also locks it; each handle's status
            // is read through the handle's own lock.
            synchronized (this) {
                Collection<TaskHandle<T>> completed = new ArrayList<TaskHandle<T>>(0);
                for (TaskHandle<T> handle : taskHandles) {
                    if (handle.getStatus() == TaskHandle.STATUS_COMPLETED || handle.getStatus() == TaskHandle.STATUS_FAILED) {
                        completed.add(handle);
                    }
                }

                if (!completed.isEmpty()) {
                    return completed;
                }
            }

            if (timeout == IMMEDIATE) {
                return Collections.unmodifiableCollection(tasks);
            }

            if ((System.currentTimeMillis() - start) >= timeout) {
                break;
            }
        }

        return Collections.unmodifiableCollection(tasks);
    }

}
