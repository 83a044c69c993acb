/*
 * Runs a delegate task over and over on one loop that sleeps interval milliseconds between passes.
 * A pass runs the delegate in either of two cases. The first is when runImmediately is set, and
 * then it runs on every pass. The second is when a one-shot deadline armed by set has passed, and
 * the deadline then goes back to -1. The loop ends on stop or on an interrupt during the sleep;
 * exceptions from the delegate are logged and the loop goes on.
 */
package com.zennetec.openblox.core.utils.threads;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PeriodicThread extends NamedTask {

    private static final Logger logger = Logger.getLogger(PeriodicThread.class.getName());

    private final NamedTask delegate;
    private int interval;
    /**
     * -1 means no deadline is armed; any other value is an absolute time in epoch milliseconds.
     */
    volatile long deadline = -1;
    volatile boolean running = true;
    private boolean runImmediately;

    PeriodicThread(final NamedTask delegate, final int interval, final boolean runImmediately) {
        super(buildName(delegate.getName()));
        this.delegate = delegate;
        this.interval = interval;
        this.runImmediately = runImmediately;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setInterval(final int interval) {
        this.interval = interval;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Arms the one-shot deadline delay ms from now and replaces any earlier one; e.g. delay 500 at
     * time 10_000 gives 10_500. Zero or negative delays are logged and leave the deadline as it
     * was.
     */
    public synchronized void set(final long delay) {
        if (delay <= 0) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.UNEXPECTED, delay);
            return;
        }
        deadline = System.currentTimeMillis() + delay;
    }

    public void stop() {
        running = false;
    }

    public boolean isActive() {
        return running;
    }

    public boolean isScheduled() {
        return deadline > System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    @Override
    protected void execute() {
        while (running) {
            final long time = System.currentTimeMillis();
            final long currentDeadline = deadline;
            final boolean deadlineTrigger = currentDeadline != -1 && time > currentDeadline;
            final boolean taskTrigger = runImmediately || deadlineTrigger;
            if (taskTrigger) {
                synchronized (this) {
                    // The deadline is cleared only if set has not armed a new one since it was
                    // read, so a deadline set in the meantime is kept for a later pass.
                    if (deadline == currentDeadline) {
                        deadline = -1;
                    }
                }
            }

            if (taskTrigger) {
                try {
                    delegate.execute();
                } catch (Throwable e) {
                    LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_EXECUTE, delegate, e);
                }
            }

            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                // An interrupt after stop finds running already false and is not logged; otherwise
                // it is logged and ends the loop.
                if (running) {
                    LoggingUtils.log(logger, Level.INFO, LoggingEnum.INTERRUPTED, this, null);
                    running = false;
                }
            }
        }
    }

    private static String buildName(final String delegateName) {
        final StringBuilder sb = new StringBuilder(PeriodicThread.class.getSimpleName());
        sb.append('(').append(delegateName).append(')');
        return sb.toString();
    }
}
