package com.zennetec.openblox.core.utils.statistic;

import java.util.List;

/**
 * This <tt>interface</tt> contains all the methods and declarations for listening
 * incoming statistic records
 */
public interface StatisticListener {

    /**
     * This method will be called each time when scheduled StatisticReporter scans
     * all the registered statistic producers 
     *
     * @param records collected statistic records
     * @param currentTime time of the scan
     * @param firstRecordTime time of the baseline scan
     * @param lastCollectionTime time of the previous scan
     */
    void statisticRecordsCollected(List<StatisticData> records, long currentTime, long firstRecordTime, long lastCollectionTime);
}
