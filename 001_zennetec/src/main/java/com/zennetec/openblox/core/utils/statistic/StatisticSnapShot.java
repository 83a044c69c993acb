/*
 * Indexes a set of StatisticRecords by constant and then by producer when constructed, and stamps
 * the wall-clock time it was taken. Lookups return per-producer records or producer sets, with
 * shared empty results when a constant is absent. getSumRecord computes Sum records lazily by
 * adding every producer's values for the Sum's sources, then caches the result in the same map
 * under one SumProducer key. As a producer the snapshot offers only a name and an empty record
 * set.
 */
package com.zennetec.openblox.core.utils.statistic;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class is a not synchronized snapshot of the collected statistic message records.
 * It will be used as the operation base on changed subset of statistic enums
 * to be sent to the subscribers.
 */
public class StatisticSnapShot implements StatisticProducer {

    private Map<StatisticEnum, Map<StatisticProducer, StatisticRecord>> recordsByEnumAndProducer;
    /**
     * SumProducer keeps Object identity equality, so this instance is a map key distinct from
     * every real producer.
     */
    private StatisticProducer sumProducer = new SumProducer();
    private long time;

    /**
     * Shared by all snapshots, so callers must not modify the sets returned from getProducers or
     * getStatisticRecords.
     */
    private static final Set<StatisticProducer> emptyProducers = new HashSet<StatisticProducer>(0);
    private static final Set<StatisticRecord> emptyRecords = new HashSet<StatisticRecord>(0);

    public StatisticSnapShot(Set<StatisticRecord> records) {
        this.time = System.currentTimeMillis();
        this.recordsByEnumAndProducer = groupRecords(records);
    }

    public long getTime() {
        return time;
    }

    public String getName() {
        return toString();
    }

    /** Always return empty set */
    public Set<StatisticRecord> getStatisticRecords() {
        return emptyRecords;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder( getClass().getSimpleName() );
        builder.append('[').append(time);
        builder.append(recordsByEnumAndProducer).append(']');
        return builder.toString();
    }

    Set<StatisticProducer> getProducers(StatisticEnum statisticEnum) {
        Map<StatisticProducer, StatisticRecord> recordsByProducer = recordsByEnumAndProducer.get(statisticEnum);
        if (recordsByProducer == null) {
            return emptyProducers;
        }
        // Returns the live key set of the inner map, so once getSumRecord has run for a Sum
        // constant, that constant's set also contains the SumProducer.
        return recordsByProducer.keySet();
    }

    StatisticRecord getRecord(StatisticEnum statisticEnum, StatisticProducer producer) {
        Map<StatisticProducer, StatisticRecord> recordsByProducer = recordsByEnumAndProducer.get(statisticEnum);
        if (recordsByProducer == null) {
            return null;
        }
        return recordsByProducer.get(producer);
    }

    /**
     * On the first call for a constant this creates the inner map if needed, computes the sum and
     * caches it under sumProducer; later calls return the same record object. For example,
     * PeerReceivedMessages records of 5 and 7 from two producers give TotalReceivedMessages 12.
     */
    StatisticRecord getSumRecord(StatisticEnum statisticEnum) {
        Map<StatisticProducer, StatisticRecord> recordsByProducer = recordsByEnumAndProducer.get(statisticEnum);
        if (recordsByProducer == null) {
            recordsByProducer = new HashMap<StatisticProducer, StatisticRecord>();
            recordsByEnumAndProducer.put(statisticEnum, recordsByProducer);
        }
        StatisticRecord result = recordsByProducer.get(sumProducer);
        if (result == null) {
            long value = computeSum(statisticEnum);
            result = new StatisticRecord(statisticEnum, value, sumProducer);
            recordsByProducer.put(sumProducer, result);
        }
        return result;
    }

    private long computeSum(StatisticEnum statisticEnumSum) {
        long result = 0;
        for (StatisticEnum statisticEnum : statisticEnumSum.getSources()) {
            Map<StatisticProducer, StatisticRecord> recordsByProducer = recordsByEnumAndProducer.get(statisticEnum);
            // A source with no records is skipped, so a Sum whose sources are all absent yields 0.
            if (recordsByProducer == null) {
                continue;
            }
            for (StatisticRecord record : recordsByProducer.values()) {
                result += record.getValue();
            }
        }
        return result;
    }

    private Map<StatisticEnum, Map<StatisticProducer, StatisticRecord>> groupRecords(Set<StatisticRecord> records) {
        HashMap<StatisticEnum, Map<StatisticProducer, StatisticRecord>> result = new HashMap<StatisticEnum, Map<StatisticProducer, StatisticRecord>>();
        for (StatisticRecord record : records) {
            StatisticEnum statisticEnum = record.getStatisticEnum();
            Map<StatisticProducer, StatisticRecord> recordsByProducer = result.get(statisticEnum);
            if (recordsByProducer == null) {
                recordsByProducer = new HashMap<StatisticProducer, StatisticRecord>();
                result.put(statisticEnum, recordsByProducer);
            }
            // Records are keyed by producer, so a second record for the same constant and producer
            // replaces the first; the assert reports that only when assertions are enabled.
            StatisticRecord prevRecord = recordsByProducer.put(record.getProducer(), record);
            assert (prevRecord == null) : prevRecord;
        }
        return result;
    }

    static class SumProducer implements StatisticProducer {

        @Override
        public String toString() {
            return SumProducer.class.getSimpleName();
        }

        public String getName() {
            return toString();
        }

        public Set<StatisticRecord> getStatisticRecords() {
            return null;
        }
    }
}
