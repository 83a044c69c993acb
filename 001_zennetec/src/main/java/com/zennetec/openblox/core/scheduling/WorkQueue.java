/*
 * Wraps an unbounded FIFO blocking queue of handles. A failed enqueue marks the handle failed and
 * restores the interrupt flag, and take blocks for the next handle.
 */
package com.zennetec.openblox.core.scheduling;

import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Logger;

public class WorkQueue<T> {
    private static final Logger logger = Logger.getLogger(WorkQueue.class.getName());

    private final BlockingQueue<TaskHandle<T>> queue;

    public WorkQueue() {
        // With no capacity bound, put only waits when the thread is interrupted.
        queue = new LinkedBlockingQueue<TaskHandle<T>>();
    }

    public void enqueue(TaskHandle<T> handle) throws SchedulerException {
        try {
            queue.put(handle);
        } catch (InterruptedException e) {
            LoggingUtils.warning(logger, "Failed to add work item " + handle, e);
            SchedulerException ex = new WorkItemException(e.getMessage());
            // The handle is marked failed before the exception reaches the caller, so listeners
            // hear of the failure too.
            handle.updateStatus(TaskHandle.STATUS_FAILED, ex);
            Thread.currentThread().interrupt();
            throw ex;
        }
    }

    public TaskHandle<T> peek() {
        return queue.peek();
    }

    /**
     * Restores the interrupt flag and wraps the interrupt, so DispatchLoop.start ends with a
     * SchedulerException.
     */
    public TaskHandle<T> take() throws SchedulerException {
        try {
            return queue.take();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new SchedulerException(e);
        }
    }
}
