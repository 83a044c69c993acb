/*
 * SchedulerException raised for failures of a single work item.
 */
package com.zennetec.openblox.core.scheduling;

public class WorkItemException extends SchedulerException {
    public WorkItemException(String message) {
        super(message);
    }

    public WorkItemException(Throwable cause) {
        super(cause);
    }
}
