package com.zennetec.openblox.core.utils.statistic;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.enums.Runner;
import com.zennetec.openblox.core.utils.collections.ProducerValueMap;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.threads.ThreadManager;
import com.zennetec.openblox.core.utils.threads.NamedTask;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A Collector used to gather statistics from an object that holds several
 * {@link StatisticRecord}s by their corresponding {@link StatisticEnum}.
 */
public class StatisticCollector {

    final static Logger logger = Logger.getLogger(StatisticCollector.class
            .getName());
    /** The thread Manager */
    private final ThreadManager threadManager;
    /** The Producer of statistical value to be collected */
    private final StatisticProducer producer;
    /** The list of StatisticListener to be informed of the new collection */
    private final List<StatisticListener> listeners;
    /** A Flag indicating if the collection is enabled */
    private boolean collectFlag = false;
    /** Flag to indicate whether statistics collection is on. */
    boolean statisticsOn = false;
    /** The collection task */
    private TimerTask collectionTask;
    private Configuration configuration;
    StatisticSnapShot baselineSnapShot;
    StatisticSnapShot previousSnapShot;
    StatisticSnapShot currentSnapShot;
    private long timeFromStart;
    private long timeFromLast;
    private StatisticData timeData;
    private final Map<StatisticEnum, ProducerValueMap<StatisticProducer>> maximumValues;

    /**
     * Constructor.
     * 
     * @param producer
     *            The Producer of statistical value to be collected
     * @param threadManager
     *            The thread Manager
     */
    public StatisticCollector(StatisticProducer producer,
            ThreadManager threadManager) {
        this.producer = producer;
        this.threadManager = threadManager;
        listeners = new CopyOnWriteArrayList<StatisticListener>();
        // Baseline and current start as the same snapshot, so the first collection measures from
        // construction.
        baselineSnapShot = new StatisticSnapShot(producer.getStatisticRecords());
        currentSnapShot = baselineSnapShot;
        maximumValues = new HashMap<StatisticEnum, ProducerValueMap<StatisticProducer>>();
    }

    /**
     * Set the collect flag to provided value, and update the schedule if
     * required.
     * 
     * @param collectFlag
     *            a new value for the collectFlag
     */
    public void setCollectFlag(boolean collectFlag) {
        // An unchanged value returns early, which avoids cancelling and restarting a running
        // timer.
        if (this.collectFlag == collectFlag) {
            return;
        }
        this.collectFlag = collectFlag;

        updateSchedule();
    }

    /**
     * Returns whether the StatisticCollector is in actual collection. Valid
     * when both the collection flag is on and StatisticsOn is true.
     * 
     * @return whether the StatisticCollector is in actual collection.
     */
    public boolean isCollecting() {
        return collectFlag && statisticsOn;
    }

    /**
     * Adds a StatisticListener to be informed once a statistic collection was
     * performed
     * 
     * @param listener
     *            the StatisticListener to be added
     * @return true, the listener is always appended to the list
     */
    public boolean addStatisticListener(StatisticListener listener) {
        LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.ADD_TO, listener,
                this, null);

        // Duplicates are kept, so a listener added twice is informed twice per collection.
        return listeners.add(listener);
    }

    /**
     * Removes a StatisticListener from the informing list of listeners if previously added
     * 
     * @param listener
     *            the StatisticListener to be removed
     * @return true if the listener was removed, false if not exist
     */
    public boolean removeStatisticListener(StatisticListener listener) {
        LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.REMOVE_FROM,
                listener, this, null);

        // Removes one occurrence only.
        return listeners.remove(listener);
    }

    /**
     * Resetting collection to base-line.
     */
    public void reset() {
        LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.RESETTING, this,
                null);
        // Only the baseline moves. The next "from last" delta is still measured against the
        // previous snapshot, and a running timer is restarted.
        baselineSnapShot = new StatisticSnapShot(producer.getStatisticRecords());
        currentSnapShot = baselineSnapShot;
        updateSchedule();
    }

    /**
     * Collects all provided statistic records that can be extracted according to the
     * provided filter, sorted when the statistic configuration asks for it.
     * 
     * This methods creates and returns the list of {@link StatisticData} out of the
     * collected StatisticData classes of the {@link StatisticRecord}s.
     * 
     * @param filter
     *            to be used on the types of statistics. If <code>null</code> than
     *            only enabled statistics are collected.
     * @return the list of collected statistic values from a
     *         {@link StatisticProducer}.
     */
    public List<StatisticData> collectStatisticDataRecords(
            final StatisticEnumFilter filter) {
        // The previous snapshot must be shifted before the new one is taken, or both deltas would
        // be measured against the snapshot just captured. Any caller of this public method
        // advances previousSnapShot, which shortens the "from last" span the next scheduled run
        // reports.
        previousSnapShot = currentSnapShot;
        currentSnapShot = new StatisticSnapShot(producer.getStatisticRecords());
        // Elapsed times are differences of snapshot times. For example, baseline 1000, previous
        // 6000 and current 11000 give timeFromStart 10000 and timeFromLast 5000. On the first
        // collection previous is the baseline, so both are equal.
        timeFromStart = currentSnapShot.getTime() - baselineSnapShot.getTime();
        timeFromLast = currentSnapShot.getTime() - previousSnapShot.getTime();
        timeData = new StatisticData(StatisticEnum.Time, null, timeFromStart,
                timeFromStart, timeFromLast, timeFromLast);
        // init must have run first, because configuration is null until then. The child may be
        // null, and both filterEnums and the sort check allow for that.
        Configuration config = configuration.getChildConfiguration(
                Parameter.Statistics, 0);

        // A null filter takes only the enums whose attribute reads "true" in the Statistics
        // configuration. A non-null filter scans every StatisticEnum, whatever the configuration
        // says.
        List<StatisticEnum> enums = filterEnums(config, filter);
        // An entry can be null where computeData finds no current record.
        List<StatisticData> records = new LinkedList<StatisticData>();
        for (StatisticEnum enumeration : enums) {
            // addRecords catches every Throwable per enumeration, so one failing statistic does
            // not drop the others.
            addRecords(records, enumeration);
        }
        if (config != null && config.getBooleanValue(Parameter.StatisticSort)) {
            // Orders by enum declaration order, then by producer name.
            Collections.sort(records, new StatisticComparator());
        }
        return records;
    }

    /**
     * StatisticsOn is read once here without scheduling. Change listeners are attached only when
     * the Statistics child is mutable; otherwise its values stay fixed.
     */
    public void init(Configuration configuration) {
        this.configuration = configuration;
        Configuration config = this.configuration.getChildConfiguration(
                Parameter.Statistics, 0);
        if (config != null) {
            statisticsOn = config.getBooleanValue(Parameter.StatisticsOn);

            if (MutableConfiguration.class.isInstance(config)) {
                MutableConfiguration mConfig = (MutableConfiguration) config;
                mConfig.addConfigurationChangedListener(
                        Parameter.StatisticsOn,
                        new StatisticsOnConfigurationChangedListener(this));
                mConfig.addConfigurationChangedListener(
                        Parameter.StatisticReset,
                        new StatisticResetConfigurationChangedListener(this));
                mConfig.addConfigurationChangedListener(
                        Parameter.StatisticsInterval,

                        new StatisticsIntervalConfigurationChangedListener(this));
            }
        }

    }

    

    /**
     * Informs the listeners about the completion of new statistic collection
     * providing them the collected data along with the snapshot times
     */
    public void informListeners() {
        // Scheduled runs always collect with a null filter, so only the enabled statistics reach
        // listeners.
        List<StatisticData> records = collectStatisticDataRecords(null);
        for (StatisticListener l : listeners) {
            // Listeners get the raw current, baseline and previous snapshot times alongside the
            // records.
            l.statisticRecordsCollected(records,currentSnapShot.getTime(),baselineSnapShot.getTime(),previousSnapShot.getTime());
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return new StringBuilder(getClass().getSimpleName()).append("[")
                .append(producer.getName()).append(']').toString();
    }

    /**
     * Update the collection schedule utilizing the collectFlag, the
     * statisticsOn flag and the configured interval
     */
    void updateSchedule() {
        // Without a thread manager the flags still change, but nothing is ever scheduled.
        if (threadManager == null) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.MISSING,
                    ThreadManager.class.getSimpleName(), this, null);
            return;
        }
        if (collectFlag && statisticsOn) {
            // The old task is cancelled before rescheduling, so an interval change never leaves
            // two tasks running.
            if (collectionTask != null) {
                collectionTask.cancel();
            }
            StatisticCollectorRunnable task = new StatisticCollectorRunnable(
                    this);
            // statisticsOn only turns true once a Statistics child exists, so config is expected
            // to be present here.
            Configuration config = configuration.getChildConfiguration(
                    Parameter.Statistics, 0);
            TimeUnit unit = config.getEnum(Parameter.StatisticsIntervalUnit,
                    TimeUnit.class);
            int interval = config.getIntValue(Parameter.StatisticsInterval);
            LoggingUtils.log(logger, Level.CONFIG,
                    LoggingEnum.STATISTIC_SCHEDULING, interval, unit, null);
            // The interval is converted to milliseconds. For example, 5 SECONDS gives 5000.
            collectionTask = threadManager.schedule(task,
                    unit.toMillis(interval), true, Runner.NewThread);

            // If scheduling fails, collectionTask stays null and no collection runs until the next
            // reschedule.
            if (collectionTask == null) {
                LoggingUtils.log(logger, Level.WARNING,
                        LoggingEnum.FAILED_TO_SCHEDULE, task, null);
            }
        } else {
            // The reference is kept after cancelling. A repeated TimerTask.cancel has no effect.
            if (collectionTask != null) {
                LoggingUtils.log(logger, Level.CONFIG,
                        LoggingEnum.STATISTIC_COLLECTION_CANCEL, (Throwable) null);
                collectionTask.cancel();
            }
        }

    }

    private List<StatisticEnum> filterEnums(Configuration configuration,
            final StatisticEnumFilter filter) {
        if (filter == null) {
            return getConfigurationStatisticEnums(configuration, false);
        } else {
            List<StatisticEnum> enums = new LinkedList<StatisticEnum>();

            for (StatisticEnum enumeration : Arrays.asList(StatisticEnum
                    .values())) {
                if (filter.accept(enumeration)) {
                    enums.add(enumeration);
                }
            }
            return enums;
        }
    }

    private void addRecords(List<StatisticData> records,
            StatisticEnum enumeration) {

        try {
            final StatisticType type = enumeration.getType();
            switch (type) {
            case Counter:
                addCounterRecords(records, enumeration);
                break;
            case Maximum:
                addMaximumRecords(records, enumeration);
                break;
            case Sum: {
                records.add(computeData(enumeration, null, null));
                break;
            }
            case Average:
                addAverageRecords(records, enumeration);
                break;
            default:
                break;
            }
        } catch (Throwable e) {
            LoggingUtils.log(logger, Level.WARNING,
                    LoggingEnum.FAILED_TO_ADD_STATISTIC_RECORD, enumeration, e);
        }

    }

    private void addCounterRecords(List<StatisticData> records,
            StatisticEnum enumeration) {
        Set<StatisticProducer> producers = currentSnapShot.getProducers(enumeration);
        if (producers == null) {
            return;
        }
        for (StatisticProducer producer : producers) {
            records.add(computeData(enumeration, producer, null));
        }
    }

    /**
     * The running maximum is kept in maximumValues, which reset() never clears. updateMaximum must
     * run before the lookup so the map for this enumeration exists.
     */
    private void addMaximumRecords(List<StatisticData> records,
            StatisticEnum enumeration) {
        Set<StatisticProducer> producers = currentSnapShot.getProducers(enumeration);
        if (producers == null) {
            return;
        }
        for (StatisticProducer producer : producers) {
            StatisticRecord record = currentSnapShot.getRecord(enumeration, producer);
            updateMaximum(enumeration,producer, record);
            long max = maximumValues.get(enumeration).get(producer);
            long value = record.getValue();
            // The start slot carries the running maximum and the last slot the current raw value,
            // not a delta.
            records.add(new StatisticData(enumeration, producer, max,
                    timeFromStart, value, timeFromLast));
        }
    }

    /**
     * The first source is the dividend and the second the divisor. With a Counter first source
     * there is one record per producer. Producers whose divisor has no record are skipped.
     */
    private void addAverageRecords(List<StatisticData> records,
            StatisticEnum enumeration) {
        StatisticEnum dividendSource = enumeration.getFirstSource();
        StatisticEnum divisorSource = enumeration.getSecondSource();
        switch (dividendSource.getType()) {
        case Counter:
            for (StatisticProducer producer : currentSnapShot.getProducers(dividendSource)) {
                StatisticData divisor = computeData(divisorSource, producer, null);
                if (divisor == null) {
                    continue;
                }
                records.add(computeData(enumeration, producer, divisor));
            }
            break;
        case Sum:
            // With a Sum first source, a single record totals all producers and its producer is
            // null.
            records.add(computeData(enumeration, null, computeData(divisorSource, null, null)));
            break;
        default:
            break;
        }
    }

    /**
     * Time always yields the shared timeData, whatever the producer. An Average reads the records
     * of its first source but is labelled with the Average enum. The result is null when there is
     * no current record.
     */
    private StatisticData computeData(final StatisticEnum statisticEnum,
            final StatisticProducer producer, final StatisticData divisor) {
        
        if (statisticEnum == StatisticEnum.Time) {
            return timeData;
        }
        StatisticEnum enumeration = statisticEnum;
        if (statisticEnum.getType() == StatisticType.Average) {
            enumeration = statisticEnum.getFirstSource();
        }

        StatisticRecord record;
        StatisticRecord baseLine;
        StatisticRecord previous;

        if (producer == null) {
            record = currentSnapShot.getSumRecord(enumeration);
            baseLine = baselineSnapShot.getSumRecord(enumeration);
            previous = previousSnapShot.getSumRecord(enumeration); 
        } else {
            record = currentSnapShot.getRecord(enumeration, producer);
            baseLine = baselineSnapShot.getRecord(enumeration, producer);
            previous = previousSnapShot.getRecord(enumeration, producer);
        }

        if (record == null) {
            return null;
        }
        double valueFromBaseLine = record.getValue();
        // For memory usage the value from start is the current absolute value, not the growth
        // since the baseline. The value from last is still a delta.
        if (baseLine != null && !statisticEnum.isMemoryUsage()) {
            // in case of memory usage the late value is the one returned
            valueFromBaseLine -= baseLine.getValue();
        }
        double valueFromLast = record.getValue();
        // A producer absent from the previous snapshot has its whole value counted as the delta
        // since last.
        if (previous != null) {
            valueFromLast -= previous.getValue();
        }

        // Divides by the second source's deltas. A zero divisor gives Infinity or NaN in double
        // arithmetic, not an exception.
        if (divisor != null) {
            valueFromBaseLine /= divisor.getValueRelativeToStart();
            valueFromLast /= divisor.getValueRelativeToLast();

            // When the divisor is elapsed time, the result is scaled by the unit factor. For
            // example, a delta of 500 over 10000 time units with a factor of 1000 gives 50.
            if (divisor.getStatisticEnum() == StatisticEnum.Time) {
                long millisecondsFactor = statisticEnum.getUnit().getMilisecondsFactor();
                valueFromBaseLine *= millisecondsFactor;
                valueFromLast *= millisecondsFactor;
            }
        }

        return new StatisticData(statisticEnum, producer, valueFromBaseLine,
                timeFromStart, valueFromLast, timeFromLast);
    }

    private void updateMaximum(StatisticEnum enumeration,
            StatisticProducer producer, StatisticRecord record) {
        long value = record.getValue();
        ProducerValueMap<StatisticProducer> maxMap = maximumValues.get(enumeration);
        if (maxMap == null) {
            maxMap = new ProducerValueMap<StatisticProducer>();
            maximumValues.put(enumeration, maxMap);
            maxMap.put(producer, value);
        }else {
            long maxVal = Math.max( maxMap.get(producer), value);
            maxMap.put(producer, maxVal);
        }
      
      }

    /**
     * Gets only the configured StatisticEnums.
     * 
     * @param configuration
     *            the relevant statistic configuration.
     * @param takeAll
     *            if true the take all configuration, else take only those with true string value.
     * @return a list of configured statistic enums according to the configuration.
     */
    public static List<StatisticEnum> getConfigurationStatisticEnums(
            Configuration configuration, boolean takeAll) {
        List<StatisticEnum> enums = new LinkedList<StatisticEnum>();
        if (configuration == null) {
            return enums;
        }
        // Keys that do not name a StatisticEnum make valueOf throw and are skipped. A null
        // attribute value is skipped through the same catch.
        for (String param : configuration.getAttributesKeys()) {
            try {
                StatisticEnum statisticEnum = StatisticEnum.valueOf(param);
                String data = configuration.getAttribute(param);
                // The value is compared with "true" ignoring case. takeAll includes the key
                // whatever its value.
                if (takeAll || data.equalsIgnoreCase("true")) {
                    enums.add(statisticEnum);
                }
            } catch (RuntimeException  e) {
            }
        }
        return enums;
    }

    /**
     * This class scheduled by the timer in order to execute informListeners
     * method
     */
    static class StatisticCollectorRunnable extends NamedTask {

        /** The name of the thread */
        private static final String threadName = StatisticCollectorRunnable.class
                .getSimpleName();
        private final StatisticCollector collector;

        /**
         * Constructor.
         * 
         * @param collector the holding collector.
         */
        StatisticCollectorRunnable(StatisticCollector collector) {
            super(threadName);
            this.collector = collector;

        }

        /* (non-Javadoc)
         * @see com.zennetec.openblox.core.utils.threads.NamedTask#execute()
         */
        @Override
        protected void execute() {
            collector.informListeners();
        }
    }

    /**
     * Producer names must be non-null when two records share an enum.
     */
    static class StatisticComparator implements Comparator<StatisticData> {

        public int compare(StatisticData one, StatisticData other) {
            int compareByType = one.getStatisticEnum().compareTo(
                    other.getStatisticEnum());
            if (compareByType != 0) {
                return compareByType;
            }
            return one.getProducer().getName().compareTo(
                    other.getProducer().getName());
        }

        @Override
        public boolean equals(Object obj) {
            return super.equals(obj);
        }
    }
    
    static class StatisticsOnConfigurationChangedListener implements ConfigurationChangedListener {
        
        private final StatisticCollector collector ;
        
        

        /**
         * Constructor.
         * @param collector the statistic collector to update.
         */
        public StatisticsOnConfigurationChangedListener(
                StatisticCollector collector) {
            this.collector = collector;
        }



        /* (non-Javadoc)
         * @see com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener#elementChanged(java.lang.String, java.lang.String)
         */
        public boolean elementChanged(String oldValue,
                String newValue) {
            // Boolean.parseBoolean treats anything but "true", ignoring case, as off. The schedule
            // changes only on an actual transition.
            boolean wasOn = collector.statisticsOn;
            collector.statisticsOn = Boolean.parseBoolean(newValue);
            if (wasOn != collector.statisticsOn ) {
                collector.updateSchedule();
            }
            return true;
        }

    };

    static class StatisticResetConfigurationChangedListener implements ConfigurationChangedListener {
        
        private final StatisticCollector collector ;
        
        

        /**
         * Constructor.
         * @param collector the statistic collector to update.
         */
        public StatisticResetConfigurationChangedListener(
                StatisticCollector collector) {
            this.collector = collector;
        }



        /* (non-Javadoc)
         * @see com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener#elementChanged(java.lang.String, java.lang.String)
         */
        public boolean elementChanged(String oldValue,
                String newValue) {
            // Any change to the reset parameter resets, whatever its value.
            collector.reset();
            return true;
        }

    };
    
    static class StatisticsIntervalConfigurationChangedListener implements ConfigurationChangedListener {
        
        private final StatisticCollector collector ;
        
        

        /**
         * Constructor.
         * @param collector the statistic collector to update.
         */
        public StatisticsIntervalConfigurationChangedListener(
                StatisticCollector collector) {
            this.collector = collector;
        }



        /* (non-Javadoc)
         * @see com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener#elementChanged(java.lang.String, java.lang.String)
         */
        public boolean elementChanged(String oldValue,
                String newValue) {
            // A new interval only takes effect when both flags are on; otherwise the running task
            // is cancelled.
            collector.updateSchedule();
            return true;
        }

    };

}
