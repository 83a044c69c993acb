package com.zennetec.openblox.core.utils.statistic;

/**
 * This <tt>interface</tt> contains all the methods and declarations for pattern matching
 * of StatisticProducer's StatisticEnum
 */
public interface StatisticEnumFilter {

    /**
     * Returns true if this producer should be included into the processing
     * @param statisticEnum
     * @return
     */
    boolean accept(StatisticEnum statisticEnum);
}
