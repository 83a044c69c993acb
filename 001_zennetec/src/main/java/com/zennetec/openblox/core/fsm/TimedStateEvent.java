/*
 * StateEvent that also carries a timeout and a time unit, with -1 meaning no timeout. The
 * four-argument constructor normalises its input: a zero timeout becomes -1, and a microsecond or
 * nanosecond unit is replaced by milliseconds. The two-argument constructor sets -1 and a null
 * unit.
 */
package com.zennetec.openblox.core.fsm;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TimedStateEvent extends StateEvent
{
  private static final Logger logger = Logger.getLogger(TimedStateEvent.class.getName());
  private long timeout;
  private TimeUnit timeUnit;
  
  public TimedStateEvent(Enum type, Object data, long timeout, TimeUnit timeUnit) {
    super(type, data);
    // Zero is logged and stored as -1; other negative values are stored unchanged.
    if (timeout == 0L) {
      LoggingUtils.log(logger, Level.WARNING, LoggingEnum.UNEXPECTED, Long.valueOf(timeout));
      this.timeout = -1L;
    } else {
      this.timeout = timeout;
    }
    // Sub-millisecond units are logged and replaced by MILLISECONDS, and a positive value is
    // converted to at least 1 millisecond. A null unit passes this check and is stored.
    if ((timeUnit != TimeUnit.MICROSECONDS) && 
      (timeUnit != TimeUnit.NANOSECONDS)) {
      this.timeUnit = timeUnit;
    } else {
      LoggingUtils.log(logger, Level.WARNING, LoggingEnum.UNEXPECTED, timeUnit);
      // For example, 2500 microseconds becomes 2 ms, and 500 microseconds rounds down to 0 and is
      // raised to 1. A -1 timeout stays -1 while its unit is still changed.
      if (this.timeout > 0L) {
        this.timeout = Math.max(1L, timeUnit.toMillis(this.timeout));
      }
      this.timeUnit = TimeUnit.MILLISECONDS;
    }
  }
  
  public TimedStateEvent(Enum type, Object data)
  {
    super(type, data);
    timeout = -1L;
    timeUnit = null;
  }
  
  public long getTimeout() {
    return timeout;
  }
  
  /**
   * Non-positive values are logged and ignored, so this cannot restore the -1 sentinel.
   */
  public void setTimeout(long timeout) {
    if (timeout > 0L) {
      this.timeout = timeout;
    } else {
      LoggingUtils.log(logger, Level.WARNING, LoggingEnum.UNEXPECTED, Long.valueOf(timeout));
    }
  }
  
  public TimeUnit getTimeUnit() {
    return timeUnit;
  }
  
  /**
   * Unlike the constructor, this stores any unit as given, including sub-millisecond units and
   * null.
   */
  public void setTimeUnit(TimeUnit timeUnit) {
    this.timeUnit = timeUnit;
  }
  
  public boolean isTimedStateEvent()
  {
    return true;
  }
  

  /**
   * Follows StateEvent's layout but always appends timeout and unit, e.g. type A, data "x", 5
   * SECONDS gives <A x 5 SECONDS>; a null type prints as null.
   */
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append('<').append(type);
    if ((data instanceof Object[])) {
      builder.append(' ');
      Object[] array = (Object[])data;
      int n = array.length - 1;
      for (int i = 0; i < n; i++) {
        builder.append(array[i]);
        builder.append(' ');
      }
      if (array.length > 0) {
        builder.append(array[n]);
      }
    } else {
      if (data != null) {
        builder.append(' ').append(data.toString());
      }
    }
    builder.append(' ').append(timeout).append(' ').append(timeUnit).append('>');
    return builder.toString();
  }
}
