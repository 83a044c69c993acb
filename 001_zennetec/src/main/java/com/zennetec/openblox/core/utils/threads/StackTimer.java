/*
 * A java.util.Timer on a daemon thread whose public cancel always throws, so only package code can
 * stop it, through stopTimer. init schedules a task with no delay that records the timer's own
 * thread, which toString and stopTimer then use.
 */
package com.zennetec.openblox.core.utils.threads;

import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;

public class StackTimer extends Timer {

    private static final Logger logger = Logger.getLogger(StackTimer.class.getName());
    /**
     * Null until ThreadCaptureTask has run; stopTimer logs the thread name only once it is set.
     */
    Thread timerThread;
    private boolean canceled = false;

    public StackTimer(String name) {
        super(name, true);
    }

    /**
     * Operation Not Supported
     */
    public void cancel() {
        throw new RuntimeException("Canceling the stack timer is not allowed");
    }

    /**
     * Uses timerThread, which is set only after the task scheduled by init has run on the timer
     * thread; until then the default Object description is returned.
     */
    public String toString() {
        Thread current = timerThread;
        return null != current ? current.toString() : super.toString();
    }

    public boolean isCanceled() {
        return canceled;
    }

    void init() {
        TimerTask tt = new ThreadCaptureTask(this);
        schedule(tt, 0L);
    }

    void stopTimer() {
        if (null != timerThread) {
            LoggingUtils.config(logger, "Canceling " + timerThread.getName());
        }
        // The flag is set before the Timer is cancelled, so isCanceled is already true when
        // cancellation begins.
        canceled = true;
        super.cancel();
    }

    class ThreadCaptureTask extends TimerTask {

        private final StackTimer timer;

        public ThreadCaptureTask(StackTimer timer) {
            this.timer = timer;
        }

        public void run() {
            // Runs on the timer's thread, so currentThread here is that thread.
            timer.timerThread = Thread.currentThread();
        }
    }
}
