/*
 * Abstract session store for a stack: it enforces the opened-sessions maximum, raises and clears
 * overload notices, and keeps session statistics. Subclasses supply the actual storage through the
 * abstract add, remove and lookup methods. Its lifecycle runs from Idle, to Configured by init,
 * Working by start, Stopping by stop and Stopped by destroy, and subclasses call
 * validateStorageState to refuse work outside Working. Package code, reached through
 * StorageAccessor, uses registerSession and releaseSession, so the limit, overload state and
 * statistics are updated together with the stored sessions. Statistics are created on first use
 * and dropped by destroy.
 */
package com.zennetec.openblox.core.storage;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.OverloadIndex;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.exceptions.OverloadException;
import com.zennetec.openblox.core.exceptions.StorageClosedValidationException;
import com.zennetec.openblox.core.exceptions.ValidationException;
import com.zennetec.openblox.core.fsm.stack.StackState;
import com.zennetec.openblox.core.session.Session;
import com.zennetec.openblox.core.transport.Stack;
import com.zennetec.openblox.core.utils.OverloadListener;
import com.zennetec.openblox.core.utils.OverloadManager;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener;
import com.zennetec.openblox.core.utils.configuration.ConfigurationException;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.logging.StringUtils;
import com.zennetec.openblox.core.utils.statistic.StatisticEnum;
import com.zennetec.openblox.core.utils.statistic.StatisticNormalizer;
import com.zennetec.openblox.core.utils.statistic.StatisticProducer;
import com.zennetec.openblox.core.utils.statistic.StatisticRecord;

import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class Storage implements StatisticProducer
{
    private static final Logger logger = Logger.getLogger(Storage.class.getName());

    /**
     * Package-private so that MaximumSessionsListener can replace it when the configuration
     * changes; a new value applies from the next registerSession call.
     */
    int maxSessions;
    private StackState state;
    /**
     * True from the time an overload is detected at the high threshold until it ends at the low
     * threshold, so each listener call happens once per crossing.
     */
    private boolean overloaded = false;

    protected Stack stack;
    private Statistics statistics;
    private OverloadManager overloadManager;
    private static final OverloadIndex sessionsOverloadIndex = OverloadIndex.OpenedSessionsLimit;

    protected static final long[] empty = new long[0];

    public abstract boolean isCleared();

    public abstract void clear();

    public abstract int getOpenedSessionsCount();

    protected abstract Session addSession(String key, Session session) throws StorageClosedValidationException;

    protected abstract Session removeSession(String key);

    public abstract Session getSession(String key);

    public abstract boolean containsSession(String key);

    public Storage(Stack stack)
    {
        this.stack = stack;
        overloadManager = stack.getOverloadManager();
        state = StackState.Idle;
    }

    /**
     * Only allowed from Idle, so a second init throws. A mutable configuration also gets a
     * listener that keeps maxSessions up to date.
     */
    public void init(Configuration configuration) throws ConfigurationException
    {
        if (state != StackState.Idle)
        {
            throw new ConfigurationException("state is " + state);
        }

        maxSessions = configuration.getIntValue(Parameter.OpenedSessionsMaximum);
        if (MutableConfiguration.class.isInstance(configuration))
        {
            MutableConfiguration mutableSettings = (MutableConfiguration) configuration;
            mutableSettings.addConfigurationChangedListener(Parameter.OpenedSessionsMaximum, new MaximumSessionsListener(this));
        }

         state = StackState.Configured;
        LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.INITIATE, this, null);
    }

    /**
     * start and stop set the state without checking what it was before.
     */
    public void start()
    {
        LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.STARTING, this, null);
        state = StackState.Working;
    }

    public void stop()
    {
        LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.STOPPING, this, null);
        state = StackState.Stopping;
    }

    /**
     * Dropping statistics means the next statistics call builds a new set with zeroed counters.
     */
    public void destroy()
    {
        LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.DESTROYING, this, null);
        state = StackState.Stopped;
        statistics = null;
    }

    public Set<StatisticRecord> getStatisticRecords()
    {
        ensureStatistics();
        return statistics.getRecords();
    }

    /**
     * Synchronized so that concurrent first callers share a single Statistics object.
     */
    private synchronized void ensureStatistics()
    {
        if (statistics == null)
        {
            statistics = new Statistics(this);
        }
    }

    public String getName()
    {
        StringBuilder builder = new StringBuilder(StringUtils.addSpacesBeforeUpperCase(getClass().getSimpleName()));
        builder.append("[").append(stack.getHost()).append("]");
        return builder.toString();
    }

    public String toString()
    {
        StringBuilder builder = new StringBuilder(getClass().getSimpleName());

        builder.append('(').append(state.name()).append(" M:").append(maxSessions).append(')');

        return builder.toString();
    }

    void registerSession(String key, Session session) throws ValidationException
    {
        // This is an at-least test: with a maximum of 100, a session is refused while 100 or more
        // are open.
        if (getOpenedSessionsCount() >= maxSessions)
        {
            throw new OverloadException(StringUtils.getString(LoggingEnum.MAXIMUM_OPENED_SESSIONS_REACHED, stack.getName(), maxSessions));
        }

        // A non-null previous value means the key was already present; that case is only logged,
        // and neither the overload state nor the statistics are updated.
        Session previous = addSession(key, session);

        if (previous == null)
        {
            OverloadListener listener = overloadManager.getOverloadListener(sessionsOverloadIndex);
            int sessionsCount = getOpenedSessionsCount();

            // Works with releaseSession as a hysteresis: with a high threshold of 900 and a low
            // one of 700, reaching 900 open sessions raises the notice once, and it is not raised
            // again until the count has dropped to 700 or below.
            if (listener != null && !overloaded)
            {
                if (sessionsCount >= overloadManager.getHighThreshold(sessionsOverloadIndex))
                {
                    LoggingUtils.log(logger, overloadManager.getOverloadExceptionLevel(), LoggingEnum.OVERLOAD_DETECTED, sessionsOverloadIndex, session, sessionsCount, null);
                    overloaded = true;
                    listener.overloadDetected(sessionsCount);
                }
            }
            ensureStatistics();
            // Records the count before this addition; for example, 6 open sessions after the add
            // records 5.
            statistics.updateAverageArray(sessionsCount - 1);
        }
        else
        {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.ALREADY_HAD_SESSION, previous, null);
        }
    }

    /**
     * Only the Working state passes; every other state throws.
     */
    protected void validateStorageState() throws StorageClosedValidationException
    {
        if (state != StackState.Working)
        {
            throw new StorageClosedValidationException();
        }
    }

    Session releaseSession(String key)
    {
        Session session = removeSession(key);

        OverloadListener listener = overloadManager.getOverloadListener(sessionsOverloadIndex);
        int sessionsCount = getOpenedSessionsCount();

        // The overload ends only when the count is at or below the low threshold and an overload
        // was active.
        if (listener != null && overloaded)
        {
            if (sessionsCount <= overloadManager.getLowThreshold(sessionsOverloadIndex))
            {
                LoggingUtils.log(logger, Level.FINE, LoggingEnum.OVERLOAD_CEASED, sessionsOverloadIndex, session, sessionsCount, null);
                overloaded = false;
                listener.overloadCeased(sessionsCount);
            }
        }

        ensureStatistics();
        // Records the count before the removal; for example, 4 sessions left records 5, mirroring
        // registerSession.
        statistics.updateAverageArray(sessionsCount + 1);

        return session;
    }

    void recordSessionTimeout()
    {
        ensureStatistics();
        statistics.recordTimeout();
    }

    void recordAnswerDelay(long requestSentTime, long answerReceivedTime)
    {
        ensureStatistics();

        // Locking on statistics keeps one call's compare-then-set of longestDelay from
        // interleaving with another call of this method.
        synchronized(statistics)
        {
            statistics.recordAnswerDelay(requestSentTime, answerReceivedTime);
        }
    }

    /**
     * Counters behind getStatisticRecords; each update is skipped while Stack.statisticCounting is
     * false.
     */
    static class Statistics
    {
        private final StatisticNormalizer normalizer;
        private Storage storage;

        AtomicLong timeoutCount = new AtomicLong(0);
        AtomicLong answerCount = new AtomicLong(0);
        AtomicLong totalDelay = new AtomicLong(0);
        AtomicLong longestDelay = new AtomicLong(0);


        Statistics(Storage storage)
        {
            this.storage = storage;
            normalizer = new StatisticNormalizer(StatisticEnum.OpenedSessionsAverage, StatisticEnum.OpenedSessionsMaximum, 10000, storage);
        }

        void clear()
        {
            normalizer.clear();

            timeoutCount.set(0);
            answerCount.set(0);
            totalDelay.set(0);
            longestDelay.set(0);
        }

        /**
         * Reports the current session count, the normalizer's records and the counters. Only the
         * delay peak is zeroed per report; the other counters keep growing until clear.
         */
        Set<StatisticRecord> getRecords()
        {
            int sessionCount = storage.getOpenedSessionsCount();
            Set<StatisticRecord> records = normalizer.getStatisticRecords(sessionCount);
            records.add(new StatisticRecord(StatisticEnum.OpenedSessions, sessionCount, storage));
            records.add(new StatisticRecord(StatisticEnum.SessionTimeouts, timeoutCount.get(), storage));
            records.add(new StatisticRecord(StatisticEnum.SessionAnswerReceivedCounter, answerCount.get(), storage));
            records.add(new StatisticRecord(StatisticEnum.TotalReceivedSessionsDelay, totalDelay.get(), storage));
            records.add(new StatisticRecord(StatisticEnum.LongestSessionDelay, longestDelay.get(), storage));

            longestDelay.set(0); // reset the peak after each report
            return records;
        }

        /**
         * Returns the new timeout count, or 0 when counting is off.
         */
        long recordTimeout()
        {
            long result = 0;

            if (true == Stack.statisticCounting)
            {
                result = timeoutCount.incrementAndGet();
            }

            return result;
        }

        public void updateAverageArray(int sessionCount)
        {
            if (true == Stack.statisticCounting)
            {
                normalizer.updateAverageArray(sessionCount);
            }
        }

        void recordAnswerDelay(long requestSentTime, long answerReceivedTime)
        {
            if (true == Stack.statisticCounting)
            {
                answerCount.incrementAndGet();
                // For example, a request sent at 1500 and answered at 1620 adds 120 to totalDelay
                // and becomes the peak if it is above the current one.
                long delay = answerReceivedTime - requestSentTime;
                totalDelay.addAndGet(delay);
                if (delay > longestDelay.get())
                {
                    longestDelay.set(delay);
                }
            }
        }
    }

    static class MaximumSessionsListener implements ConfigurationChangedListener
    {
        private Storage storage;

        MaximumSessionsListener(Storage storage)
        {
            this.storage = storage;
        }

        /**
         * A value that is not an integer makes parseInt throw NumberFormatException and leaves
         * maxSessions unchanged; otherwise the change is accepted.
         */
        public boolean elementChanged(String oldValue, String newValue)
        {
            storage.maxSessions = Integer.parseInt(newValue);
            return true;
        }
    }
}
