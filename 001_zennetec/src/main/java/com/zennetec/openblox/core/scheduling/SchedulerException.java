/*
 * Checked exception for scheduling failures, built from either a message or a cause.
 */
package com.zennetec.openblox.core.scheduling;

public class SchedulerException extends Exception {
    public SchedulerException(String message) {
        super(message);
    }

    public SchedulerException(Throwable cause) {
        super(cause);
    }
}
