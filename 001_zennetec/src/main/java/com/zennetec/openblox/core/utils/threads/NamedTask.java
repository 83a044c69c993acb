/*
 * Base for named tasks: run calls the subclass's execute and catches any Throwable, logging it at
 * WARNING with the task name, so failures from execute do not propagate to the running thread.
 * Package-private accessors let other classes attach a ThreadManager and a parent task.
 */
package com.zennetec.openblox.core.utils.threads;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.util.logging.Level;
import java.util.logging.Logger;

@SuppressWarnings("all") 
public abstract class NamedTask implements Runnable {

    private static final Logger logger = Logger.getLogger(NamedTask.class.getName());

    private final String name;
    private ThreadManager manager;
    private NamedTask parent;

    protected abstract void execute();

    protected NamedTask(String name) {
        this.name = name;
    }

    public final void run() {
        try {
            execute();
        } catch (Throwable t) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_EXECUTE, name, t);
        }
    }

    public String toString() {
        // Uses NamedTask rather than the runtime class, so a task named flush prints as <NamedTask
        // flush> for every subclass.
        return "<" + NamedTask.class.getSimpleName() + ' ' + name + ">";
    }

    String getName() {
        return name;
    }

    void setManager(ThreadManager manager) {
        this.manager = manager;
    }

    NamedTask getParent() {
        return parent;
    }

    void setParent(NamedTask parent) {
        this.parent = parent;
    }
}
