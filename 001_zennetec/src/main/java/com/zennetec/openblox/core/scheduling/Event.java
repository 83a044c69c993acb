package com.zennetec.openblox.core.scheduling;

/**
 * A status change of a scheduled task, as passed to a StatusListener.
 */
public abstract class Event<T> {

    public abstract int getType();

    public abstract TaskHandle<T> getTask();

    /**
     * @return the failure cause, or null
     */
    public abstract SchedulerException getError();
}
