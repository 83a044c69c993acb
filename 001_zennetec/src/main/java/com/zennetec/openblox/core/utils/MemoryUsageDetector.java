package com.zennetec.openblox.core.utils;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.OverloadIndex;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.threads.ThreadManager;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryNotificationInfo;
import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryType;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ListenerNotFoundException;
import javax.management.Notification;
import javax.management.NotificationEmitter;
import javax.management.NotificationListener;

/**
 * Overload detector of Heap (a.k.a Java) memory consumption.
 *
 */
public class MemoryUsageDetector {
    static final Logger logger = Logger.getLogger(MemoryUsageDetector.class.getName());
    static final OverloadIndex MEMORY_OVERLOAD_INDEX = OverloadIndex.MemoryLimit;
    /** How often the watcher checks whether usage has fallen below the threshold. */
    static final long CEASED_CHECK_INTERVAL_MILLIS = 1000;
    final Object lock = new Object();
    private static MemoryUsageDetector instance;
    private boolean running;
    /** The listener of the last started detector; it stays registered until the next start. */
    private static NotificationListener listener;

    /**
     * The threshold is in bytes on the first heap pool that supports one; JMX emits
     * MEMORY_THRESHOLD_EXCEEDED when usage crosses it.
     */
    private void startMonitoring(final OverloadManager manager, final ThreadManager threadManager, long threshold) {

        // add our handler to JMX
        NotificationEmitter emitter = (NotificationEmitter) ManagementFactory.getMemoryMXBean();
        MemoryPoolMXBean tenuredGenPool = findHeapPool();
        NotificationListener listener = new MemoryThresholdListener(tenuredGenPool, manager, this);
        // A listener left by an earlier, stopped detector is replaced, so listeners do not pile up.
        if (MemoryUsageDetector.listener != null) {
            try {
                emitter.removeNotificationListener(MemoryUsageDetector.listener);
            } catch (ListenerNotFoundException ex) {
                LoggingUtils.warning(logger, "Cannot remove memory listener", ex);
            }
        }
        // The MemoryMXBean emits notifications for every pool; the listener filters only by
        // notification type.
        emitter.addNotificationListener(listener, null, null);
        MemoryUsageDetector.listener = listener;
        startRecoveryThread(tenuredGenPool, threadManager, manager);
        // Set last: usage already above the threshold is reported at once, and only to listeners
        // already added.
        tenuredGenPool.setUsageThreshold(threshold);
    }

    boolean isRunning() {
        return running;
    }

    private void startRecoveryThread(final MemoryPoolMXBean pool, ThreadManager threadManager, OverloadManager manager) {
        // running must be true before the thread starts, or the watcher would leave its loop after
        // its first wake-up.
        running = true;
        Runnable r = new MemoryOverloadCeasedWatcher(manager, pool, this);
        Thread t = threadManager.getThread(r, "MemoryOverloadCeasedThread", true);
        t.start();
    }

    private void stop() {
        // Clearing the flag before notify makes the woken watcher see false and leave its loop.
        running = false;
        synchronized (lock) {
            lock.notify();
        }
    }

    /**
     *
     * Start the shared instance of the MemoryUsageDetector if configured to do
     * so.
     *
     * @param configuration The configuration.
     * @param manager The OverLoad manager.
     * @param threadManager The ThreadManager.
     */
    public static void start(Configuration configuration, OverloadManager manager, ThreadManager threadManager) {

        // if detection is disabled, don't start
        if (!configuration.getBooleanValue(Parameter.MemoryUsageDetectionEnabled)) {
            return;
        }
        // if this class has already been initialized, return has it's just a case if multiple starts
        // statements
        if (instance != null) {
            LoggingUtils.config(logger, "Memory usage detector already started");
            return;
        }
        // find the proper threshold by % usage
        double threshold = configuration.getDoubleValue(Parameter.ApplicationMemoryUsageThreshold);
        // validate range. if not valid switch to default
        if (threshold > 1 || threshold < 0) {
            threshold = Double.parseDouble(Parameter.ApplicationMemoryUsageThreshold.getDefaultValue());
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.SNMP_MEMORY_USAGE_THRESHOLD_RANGE, String.valueOf(threshold), null);
        }
        // create the instance and start the monitoring
        instance = new MemoryUsageDetector();
        instance.startMonitoring(manager, threadManager, (long) (threshold * getMaxHeapMemory()));
    }

    /**
     * Stops any singleton instances running.
     */
    public static void stopDetection() {
        if (instance == null) {
            LoggingUtils.config(logger, "Memory usage detection is already stopped");
            return;
        }
        instance.stop();
        instance = null;
    }

    /**
     * Returns the max available heap memory.
     *
     * @return The value for the max available heap memory.
     */
    public static long getMaxHeapMemory() {
        // This is the maximum of the same pool that gets the threshold; MemoryUsage reports -1
        // when that maximum is undefined.
        return findHeapPool().getUsage().getMax();
    }

    /**
     * Finds the memory pool for the Java Heap Space: the first pool of type
     * HEAP that supports a usage threshold.
     *
     * @return The proper memory pool
     */
    private static MemoryPoolMXBean findHeapPool() {
        // The first matching pool in JVM list order is used; null is returned when none matches.
        for (MemoryPoolMXBean pool : ManagementFactory.getMemoryPoolMXBeans()) {
            if (pool.getType() == MemoryType.HEAP && pool.isUsageThresholdSupported()) {
                return pool;
            }
        }
        return null;
    }

    static class MemoryOverloadCeasedWatcher implements Runnable {

        private final MemoryPoolMXBean pool;
        private final OverloadManager manager;
        private final MemoryUsageDetector detector;

        public MemoryOverloadCeasedWatcher(OverloadManager manager, MemoryPoolMXBean pool, MemoryUsageDetector detector) {
            this.pool = pool;
            this.manager = manager;
            this.detector = detector;
        }

        @Override
        public void run() {
            synchronized (detector.lock) {
                // The first wait blocks until the first threshold notification or until stop; wait
                // releases the lock so the listener can enter. A notification that came before
                // this thread took the lock has already flagged the parent.
                try {
                    // don't send here, the overload call already sent
                    if (!manager.isParentOverloaded()) {
                        detector.lock.wait();
                    }
                } catch (InterruptedException ex) {
                    LoggingUtils.warning(logger, "Cannot wait", ex);
                }
                // The loop runs until stop clears running.
                while (detector.isRunning()) {
                    // if the parent is still over loaded, let's check if we are not
                    if (manager.isParentOverloaded() && !pool.isUsageThresholdExceeded()) {
                        // it is possible the thread exceeded the limit again so within this lock, we need to make
                        // sure the threshold hasn't exceeded again.  Only trigger the ceased if the threshold isn't
                        // exceeded and the parent is flagged as over loaded.  Signaling a notify will only return out
                        // of this wait, but not fall into the above if statements
                        manager.setParentOverloaded(false);
                        // The ceased event carries the pool usage read at the moment the overload
                        // flag is cleared.
                        OverloadListener overloadListener = manager.getOverloadListener(MEMORY_OVERLOAD_INDEX);
                        if (overloadListener != null) {
                            overloadListener.overloadCeased(pool.getUsage().getUsed());
                        }
                        // wait again until the notifier wakes us up
                        try {
                            // Waits until the next threshold notification or until stop.
                            detector.lock.wait();
                        } catch (InterruptedException ex) {
                            LoggingUtils.warning(logger, "Cannot wait", ex);
                        }
                    } else {
                        // Usage is checked again after a pause; waiting releases the lock, so the
                        // listener and stop can enter.
                        try {
                            detector.lock.wait(CEASED_CHECK_INTERVAL_MILLIS);
                        } catch (InterruptedException ex) {
                            LoggingUtils.warning(logger, "Cannot wait", ex);
                        }
                    }
                }
            }
        }
    };

    static class MemoryThresholdListener implements NotificationListener {

        private MemoryPoolMXBean pool;
        private OverloadManager manager;
        private MemoryUsageDetector detector;

        public MemoryThresholdListener(MemoryPoolMXBean pool, OverloadManager manager, MemoryUsageDetector detector) {
            this.pool = pool;
            this.manager = manager;
            this.detector = detector;
        }

        @Override
        public void handleNotification(Notification notification, Object handback) {
            // only react to threshold exceeded notifications
            if (notification.getType().equals(MemoryNotificationInfo.MEMORY_THRESHOLD_EXCEEDED)) {
                // only one thread at a time
                synchronized (detector.lock) {
                    // The watcher reports the ceased overload only while the parent is flagged.
                    manager.setParentOverloaded(true);
                    // this will kick the over load ceased listener into action
                    detector.lock.notify();
                    // notify any listeners that has subscribed for this overload
                    long usedMemory = pool.getUsage().getUsed();
                    // The watcher woken above cannot take the lock until this block exits, so
                    // overloadDetected is delivered before the watcher checks the pool again.
                    OverloadListener overloadListener = manager.getOverloadListener(MEMORY_OVERLOAD_INDEX);
                    if (overloadListener != null) {
                        // Usage is read after the notification arrived, so it can differ from the
                        // usage that triggered it.
                        overloadListener.overloadDetected(usedMemory);
                    }

                }
            }
        }
    };
}
