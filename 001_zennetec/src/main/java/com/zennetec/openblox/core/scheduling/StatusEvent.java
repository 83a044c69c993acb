/*
 * Immutable status event that carries the new status code, the handle it concerns and an optional
 * error.
 */
package com.zennetec.openblox.core.scheduling;

public class StatusEvent<T> extends Event<T> {
    private final int type;
    private final TaskHandle<T> task;
    private final SchedulerException error;

    /**
     * The error is null for every transition except some failures.
     */
    public StatusEvent(int aType, TaskHandle<T> aTask, SchedulerException e) {
        this.type = aType;
        this.task = aTask;
        this.error = e;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public TaskHandle<T> getTask() {
        return task;
    }

    @Override
    public SchedulerException getError() {
        return error;
    }
}
