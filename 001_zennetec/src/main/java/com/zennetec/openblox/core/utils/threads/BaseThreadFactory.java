/*
 * Abstract thread factory that also produces statistics, leaving creation, tracking, destruction
 * and exhaustion listening to subclasses.
 */
package com.zennetec.openblox.core.utils.threads;

import com.zennetec.openblox.core.utils.statistic.StatisticProducer;

import java.util.List;
import java.util.concurrent.ThreadFactory;

public abstract class BaseThreadFactory implements StatisticProducer, ThreadFactory {

    protected static final String DEFAULT_NAME = "Thread Factory";
    protected String name;

    public abstract Thread getThread(Runnable r, String name, boolean daemon);

    protected abstract List<Thread> getThreads();

    protected abstract void destroy();

    protected abstract boolean isCleared();

    protected abstract void setThreadExhaustionListener(ThreadExhaustionListener listener);

    public String getName() {
        return toString();
    }

    /**
     * Appends the optional name in brackets: name io gives Thread Factory[io], a null name gives
     * plain Thread Factory; getName returns this same text.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder(DEFAULT_NAME);
        if (name != null) {
            sb.append("[").append(name).append("]");
        }
        return sb.toString();
    }

    void setName(String name) {
        this.name = name;
    }
}
