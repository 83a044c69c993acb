/*
 * Wraps each submitted task in a BasicTaskHandle and puts it on a single shared WorkQueue, which a
 * DispatchLoop drains.
 */
package com.zennetec.openblox.core.scheduling;

public class QueueScheduler<T> extends AbstractScheduler<T> {
    private final WorkQueue<T> queue;

    public QueueScheduler(WorkQueue<T> aQueue) {
        super();
        this.queue = aQueue;
    }

    @Override
    public TaskHandle<T> submit(Task<T> task) throws SchedulerException {
        return submit(task, null);
    }

    @Override
    public TaskHandle<T> submit(Task<T> task, StatusListener<T> statusListener) throws SchedulerException {
        TaskHandle<T> handle = new BasicTaskHandle<T>(task, statusListener);
        // If enqueueing is interrupted, the handle is already marked failed and the exception
        // propagates, so the caller never receives it.
        queue.enqueue(handle);
        return handle;
    }
}
