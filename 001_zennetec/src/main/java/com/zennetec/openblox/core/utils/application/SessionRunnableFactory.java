package com.zennetec.openblox.core.utils.application;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.exceptions.PeerRouteException;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.session.Session;
import com.zennetec.openblox.core.utils.RunnableFactory;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

/**
 * A Factory that creates {@link SessionRunnable}s.
 * 
 */
public class SessionRunnableFactory implements RunnableFactory {

    static final Logger logger = Logger.getLogger(SessionRunnableFactory.class.getName());

    final SchedulerClientApplication application;
    /**
     * Holds started, not yet cancelled tasks in start order. Its size is the active task count.
     */
    List<SessionRunnable> runnables;

    long taskCounter = 0;

    public SessionRunnableFactory(SchedulerClientApplication application) {
        super();
        this.application = application;
        runnables = new LinkedList<SessionRunnable>();
    }

    /**
     * Creates a new Runnable.
     */
    public Runnable create() {
        // Pre-incremented, so ids start at 1.
        return new SessionRunnable(++taskCounter, this);
    }

    /**
     * Stops all the tasks.
     */
    void stop() {
        // Only clears the running flag; each thread ends after its current executeSession.
        while (!runnables.isEmpty()) {
            runnables.remove(0).running = false;
        }
    }

    /**
     * If this instance is stopped.
     */
    boolean isStopped() {
        // Also true before any task was started.
        return runnables.isEmpty();
    }

    /**
     * Starts new tasks.
     * 
     * @param amount
     *            The amount of tasks to start.
     * @param sleepTime
     *            The sleep time between the start of each task (in ms).
     */
    void startTasks(final int amount, final long sleepTime) {
        LoggingUtils.info(logger, "Executing " + amount + " Session Runnable Tasks");
        for (int i = 0; i < amount; ++i) {
            SessionRunnable runnable = (SessionRunnable) create();
            runnables.add(runnable);
            Thread newThread = new Thread(runnable, runnable.toString());
            LoggingUtils.info(logger, "Starting " + newThread);
            newThread.start();
            try {
                // Sleeps after every start, including the last. An interrupt is printed, kept on
                // the thread, and the loop goes on.
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Cancels some of the task.
     * 
     * @param amount
     *            The amount of tasks to cancel.
     * @return the amount of tasks left in the queue.
     */
    int cancelTasks(final int amount) {
        if (amount == 0) {
            return runnables.size();
        }
        if (runnables.isEmpty()) {
            return 0;
        }
        // Oldest tasks are cancelled first. Asking for more than exist cancels all: 3 running with
        // amount 5 cancels 3 and returns 0.
        int i = 0;
        for (; i < amount; ++i) {
            if (runnables.isEmpty()) {
                break;
            }
            runnables.remove(0).running = false;
        }
        int remaining = runnables.size();
        LoggingUtils.info(logger, "Cancelded " + i + " tasks, runnable list size is "
                + remaining);
        return remaining;
    }

    /**
     * Sets the task amount to match the specified amount. This may start or stop tasks
     * according to the current task amount.
     */
    void adjustTasks(int totalTasksAmount, final long sleepTime) {
        // Example: 5 running and a total of 3 cancels the 2 oldest. Equal counts cancel nothing.
        if (totalTasksAmount > runnables.size()) {
            startTasks(totalTasksAmount - runnables.size(), sleepTime);
        } else {
            cancelTasks(runnables.size() - totalTasksAmount);
        }
    }

    /**
     * The size of the tasks queue.
     */
    int getTaskCount() {
        return runnables.size();
    }

    /**
     * Runnable that executes {@link Session} requests.
     */
    static class SessionRunnable implements Runnable {

        private final long id;
        private final SchedulerClientApplication application;
        private Session session;
        volatile boolean running = true;
        long requestCount;

        private Object lock = new Object();

        SessionRunnable(final long id, final SessionRunnableFactory factory) {
            super();
            this.id = id;
            this.application = factory.application;
        }

        public void run() {

            switch (application.schedulerMode) {
            case AnswerDriven:
            case Repetitive:
                // Repetitive keeps executing until cancelled. TaskScheduling runs exactly one
                // session per call. running starts true, so an earlier cancellation is kept.
                break;
            case TaskScheduling:
                running = false;
                break;
            default:
            }

            try {

                switch (application.schedulerMode) {
                case AnswerDriven:
                case TaskScheduling:
                    executeSession();
                    break;
                case Repetitive:
                    // Runs at least once even if running is cleared in the meantime.
                    for (boolean first = true; first || running; first = false) {
                        executeSession();
                    }
                }

            } catch (Throwable e) {
                LoggingUtils.warning(logger, "Exception in SessionRunnable", e);
                if (session != null) {
                    session.release();
                }
                application.raiseAlert(StackApplication.ApplicationAlertCause.Exception, e);
            }
        }

        @Override
        public String toString() {
            return SessionRunnable.class.getSimpleName() + id;
        }

        /**
         * Executes a session as specified by the scheduling mode.
         */
        void executeSession() throws ValidationException, PeerRouteException, InterruptedException {

            synchronized (lock) {
                if (session == null) {
                    session = application.createSession();
                }

                // A released session cannot be reused, so a new one is created.
                if (session.isReleased()) {
                    session = application.createSession();
                }

                // Ties the session to this runnable.
                session.setCookie(this);
                Message message = application.buildMessage(session);
                // Returns without sleeping and without counting a request.
                if (message == null) {
                    /*
                     * Message creation failed
                     */
                    application.raiseAlert(
                            StackApplication.ApplicationAlertCause.RequestCreationFailure, null);
                    return;
                }
                application.processMessage(session, message);
                // Dropping the reference makes the next call create a new session.
                if (!application.reuseSession) {
                    session = null;
                }
            }
            // Sleeps outside the lock. The first call passes 0.
            application.sleepSessionThread(requestCount++);

        }
    }
}
