package com.zennetec.openblox.core.utils.statistic;

/**
 * This <tt>StatisticType</tt> class contains all the declarations for statistic
 * representation data
 */
enum StatisticType {

  /**
   * Counter and Maximum entries carry no sources; Sum and Average name theirs in StatisticEnum.
   */
  Counter,
  Maximum,
  Sum,
  Average

}
