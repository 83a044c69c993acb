/*
 * Adapts a keyed Scheduler to the AbstractScheduler API. It wraps each task in a KeyedTask with no
 * key, and the delegate scheduler picks the queue.
 */
package com.zennetec.openblox.core.scheduling;

public class PartitionedScheduler<ID, T> extends AbstractScheduler<T> {
    private final Scheduler<ID, T> scheduler;

    public PartitionedScheduler(Scheduler<ID, T> scheduler) {
        super();
        this.scheduler = scheduler;
    }

    @Override
    public TaskHandle<T> submit(Task<T> task) throws SchedulerException {
        return submit(task, null);
    }

    @Override
    public TaskHandle<T> submit(Task<T> task, StatusListener<T> statusListener) throws SchedulerException {
        // The null key leaves queue choice to the delegate, which sets the key before queueing.
        KeyedTask<ID, T> taskHandle = new KeyedTask<ID,T>(task, statusListener, null);
        return scheduler.submit(taskHandle);
    }
}
