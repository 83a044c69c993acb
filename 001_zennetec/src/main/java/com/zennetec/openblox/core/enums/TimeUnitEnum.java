/*
 * Converts between named time units and milliseconds, each unit built from the one declared above
 * it.
 */
package com.zennetec.openblox.core.enums;

public enum TimeUnitEnum {
    Second(1000L),
    Minute(Second.getMiliSeconds() * 60),
    Hour(Minute.getMiliSeconds() * 60),
    /**
     * Day is 86,400,000 ms, and Year is 365 days, which is 31,536,000,000 ms, with no leap days.
     */
    Day(Hour.getMiliSeconds() * 24),
    Year(Day.getMiliSeconds() * 365),;

    private final long miliSeconds;

    TimeUnitEnum(long miliSeconds) {
        this.miliSeconds = miliSeconds;
    }

    public long getMiliSeconds() {
        return miliSeconds;
    }

    /**
     * Integer division truncates, so 90,000 ms gives 1 for Minute.
     */
    public long revertMiliSeconds(long ms) {
        return ms / miliSeconds;
    }
}
