/*
 * Declares start and stop for long-running services such as workers and dispatch loops.
 */
package com.zennetec.openblox.core.scheduling;

public interface Lifecycle {
    void start() throws SchedulerException;
    void stop();
}
