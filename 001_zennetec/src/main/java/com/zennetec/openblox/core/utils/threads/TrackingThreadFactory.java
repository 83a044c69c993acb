/*
 * Creates threads whose tasks are wrapped in TrackedRunnable, which registers the running thread
 * in a map keyed by thread id when it starts and removes it when the task ends. Each registration
 * and removal samples the live-thread count into a StatisticNormalizer, so init must run before
 * any created thread starts. destroy interrupts tracked threads still alive, and isCleared reports
 * whether any other tracked thread is still running. Task failures are logged and, when a
 * ThreadExhaustionListener is set, passed to it.
 */
package com.zennetec.openblox.core.utils.threads;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.utils.collections.LongKeyMap;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.statistic.StatisticEnum;
import com.zennetec.openblox.core.utils.statistic.StatisticNormalizer;
import com.zennetec.openblox.core.utils.statistic.StatisticRecord;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TrackingThreadFactory extends BaseThreadFactory {

    static final Logger logger = Logger.getLogger(TrackingThreadFactory.class.getName());

    private final String prefix;
    private final LongKeyMap<Thread> threads;

    /**
     * Source of the numeric suffix in generated names; incremented under this object's lock so
     * concurrent newThread calls get distinct numbers.
     */
    private int threadCount = 0;

    private ThreadExhaustionListener exhaustionListener;
    private int peakThreads = 0;

    StatisticNormalizer normalizer;

    public TrackingThreadFactory(String prefix) {
        this.prefix = prefix;
        this.threads = new LongKeyMap<Thread>();
        exhaustionListener = null;
    }

    public void init() {
        normalizer = new StatisticNormalizer(StatisticEnum.RunningThreadsAverage,
                StatisticEnum.RunningThreadsMaximum, 100, this);
    }

    public Set<StatisticRecord> getStatisticRecords() {
        return normalizer.getStatisticRecords(threads.size());
    }

    public Thread newThread(Runnable r) {
        StringBuilder sb = new StringBuilder(prefix);
        int count;
        synchronized (this) {
            count = ++threadCount;
        }
        // With prefix worker- the first two calls yield threads named worker-1 and worker-2.
        sb.append(count);
        return getThread(r, sb.toString(), true);
    }

    public Thread getThread(Runnable r, String name, boolean daemon) {
        // The runnable is wrapped so the thread registers and unregisters itself; the thread is
        // returned unstarted.
        TrackedRunnable trackedRunnable = new TrackedRunnable(this, r);
        Thread t = new LoggingThread(trackedRunnable, name);
        t.setDaemon(daemon);
        return t;
    }

    public String toString() {
        // Without an explicit name the prefix takes its place: prefix worker- gives Thread
        // Factory[worker-].
        if (name == null) {
            StringBuilder sb = new StringBuilder(DEFAULT_NAME);
            sb.append("[").append(prefix).append("]");
            return sb.toString();
        }
        return super.toString();
    }

    protected void destroy() {
        LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.DESTROYING, this, null);
        for (Thread t : threads.values()) {
            if (t.isAlive()) {
                // A thread destroying its own factory is logged at FINE, other live threads at
                // INFO; each is interrupted either way.
                Level level = (Thread.currentThread() == t) ? Level.FINE : Level.INFO;
                LoggingUtils.log(logger, level, LoggingEnum.INTERRUPTING,
                        t.getName(), t.getId(), null);
                t.interrupt();
            }
        }
    }

    protected boolean isCleared() {
        for (Thread t : threads.values()) {
            // The calling thread is skipped, so a tracked thread can test for clearance without
            // counting itself; the first other live thread makes the result false.
            if (null != t && t.isAlive() && t != Thread.currentThread()) {
                LoggingUtils.log(logger, Level.FINEST, LoggingEnum.THREAD_ALIVE,
                        t.getName(), t.getId(), null);
                return false;
            }
        }
        return true;
    }

    @Override
    protected List<Thread> getThreads() {
        List<Thread> list = new LinkedList<Thread>();
        list.addAll(threads.values());
        return list;
    }

    @Override
    protected void setThreadExhaustionListener(ThreadExhaustionListener listener) {
        this.exhaustionListener = listener;
    }

    public ThreadExhaustionListener getExhaustionListener() {
        return exhaustionListener;
    }

    void registerThread() {
        Thread curr = Thread.currentThread();
        synchronized (threads) {
            // put returns any thread already stored under this id, which is logged as a warning
            // and then replaced.
            Thread old = threads.put(curr.getId(), curr);
            if (null != old) {
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.ALREADY_CONTAINS,
                        this, curr, null);
            }
        }
        int current = threads.size();
        normalizer.updateAverageArray(current);
        if (current > peakThreads) {
            peakThreads = current;
        }
    }

    void unregisterThread() {
        Thread curr = Thread.currentThread();
        synchronized (threads) {
            Thread old = threads.remove(curr.getId());
            // A removed entry other than the current thread, including null when the id was never
            // registered, is logged as a mismatch.
            if (curr != old) {
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.MISMATCH, curr, old, null);
            }
        }
        normalizer.updateAverageArray(threads.size());
    }

    static class LoggingThread extends Thread {

        static final Logger logger = Logger.getLogger(LoggingThread.class.getName());

        LoggingThread(TrackedRunnable r, String name) {
            super(r, name);
        }

        /**
         * Logs the interrupt at FINE with the thread's name and id before delegating.
         */
        public void interrupt() {
            LoggingUtils.log(logger, Level.FINE, LoggingEnum.INTERRUPTING,
                    getName(), getId(), null);
            super.interrupt();
        }
    }

    static class TrackedRunnable implements Runnable {

        static final Logger logger = Logger.getLogger(TrackedRunnable.class.getName());

        private final TrackingThreadFactory factory;
        private final Runnable runnable;

        TrackedRunnable(TrackingThreadFactory factory, Runnable runnable) {
            this.runnable = runnable;
            this.factory = factory;
        }

        public void run() {
            // Registration runs on the new thread itself, because registerThread keys the map by
            // Thread.currentThread.
            factory.registerThread();
            try {
                runnable.run();
            } catch (Throwable t) {
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_EXECUTE, runnable, t);
                if (factory.getExhaustionListener() != null) {
                    factory.getExhaustionListener().taskFailed(Thread.currentThread(), runnable, t);
                }
            }
            // Reached after the task returns or after its Throwable is handled, so the thread
            // leaves the map in both cases.
            factory.unregisterThread();
        }
    }
}
