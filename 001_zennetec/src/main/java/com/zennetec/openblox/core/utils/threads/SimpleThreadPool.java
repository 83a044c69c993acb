package com.zennetec.openblox.core.utils.threads;

import com.zennetec.openblox.core.utils.statistic.StatisticRecord;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Factory for plain, unpooled threads. It keeps no record of them, so it reports no threads or
 * statistics and has nothing to destroy.
 */
public class SimpleThreadPool extends BaseThreadFactory {

    /**
     * The name prefix
     */
    private static final String namePrefix = "SThread";

    /**
     * The number appended to the next thread name
     */
    private int threadCount;

    /**
     * Creates a thread with the given name and daemon flag
     *
     * @param r task to run
     * @param name Name of the thread
     * @param daemon is a daemon thread
     *
     * @return <code>Thread</code> to execute
     */
    @Override
    public Thread getThread(Runnable r, String name, boolean daemon){
        Thread t = new Thread(r, name);
        t.setDaemon(daemon);
        return t;
    }

    public synchronized Thread newThread(Runnable r) {
        // Names run SThread0, SThread1, … in creation order. The daemon flag is inherited from the
        // calling thread.
        String name = new StringBuilder(namePrefix).append(threadCount++).toString();
        return new Thread(r, name);
    }

    public Set<StatisticRecord> getStatisticRecords() {
        return new HashSet<StatisticRecord>();
    }

    @Override
    protected void destroy() {
    }

    @Override
    protected boolean isCleared() {
        return true;
    }

    @Override
    protected List<Thread> getThreads() {
        return null;
    }

    @Override
    protected void setThreadExhaustionListener(final ThreadExhaustionListener listener) {
        // This factory does not support exhaustion listeners.
        throw new UnsupportedOperationException();
    }
}
