/*
 * Reports JVM memory statistics by summing the figures of every memory pool MXBean into heap and
 * non-heap totals. getInstance creates the single instance on its first call and returns it
 * afterwards.
 */
package com.zennetec.openblox.core.transport;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.statistic.StatisticEnum;
import com.zennetec.openblox.core.utils.statistic.StatisticProducer;
import com.zennetec.openblox.core.utils.statistic.StatisticRecord;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryType;
import java.lang.management.MemoryUsage;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

class StatisticsRegistry implements StatisticProducer {
	/** The logger */
	final static Logger logger = Logger.getLogger(StatisticsRegistry.class.getName());
	private static final String NAME = "[JVM Memory]";
	private static StatisticsRegistry instance;
	private static List<MemoryPoolMXBean> memoryPools = ManagementFactory.getMemoryPoolMXBeans();

	public static StatisticsRegistry getInstance() {
		if (instance == null) {
			instance = new StatisticsRegistry();
		}
		return instance;
	}

	@Override
	public String getName() {
		return NAME;
	}

	/**
	 * Each pool adds its current used, committed, max and init values, and its peak used value, to
	 * the heap totals when its type is HEAP and to the non-heap totals otherwise. Max is clamped
	 * at zero because an undefined max is -1: pools with max 512 MB and undefined sum to 512 MB. A
	 * pool that throws is logged and skipped.
	 */
	@Override
	public Set<StatisticRecord> getStatisticRecords() {
		Set<StatisticRecord> result = new LinkedHashSet<StatisticRecord>();

		long memoryHeapUsage = 0;
		long memoryCommittedHeapUsage = 0;
		long memoryMaxHeapUsage = 0;
		long memoryInitHeapUsage = 0;

		long memoryNonHeapUsage = 0;
		long memoryCommittedNonHeapUsage = 0;
		long memoryMaxNonHeapUsage = 0;
		long memoryInitNonHeapUsage = 0;

		long memoryHeapPeakUsage = 0;
		long memoryNonHeapPeakUsage = 0;

		for (MemoryPoolMXBean pool : memoryPools) {
			try {
				MemoryType type = pool.getType();
				MemoryUsage usage = pool.getUsage();
				MemoryUsage peakUsage = pool.getPeakUsage();

				if (type == MemoryType.HEAP) {
					memoryHeapUsage += usage.getUsed();
					memoryCommittedHeapUsage += usage.getCommitted();
					memoryMaxHeapUsage += Math.max(usage.getMax(), 0);
					memoryInitHeapUsage += usage.getInit();

					memoryHeapPeakUsage += peakUsage.getUsed();
				} else {
					memoryNonHeapUsage += usage.getUsed();
					memoryCommittedNonHeapUsage += usage.getCommitted();
					memoryMaxNonHeapUsage += Math.max(usage.getMax(), 0);
					memoryInitNonHeapUsage += usage.getInit();

					memoryNonHeapPeakUsage += peakUsage.getUsed();
				}
			} catch (Throwable t) {
				LoggingUtils.log(logger, Level.WARNING, LoggingEnum.FAILED_TO_COMPUTE_MEMORY_STATISTIC, pool, t);
			}
		}
		// All ten records are produced even when every pool fails, with zero totals then; the
		// LinkedHashSet keeps this order.
		result.add(new StatisticRecord(StatisticEnum.MemoryHeapUsage, memoryHeapUsage, this));
		result.add(new StatisticRecord(StatisticEnum.MemoryCommittedHeapUsage, memoryCommittedHeapUsage, this));
		result.add(new StatisticRecord(StatisticEnum.MemoryMaxHeapUsage, memoryMaxHeapUsage, this));
		result.add(new StatisticRecord(StatisticEnum.MemoryInitHeapUsage, memoryInitHeapUsage, this));
		result.add(new StatisticRecord(StatisticEnum.MemoryNonHeapUsage, memoryNonHeapUsage, this));
		result.add(new StatisticRecord(StatisticEnum.MemoryCommittedNonHeapUsage, memoryCommittedNonHeapUsage, this));
		result.add(new StatisticRecord(StatisticEnum.MemoryMaxNonHeapUsage, memoryMaxNonHeapUsage, this));
		result.add(new StatisticRecord(StatisticEnum.MemoryInitNonHeapUsage, memoryInitNonHeapUsage, this));
		result.add(new StatisticRecord(StatisticEnum.MemoryHeapPeakUsage, memoryHeapPeakUsage, this));
		result.add(new StatisticRecord(StatisticEnum.MemoryNonHeapPeakUsage, memoryNonHeapPeakUsage, this));
		return result;
	}
}
