/*
 * Holds one task, its status and an optional listener. The status starts as queued, and each
 * update is sent to the listener method that matches it.
 */
package com.zennetec.openblox.core.scheduling;

public class BasicTaskHandle<T> implements TaskHandle<T> {
    private final Task<T> task;
    /**
     * Volatile because the dispatcher's worker threads write it while waiting threads read it.
     */
    private volatile int status;
    private final StatusListener<T> statusListener;

    public BasicTaskHandle(Task<T> task, StatusListener<T> statusListener) {
        this.task = task;
        this.statusListener = statusListener;
        this.status = STATUS_QUEUED;
    }

    @Override
    public Task<T> getTask() {
        return task;
    }

    @Override
    public synchronized void updateStatus(int aStatus, SchedulerException e) {
        // The status is stored before the listener check, so a handle with no listener still
        // reports progress through getStatus.
        status = aStatus;

        if (statusListener == null) {
            return;
        }

        switch (aStatus) {
            case STATUS_QUEUED:
                statusListener.onQueued(new StatusEvent<T>(STATUS_QUEUED, this, e));
                break;
            case STATUS_FAILED:
                statusListener.onFailed(new StatusEvent<T>(STATUS_FAILED, this, e));
                break;
            case STATUS_STARTED:
                statusListener.onStarted(new StatusEvent<T>(STATUS_STARTED, this, e));
                break;
            case STATUS_COMPLETED:
                statusListener.onCompleted(new StatusEvent<T>(STATUS_COMPLETED, this, e));
                break;
            default:
                // The new status is already stored when this is thrown.
                throw new IllegalArgumentException("Unknown reason " + aStatus);
        }
    }

    @Override
    public synchronized int getStatus() {
        return status;
    }
}
