package com.zennetec.openblox.core.utils.statistic;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This <tt>class</tt> is a decorator for StatisticProducer intended for
 * multiplexing of one type of statistic messages into a number
 * of messages at the time of statistic collection.
 */
public class StatisticNormalizer implements StatisticProducer {

    private static final Logger logger = Logger.getLogger(StatisticNormalizer.class.getName());

    private final StatisticEnum averageEnum, maximumEnum;

    /**
     * Bucket i holds the milliseconds spent at level i since the last collection. The array grows
     * on demand; updates lock on this normalizer.
     */
    private long[] timeBuckets;
    private long lastUpdateTime;

    /**
     * Running totals kept across collections, unlike the buckets; only clear() resets them.
     */
    private long weightedSum = 0;
    private long totalTime = 0;
    private long maxIndex = 0;

    private final StatisticProducer producer;

    /**
     * Constructor
     *
     * @param averageEnum
     * @param maximumEnum
     * @param numberOfFields
     * @param producer
     */
    public StatisticNormalizer(StatisticEnum averageEnum,  StatisticEnum maximumEnum,  int numberOfFields, StatisticProducer producer) {
        this.averageEnum = averageEnum;
        this.maximumEnum = maximumEnum;
        if (producer == null) {
            throw new IllegalArgumentException("Null parent");
        }
        this.producer = producer;
        // The average entry must have exactly two sources: the first gets the weighted sum, the
        // second the total time.
        assert averageEnum.getType() == StatisticType.Average && averageEnum.getSources().size() == 2;
        timeBuckets = new long[numberOfFields];
        Arrays.fill(timeBuckets, 0);
        lastUpdateTime = System.currentTimeMillis();
        assert (maximumEnum == null || maximumEnum.getType() == StatisticType.Maximum);
    }

    /**
     * Adds the time elapsed since the last update to the bucket of the given index
     *
     * @param level index of the bucket associated with the average field
     */
    public void updateAverageArray(int level) {
        // Negative levels are logged and ignored. lastUpdateTime stays unchanged, so that span is
        // charged to the next call.
        if (level < 0) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.STATISTIC_NORMALIZER_ERROR, this, averageEnum, level, null);
            return;
        }
        long currentTime = System.currentTimeMillis();
        synchronized (this) {
            if (level >= timeBuckets.length) {
                // Grows to level plus the current length; for example, length 4 and index 10
                // give 14 buckets.
                resizeTimeBuckets(level + timeBuckets.length);
            }
            // The elapsed span is charged to the level passed in, so callers pass the level that
            // held during that span.
            timeBuckets[level] += currentTime - lastUpdateTime;
            lastUpdateTime = currentTime;
            if (level > maxIndex) {
                maxIndex = level;
            }
        }
    }

    public synchronized void clear() {
        weightedSum = 0;
        totalTime = 0;
        maxIndex = 0;
        Arrays.fill(timeBuckets, 0);
        lastUpdateTime = System.currentTimeMillis();
    }

    public Set<StatisticRecord> getStatisticRecords() {
        // Always null; records come from getStatisticRecords(int).
        return null;
    }

    public String getName() {
        return producer.getName();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder( getClass().getSimpleName() );
        builder.append('[').append(producer).append(' ');
        builder.append(averageEnum).append(' ').append(maximumEnum).append(']');
        return builder.toString();
    }

    public synchronized Set<StatisticRecord> getStatisticRecords(int level) {
        Set<StatisticRecord> result = new LinkedHashSet<StatisticRecord>();
        // Charges the time up to now before summing, so the collection covers the whole span.
        updateAverageArray(level);
        for (int i = 0; i < timeBuckets.length; ++i) {
            // Example: 300 ms at level 2 and 700 ms at level 0 add 600 to weightedSum and 1000 to
            // totalTime.
            weightedSum += timeBuckets[i] * i;
            totalTime += timeBuckets[i];
        }
        List<StatisticEnum> sources = averageEnum.getSources();
        result.add(new StatisticRecord(sources.get(0), weightedSum, this));
        result.add(new StatisticRecord(sources.get(1), totalTime, this));
        // Buckets start over for each collection, while the sums above keep growing.
        Arrays.fill(timeBuckets, 0);
        if (maximumEnum != null) {
            result.add(new StatisticRecord(maximumEnum, maxIndex, this));
            // The maximum is reported and reset only when a maximum entry was given; otherwise
            // maxIndex keeps its peak.
            maxIndex = 0;
        }
        return result;
    }

    private void resizeTimeBuckets(int newSize) {
        long[] newTimeBuckets = new long[newSize];
        Arrays.fill(newTimeBuckets, 0);
        System.arraycopy(timeBuckets, 0, newTimeBuckets, 0, timeBuckets.length);
        timeBuckets = newTimeBuckets;
    }

}
