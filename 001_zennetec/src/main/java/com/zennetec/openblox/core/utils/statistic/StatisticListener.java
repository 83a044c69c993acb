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
     * @param recordTime time of the scan
     * @param timeSpan time from the last scan
     * @param lostMessages records not collected for any reason
     */
    void statisticRecordsCollected(List<StatisticData> records, long recordTime, long timeSpan, long lostMessages);
}
