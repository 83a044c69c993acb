package com.zennetec.openblox.core.utils.statistic;

import java.util.List;

/**
 * This <tt>class</tt> is a an implementation of StatisticEnumFilter, that
 * returns true for the StatisticEnum from pre-defined list
 */
public class StatisticEnumListFilter implements StatisticEnumFilter {

    private final List<StatisticEnum> enums;

    public StatisticEnumListFilter(List<StatisticEnum> enums) {
        // The list is kept as given, not copied, so later changes to it change what accept
        // returns.
        this.enums = enums;
    }

    public boolean accept(StatisticEnum statisticEnum) {
        // Scans the list linearly on each call.
        return enums.contains(statisticEnum);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder( getClass().getSimpleName() );
        builder.append(enums);
        return builder.toString();
    }
}
