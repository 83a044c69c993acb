package com.zennetec.openblox.core.utils.statistic;

import java.util.Set;

/**
 * This <tt>interface</tt> contains all the methods and declarations for statistic
 * producers in the polling model
 */
public interface StatisticProducer {

    /**
     * Returns statistic producer name
     * @return
     */
    String getName();

    /**
     * Returns not <tt>null</tt> current collected statistic records.
     * If no records for any reason then return <tt>null</tt> or empty set!
     * It is up to the implementation to decide how it will be used.
     *
     * @return statistic record collection
     */
    Set<StatisticRecord> getStatisticRecords();
}
