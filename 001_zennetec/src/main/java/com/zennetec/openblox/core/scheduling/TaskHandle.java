/*
 * Handle interface for one task's lifecycle, with numeric status codes from queued to completed.
 */
package com.zennetec.openblox.core.scheduling;

public interface TaskHandle<T> {
    int STATUS_QUEUED = 1;
    int STATUS_FAILED = 2;
    int STATUS_STARTED = 3;
    int STATUS_COMPLETED = 4;
    Task<T> getTask();
    int getStatus();
    void updateStatus(int aStatus, SchedulerException e);
}
