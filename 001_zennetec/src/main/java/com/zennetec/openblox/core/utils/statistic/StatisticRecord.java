/*
 * Holds one sample: a statistic constant, its long value and the producer that reported it, all
 * fixed at construction.
 */
package com.zennetec.openblox.core.utils.statistic;

/**
 * This <tt>StatisticRecord</tt> class contains all the methods and declarations
 * a statistic record for scanning statistic producers
 */
public class StatisticRecord {

    private final StatisticEnum statisticEnum;
    
    private final long value;

    private final StatisticProducer producer;

    /**
     * Constructor
     *
     * @param statisticEnum
     * @param value
     * @param producer
     */
    public StatisticRecord(StatisticEnum statisticEnum, long value, StatisticProducer producer) {
        // Both the constant and the producer are checked, and a null throws
        // IllegalArgumentException, so getStatisticEnum and getProducer never return null.
        if (statisticEnum == null) {
            throw new IllegalArgumentException("Null StatisticEnum");
        }
        this.statisticEnum = statisticEnum;
        this.value = value;
        if (producer == null) {
            throw new IllegalArgumentException("Null producer");
        }
        this.producer = producer;
    }

    public StatisticEnum getStatisticEnum() {
        return statisticEnum;
    }

    public long getValue() {
        return value;
    }
        
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("<");
        builder.append(statisticEnum.name()).append(' ');
        if (producer != null) {
            builder.append(producer.getName()).append(' ');
        }
        builder.append(value).append('>');
        return builder.toString();
    }

    /**
     * StatisticSnapShot uses this as the inner map key when grouping, so two records with the same
     * constant and producer occupy one slot.
     */
    StatisticProducer getProducer() {
        return producer;
    }

}
