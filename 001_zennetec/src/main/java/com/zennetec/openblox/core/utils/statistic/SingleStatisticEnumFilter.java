package com.zennetec.openblox.core.utils.statistic;

/**
 * An implementation of {@link StatisticEnumFilter} that accepts
 * values that equal to one pre-set statistic enum.
 * 
 */
public class SingleStatisticEnumFilter implements StatisticEnumFilter {

	private final StatisticEnum statisticEnum;
	
	/**
	 * Constructs the filter for a pre-set statistic enum value.
	 * 
	 * @param statisticEnum The statistic enum 
	 *                      the filter should accept
	 */
	public SingleStatisticEnumFilter(StatisticEnum statisticEnum) {
		this.statisticEnum = statisticEnum;
	}
	
	@Override
	public boolean accept(StatisticEnum value) {
		// Identity comparison is enough for enum constants. A null filter accepts only null.
		return value == statisticEnum;
	}

}
