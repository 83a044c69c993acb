/*
 * Throttles noisy loggers. Each accepted event becomes a LoggingInfo stamped with the caller's
 * thread and time. It is then either handed to a bounded worker pool or, when no pool is running,
 * written straight to the handler. Pool workers write the event and count it against a
 * per-logger-name measurer; when that measurer reports too many events in its interval, the
 * logger's own level is raised one step above the event's level, and a periodic task started by
 * startMonitoring restores the recorded level once the recovery time has passed. init must run
 * before startMonitoring, because the pool size, queue bound and visit rate are read from the
 * fields it sets; the measurer map, limits and handler are static and so shared by all instances.
 */
package com.zennetec.openblox.core.utils.logging;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.transport.ProxyPolicy;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.threads.NamedTask;
import com.zennetec.openblox.core.utils.threads.PeriodicThread;
import com.zennetec.openblox.core.utils.threads.ThreadManager;

import java.util.Collection;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LoggingMonitor {

    private static final String workerNamePrefix = "Logger Worker";
    /**
     * Default bound of the worker queue; init overwrites it with the configured value.
     */
    private static int queueCapacity = 100000;
    /**
     * Largest thread count of the pool; -1 means createExecutor builds no pool, so doLog writes
     * every event on the caller's thread.
     */
    private static int poolMaximumCapacity;
    /**
     * Sequence for worker thread names, starting at 0; only advanced inside the synchronized
     * ThreadFactoryImpl.nextThreadNumber.
     */
    private static int threadCounter;
    private static final Logger selfLogger = Logger.getLogger(LoggingMonitor.class.getName());
    /**
     * Shared with RejectedExecutionHandlerImpl, which uses it to limit how often the queue-full
     * warning is written.
     */
    private final AtomicInteger rejectedCount = new AtomicInteger(0);
    private ThreadPoolExecutor executor;
    /**
     * One measurer per logger name, added by pool workers on a logger's first pooled event and
     * scanned by restoreInitialLevels.
     */
    private static final ConcurrentMap<String, LoggingLoadMeasurer> loadMeasurers = new ConcurrentHashMap<String, LoggingLoadMeasurer>(512);
    /**
     * These three values are copied into each measurer when it is created, so measurers made
     * before a later init keep the old limits.
     */
    private static int eventLimit;
    private static long limitInterval;
    private static long recoveryInterval;
    /**
     * Periodic task that calls restoreInitialLevels; null until startMonitoring runs.
     */
    private PeriodicThread visitThread;
    private int visitingRate;
    /**
     * Set through setHandler; used for level names and for the monitor's own messages, which are
     * dropped while it is null.
     */
    private static LoggingHandler handler;

    /**
     * Prefers the handler's own naming of a level; without a handler the JDK name such as
     * "WARNING" is used.
     */
    private static String getLevelName(Level level) {
        String name = level.getName();
        if (handler != null) {
            name = handler.levelToString(level);
        }
        return name;
    }

    public void init(Configuration configuration) {
        eventLimit = configuration.getIntValue(Parameter.LoggingMonitorEventLimit);
        limitInterval = configuration.getIntValue(Parameter.LoggingLimitInterval);
        recoveryInterval = configuration.getIntValue(Parameter.LoggingLimitRecoveryInterval);
        queueCapacity = configuration.getIntValue(Parameter.LoggingMonitorQueueCapacity);
        poolMaximumCapacity = configuration.getIntValue(Parameter.LoggingMonitorPoolMaximumCapacity);
        visitingRate = configuration.getIntValue(Parameter.LoggingMonitorVisitingRate);
    }

    public void startMonitoring(ThreadManager threadManager) {
        // The executor is null when poolMaximumCapacity is -1; the visit task is scheduled anyway,
        // but since only pooled tasks add measurers it then finds nothing to restore.
        executor = createExecutor();
        visitThread = threadManager.scheduleDedicatedThread(new VisitMapLoggersRunnable("VisitMapLoggerRunnable"), visitingRate, true);
    }

    /**
     * Graceful stop: new tasks are refused, queued events get up to the timeout to drain, and on
     * interrupt the rest are dropped with shutdownNow. Later calls to doLog see a shut-down
     * executor and write inline. Levels raised by the monitor are left as they are.
     */
    public void stop(long timeout, TimeUnit unit) {
        if (executor != null) {
            if (!executor.isShutdown()) {
                executor.shutdown();
                try {
                    executor.awaitTermination(timeout, unit);
                } catch (InterruptedException e) {
                    logInternal(Level.FINE, LoggingEnum.INTERRUPTED, new Object[]{this}, e);
                    executor.shutdownNow();
                }
            }
        }
        if (visitThread != null) {
            visitThread.stop();
        }
    }

    /**
     * Immediate variant of stop that discards queued events without waiting.
     */
    public void destroy() {
        if (executor != null) {
            if (!executor.isShutdown()) {
                executor.shutdownNow();
            }
        }
        if (visitThread != null) {
            visitThread.stop();
        }
    }

    public void doLog(LoggingHandler handler, Logger logger, Level level, LoggingEnum logEnum, Object[] arguments, Throwable throwable) {
        if (logger.getName().equals(ProxyPolicy.class.getName())) {
            // the throwable is not passed on for the ProxyPolicy logger
            throwable = null;
        }

        // Time and thread are captured here on the caller's thread, so a pooled event records
        // where it was logged, not the worker that writes it.
        long time = System.currentTimeMillis();
        String thread = Thread.currentThread().getName();
        LoggingInfo loggingInfo = new LoggingInfo(logger, level, logEnum, arguments, throwable, time, thread);
        // Without a running pool the event is written synchronously and is not measured, so no
        // level raising happens on this path.
        if (executor != null && !executor.isShutdown()) {
            LoggingTask task = new LoggingTask(loggingInfo, handler);
            // If the queue is full and poolMaximumCapacity threads already run, the task goes to
            // RejectedExecutionHandlerImpl and the event is not written.
            executor.execute(task);
        } else {
            handler.doLog(loggingInfo);
        }
    }

    private static class LoggingTask implements Runnable {
        private LoggingInfo info;
        private LoggingHandler handler;

        public LoggingTask(LoggingInfo info, LoggingHandler handler) {
            this.info = info;
            this.handler = handler;
        }

        public void run() {
            // Writing comes first, so the event that trips the limit is still written; a raised
            // level only filters later events.
            handler.doLog(info);
            Logger logger = info.getLogger();
            String name = logger.getName();
            // Measurers are created lazily per logger name, recording the logger's own level (null
            // when it inherits) at its first pooled event as the initial level.
            LoggingLoadMeasurer measurer = loadMeasurers.get(name);
            if (measurer == null) {
                measurer = new LoggingLoadMeasurer(logger, logger.getLevel(), eventLimit, limitInterval, recoveryInterval);
                // Two workers may build a measurer for the same name at once; putIfAbsent keeps
                // the first, and the other adopts it so all events of that name count against one
                // interval.
                LoggingLoadMeasurer existing = loadMeasurers.putIfAbsent(logger.getName(), measurer);
                if (existing != null) {
                    measurer = existing;
                }
            }

            measurer.onEvent(logger, info);
        }

    }

    private static class ThreadFactoryImpl implements ThreadFactory {
        public Thread newThread(Runnable r) {
            // Daemon threads do not keep the JVM running; names come out as "Logger Worker 0",
            // "Logger Worker 1" and so on.
            final Thread t = new Thread(r, workerNamePrefix + ' ' + nextThreadNumber());
            t.setDaemon(true);
            return t;
        }

        private static synchronized int nextThreadNumber() {
            return threadCounter++;
        }
    }

    /**
     * With a core size of 1 and a bounded queue, ThreadPoolExecutor adds threads beyond the first
     * only once queueCapacity tasks are waiting, up to poolMaximumCapacity, and extra threads idle
     * for 1 second are removed.
     */
    private ThreadPoolExecutor createExecutor() {
        ThreadPoolExecutor threadPoolExecutor = null;
        if (poolMaximumCapacity != -1) {
            BlockingQueue<Runnable> blockingQueue = new LinkedBlockingQueue<Runnable>(queueCapacity);
            ThreadFactoryImpl threadFactory = new ThreadFactoryImpl();
            RejectedExecutionHandlerImpl rejectedExecutionHandler = new RejectedExecutionHandlerImpl(rejectedCount);


            threadPoolExecutor =
                    new ThreadPoolExecutor(1, poolMaximumCapacity,
                            1, TimeUnit.SECONDS,
                            blockingQueue, threadFactory,
                            rejectedExecutionHandler);


        }
        return threadPoolExecutor;
    }

    private static class RejectedExecutionHandlerImpl implements RejectedExecutionHandler {

        AtomicInteger rejectedCount;

        public RejectedExecutionHandlerImpl(AtomicInteger rejectedCount) {
            this.rejectedCount = rejectedCount;
        }

        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // The first rejection sees 0 and warns; the counter then climbs, and the rejection
            // that sees 1000 resets it, so the next one warns again, once per 1001 rejections.
            // Nothing resets it after successful submissions, so a later burst warns only when the
            // count is back at 0.
            int count = rejectedCount.getAndIncrement();
            if (count == 0) {
                logInternal(Level.WARNING, LoggingEnum.INTERRUPTED, new Object[]{"Logger queue is full. Rejecting log messages."}, null);
            }
            if (count >= 1000) {
                rejectedCount.set(0);
            }
        }
    }

    /**
     * Climbs the parent chain to the first logger with its own level; a child without a level
     * under a parent set to INFO yields INFO.
     */
    static Level getEffectiveLevel(Logger logger) {
        Level level = logger.getLevel();
        if (level == null) {
            level = getEffectiveLevel(logger.getParent());
        }
        return level;
    }

    private static class LoggingLoadMeasurer {
        private Level initialLevel;
        private EventsInIntervalMeasuringUtil eventMeasurer;
        private final Logger logger;

        LoggingLoadMeasurer(Logger logger,
                            Level initialLevel,
                            int eventLimit,
                            long limitInterval,
                            long recoveryInterval) {
            this.logger = logger;
            this.initialLevel = initialLevel;
            this.eventMeasurer = new EventsInIntervalMeasuringUtil(eventLimit, limitInterval, recoveryInterval);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append('[').append(logger.getName());
            builder.append(' ');
            builder.append("initialLevel=").append(initialLevel);
            builder.append(']');
            return builder.toString();
        }

        boolean passedRecoverTime(long currentTime) {
            return eventMeasurer.passedRecoverTime(currentTime);
        }

        Level getInitialLevel() {
            return initialLevel;
        }

        Logger getLogger() {
            return logger;
        }

        /**
         * Example: effective level FINE (500) and a FINE event trips the limit, so the candidate
         * is CONFIG (700) and 500 < 700 sets the logger to CONFIG. If the effective level is
         * already WARNING and an INFO event trips it, the candidate WARNING is not higher and
         * nothing changes.
         */
        void onEvent(Logger logger, LoggingInfo logEvent) {

            Level oldLevel = null;
            Level newLevel = null;
            // Counting and the level change are serialized per measurer, so concurrent workers for
            // one logger do not interleave their checks.
            synchronized (this) {
                boolean mustRaiseLevel = eventMeasurer.eventOccurred();
                if (mustRaiseLevel) {
                    oldLevel = getEffectiveLevel(logger);
                    Level level = logEvent.getLevel();
                    newLevel = getHigherLevel(level);
                    if (oldLevel.intValue() < newLevel.intValue()) {
                        logger.setLevel(newLevel);
                    } else {
                        newLevel = null;
                    }
                }
            }
            // The announcement is written after the lock is released, so the handler call does not
            // run while holding it.
            if (newLevel != null) {
                String levelName = getLevelName(newLevel);

                logInternal(Level.INFO, LoggingEnum.LOGGER_MONITOR_RAISING_LEVEL, new Object[]{logger.getName(), levelName}, null);
            }
        }

        /**
         * Moves one step up the JDK level ladder. SEVERE stays SEVERE, and any non-standard level
         * value maps to OFF, which silences the logger.
         */
        private static Level getHigherLevel(Level level) {
            if (level == null) {
                return null;
            }
            int levelValue = level.intValue();

            if (levelValue == Level.ALL.intValue()) {
                return Level.FINEST;
            }
            if (levelValue == Level.FINEST.intValue()) {
                return Level.FINER;
            }
            if (levelValue == Level.FINER.intValue()) {
                return Level.FINE;
            }
            if (levelValue == Level.FINE.intValue()) {
                return Level.CONFIG;
            }
            if (levelValue == Level.CONFIG.intValue()) {
                return Level.INFO;
            }
            if (levelValue == Level.INFO.intValue()) {
                return Level.WARNING;
            }
            if (levelValue == Level.WARNING.intValue()) {
                return Level.SEVERE;
            }
            if (levelValue == Level.SEVERE.intValue()) {
                return Level.SEVERE;
            }
            // All other values - return level OFF
            return Level.OFF;
        }
    }

    private static class VisitMapLoggersRunnable extends NamedTask {

        protected VisitMapLoggersRunnable(String threadName) {
            super(threadName);
        }

        @Override
        protected void execute() {
            long now = System.currentTimeMillis();
            restoreInitialLevels(now);
        }
    }

    /**
     * A currentTime of -1 restores every measured logger unconditionally. Otherwise a logger is
     * restored only when it has its own level, that level differs from the recorded one and the
     * measurer's recovery time has passed; a logger still at its recorded level, or reset to
     * inherit, is skipped.
     */
    static void restoreInitialLevels(long currentTime) {
        Collection<LoggingLoadMeasurer> values = loadMeasurers.values();

        for (LoggingLoadMeasurer measurer : values) {
            Logger logger = measurer.getLogger();
            Level initialLevel = measurer.getInitialLevel();
            Level currentLevel = logger.getLevel();
            boolean shouldLowerLevel = currentTime == -1 ||
                    currentLevel != null &&
                            (!currentLevel.equals(initialLevel) &&
                                    measurer.passedRecoverTime(currentTime));
            if (shouldLowerLevel) {
                String levelName = initialLevel == null ? null : getLevelName(initialLevel);
                // This message goes through LoggingUtils, so with a running pool it is queued and
                // measured against the monitor's own logger like any other event.
                LoggingUtils.log(selfLogger, Level.INFO, LoggingEnum.LOGGER_MONITOR_LOWERING_LEVEL, logger.getName(), levelName);
                // initialLevel is the logger's own level at the first measured event; null restores
                // inheritance from its parent.
                logger.setLevel(initialLevel);
            }
        }

    }

    void setHandler(LoggingHandler handler) {
        LoggingMonitor.handler = handler;

    }

    /**
     * Internal messages go straight to the handler rather than through the pool, so the queue-full
     * warning is not itself submitted to the full queue.
     */
    private static void logInternal(Level level, LoggingEnum loggingEnum, Object[] arguments, InterruptedException throwable) {
        long time = System.currentTimeMillis();
        String thread = Thread.currentThread().getName();
        LoggingInfo loggingInfo = new LoggingInfo(selfLogger, level, loggingEnum, arguments, throwable,
                time, thread);
        dispatch(loggingInfo);
    }

    private static void dispatch(LoggingInfo loggingInfo) {
        if (handler != null) {
            handler.doLog(loggingInfo);
        }
    }
}
