/*
 * Immutable result of one statistic collection step: a value measured against the baseline
 * snapshot and another against the previous snapshot, each paired with the elapsed milliseconds it
 * covers. StatisticCollector builds these and hands the list to listeners; averages arrive already
 * divided by their divisor's values.
 */
package com.zennetec.openblox.core.utils.statistic;

public class StatisticData {
    
    private final StatisticEnum statisticEnum;
    /**
     * Null for summed totals, for the Time entry and for averages over sums, where no single
     * producer applies.
     */
    private final StatisticProducer producer;
    /**
     * For Maximum statistics the collector puts the running maximum here and the raw current value
     * in valueRelativeToLast, rather than differences.
     */
    private final double valueRelativeToStart;
    private final long timeFromStart;
    private final double valueRelativeToLast;
    private final long timeFromLast;

    public StatisticData(StatisticEnum statisticEnum, StatisticProducer producer,
            double valueRelativeToStart, long timeFromStart,
            double valueRelativeToLast, long timeFromLast) {
        this.statisticEnum = statisticEnum;
        this.producer = producer;
        this.valueRelativeToStart = valueRelativeToStart;
        this.timeFromStart = timeFromStart;
        this.valueRelativeToLast = valueRelativeToLast;
        this.timeFromLast = timeFromLast;
    }
    
    public StatisticEnum getStatisticEnum() {
        return statisticEnum;
    }
    
    public StatisticProducer getProducer() {
        return producer;
    }
    
    public double getValueRelativeToStart() {
        return valueRelativeToStart;
    }
    
    public long getTimeFromStart() {
        return timeFromStart;
    }
    
    public double getValueRelativeToLast() {
        return valueRelativeToLast;
    }
    
    public long getTimeFromLast() {
        return timeFromLast;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(getClass().getSimpleName());
        builder.append('[').append(statisticEnum).append(' ');
        // Skipped for producer-less entries, so the output has one field fewer.
        if (producer != null) {
            builder.append(producer.getName()).append(' ');
        }
        builder.append(valueRelativeToStart).append(' ').append(timeFromStart ).
        append(' ').append(valueRelativeToLast ).append(' ').append(timeFromLast  ).
        append(']');
        return builder.toString();
    }
    
    
    
}
