/*
 * Base for executors that also publish statistics: subclasses supply task submission, start, timed
 * stop, destroy, queue size and stopped state, and the reported name is the simple class name
 * passed through StringUtils.addSpacesBeforeUpperCase.
 */
package com.zennetec.openblox.core.utils.threads;

import com.zennetec.openblox.core.utils.logging.StringUtils;
import com.zennetec.openblox.core.utils.statistic.StatisticProducer;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorBase implements StatisticProducer {

    public String getName() {
        return StringUtils.addSpacesBeforeUpperCase(getClass().getSimpleName());
    }

    protected abstract void execute(Runnable command) throws RejectedExecutionException;

    protected abstract void start();

    protected abstract void stop(long timeout, TimeUnit unit);

    protected abstract void destroy();

    protected abstract long getQueueSize();

    protected abstract boolean isStopped();

}
