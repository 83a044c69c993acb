package com.zennetec.openblox.core.utils.logging;

import com.zennetec.openblox.core.utils.WrappingCounter;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Measures number of events in an interval of time T.
 */
public class EventsInIntervalMeasuringUtil {

	/**
	 * Ring of the last eventLimit event times. The slot at the cursor holds the time of the event
	 * eventLimit events earlier.
	 */
	private AtomicLong[] timestamps;
	private long interval;
	private long recoverTimePeriod;
	private WrappingCounter cursor;

	/**
	 * Constructor
	 * @param eventLimit Number of allowed events in the interval T
	 * @param interval Interval T
	 * @param recoverTimePeriod time to wait in order to recover 
	 */
	public EventsInIntervalMeasuringUtil(final int eventLimit, final long interval, final long recoverTimePeriod) {
		// With eventLimit zero or negative no buffer is created, and eventOccurred always returns
		// true.
		if (eventLimit > 0) {
			this.timestamps = new AtomicLong[eventLimit];
			for (int i = 0; i < eventLimit; i++) {
				timestamps[i] = new AtomicLong();
			}
			this.cursor = new WrappingCounter(eventLimit);
		}
		this.interval = interval;
		this.recoverTimePeriod = recoverTimePeriod;
	}

	/**
	 * @return interval
	 */
	public long getInterval() {
		return interval;
	}

	/**
	 * @return recovery time period
	 */
	public long getRecoverTimePeriod() {
		return recoverTimePeriod;
	}

	/**
	 * Event limit for interval
	 */
	public int getEventLimit() {
		if (timestamps != null) {
			return timestamps.length;
		}
		return 0;
	}

	/**
	 * Indicates event occurred.
	 * @return True if the number of events is not over threshold, False otherwise.
	 */
	public boolean eventOccurred() {

		if (timestamps == null) {
			return true;
		}

		long eventTimeStamp = System.currentTimeMillis();
		int timestampCursor = cursor.getAndIncrement();
		AtomicLong timestamp = timestamps[timestampCursor];

		// The stored timestamp is only replaced once the recovery time has passed
		long prevTimeStamp; 
		// Until the recovery time has passed, the slot keeps its older time, so the result stays
		// based on that older event.
		if (passedRecoverTime(eventTimeStamp)) {
			prevTimeStamp = timestamp.getAndSet(eventTimeStamp);
		} else {
			prevTimeStamp = timestamp.get();
		}
		
		// Compares now with the event eventLimit events ago. With limit 10 and interval 1000, it
		// returns true if that event was less than 1000 ms ago. Slots start at 0, so results are
		// false until the ring has filled.
		return (eventTimeStamp - prevTimeStamp) < interval;
	}
	
	/**
	 * Returns true if the time since the timestamp at the current cursor exceeds the
	 * recover time period, or if no recover time period is set.
	 * 
	 * @param timestamp timestamp to check
	 * @return true if the recover time period has passed
	 */
	public boolean passedRecoverTime(final long timestamp) {
		// A zero or negative period makes every event overwrite its slot.
		if (recoverTimePeriod <= 0) {
			return true;
		}
		int timestampCursor = cursor.get(); 
		return (timestamp - timestamps[timestampCursor].get()) > recoverTimePeriod;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(EventsInIntervalMeasuringUtil.class.getSimpleName());
		sb.append('(');

		sb.append('l');
		sb.append(getEventLimit());

		sb.append(' ');

		sb.append('i');
		sb.append(interval);

		sb.append(' ');

		sb.append('r');
		sb.append(recoverTimePeriod);

		sb.append(')');

		return sb.toString();
	}

}
