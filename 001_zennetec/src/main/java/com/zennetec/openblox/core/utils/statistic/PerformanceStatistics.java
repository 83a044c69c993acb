/*
 * Measures round-trip times by pairing a request and an answer that carry the same hop-by-hop id,
 * separately for each measureType. A request stores the current time under its id. The matching
 * answer removes that time and adds the elapsed milliseconds to a running count and sum.
 * getStatisticRecords reports the average for each type. All state is static, so every instance
 * shares it; the maps are built lazily by init. Recording happens only while the enabled flag is
 * set, through enable, disable or setFlag.
 */
package com.zennetec.openblox.core.utils.statistic;

import com.zennetec.openblox.core.coding.Message;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.fsm.StateEvent;
import com.zennetec.openblox.core.utils.buffer.OffsetBuffer;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.diameter.coding.DiameterCodecUtils;

import java.nio.ByteBuffer;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PerformanceStatistics implements StatisticProducer{
	
	/**
	 * Maps each type to a map from hop-by-hop id to start time in milliseconds; a request that is
	 * never answered stays there until clear.
	 */
	static Map<measureType,Map<Long, Long>> pendingStartTimes;
	static Map<measureType,measureData> measurements; // calculates count and sum
	private static boolean initialized=false;
	/**
	 * Starts false, so nothing is recorded until enable or setFlag turns it on.
	 */
	private static boolean enabled=false; //flag to enable/disable statistics

	/**
	 * Synchronized and runs only once. It creates a map and a measureData for every measureType,
	 * so the get calls below never return null afterwards.
	 */
	private static synchronized void init() {
		if(initialized) {
			return;
		}
		initialized=true;
		
		pendingStartTimes = new ConcurrentHashMap<measureType, Map<Long, Long>>();
		measurements = new ConcurrentHashMap<measureType,measureData>();
		measureType[] values = measureType.values();
		for(measureType value:values) //one instance per measureType
		{
			pendingStartTimes.put(value,new ConcurrentHashMap<Long, Long>());
			measurements.put(value, new measureData(value));
		}
	}
	
	public static void enable() {
		enabled = true;
	}
	
	public static void disable() {
		enabled = false;
	}
	
	/**
	 * The event data must be an OffsetBuffer; the Diameter header is read at its offset. The
	 * request flag decides whether this starts or finishes a measurement.
	 */
	public static void addMessage(measureType type, StateEvent event) {
		if(!enabled) return;
		OffsetBuffer buffer = ((OffsetBuffer)event.getData());
		ByteBuffer bb = buffer.getBuffer().getBuffer();
		int offset = buffer.getOffset();
		long hopByHopId =
			DiameterCodecUtils.getHopByHopId(bb, offset);
		if(DiameterCodecUtils.isRequest(bb, offset)) {
			addRequestMessage(type, hopByHopId);
		}
		else {
			addAnswerMessage(type, hopByHopId);
		}
	}
	
	public static void addRequestMessage(measureType type, long hopByHopId) {
		if(!enabled) return;
		init();
		// A second request with the same id before its answer overwrites the earlier start time.
		pendingStartTimes.get(type).put(hopByHopId, System.currentTimeMillis());
	}
	
	public static void addRequestMessage(measureType type, Message message) {
		addRequestMessage(type, message.getHopIdentifier());
	}

	public static void addAnswerMessage(measureType type, long hopByHopId) {
		if(!enabled) return;
		init();
		// remove pairs each request with at most one answer. Answers with no pending id, including
		// duplicates, are ignored. A request at 1000 ms answered at 1250 ms adds 250.
		Long startTime = pendingStartTimes.get(type).remove(hopByHopId);
		if(startTime != null) {
			long duration = System.currentTimeMillis()- startTime.longValue();
			measurements.get(type).addData(duration);
		}		
	}
	
	public static void addAnswerMessage(measureType type, Message message) {
		addAnswerMessage(type, message.getHopIdentifier());
	}
	
	/** discard statistics 
	 */
	public static void clear()
	{
		// While disabled this does nothing, so data gathered earlier is kept.
		if(!enabled) return;
		init();
		measureType[] values = measureType.values();
		for(measureType value:values) //one instance per measureType
		{
			pendingStartTimes.get(value).clear();
			measurements.get(value).clear();
		}
	}

	public static void setFlag(Configuration configuration) {
		Configuration segment = 
			configuration.getChildConfiguration(Parameter.Statistics, 0);
		// A missing Statistics segment leaves the flag unchanged.
		if(segment!=null) {
			enabled = segment.getBooleanValue(Parameter.StatisticsOn);
		}
	}

	/**
	 * Always returns three records in the order appRTT, netRTT, ResponseTime; a type with no
	 * completed pair reports -1.
	 */
	public Set<StatisticRecord> getStatisticRecords() {
		init();
		Set<StatisticRecord> records = new LinkedHashSet<StatisticRecord>();
		records.add(new StatisticRecord(StatisticEnum.appRTT,
							measurements.get(measureType.appRTT).getAverage(), this));
		records.add(new StatisticRecord(StatisticEnum.netRTT,
							measurements.get(measureType.netRTT).getAverage(), this));
		records.add(new StatisticRecord(StatisticEnum.ResponseTime,
							measurements.get(measureType.responseTime).getAverage(), this));
		return records;
	}

	public String getName() {
		return "PerformanceStatistics";
	}
	
	/**
	 * Stores sum and count of collected statistics. Provides average value.
	 */
	private static class measureData {
		
		public measureData(measureType type)
		{
			this.type=type;
			this.count=0;
			this.totalTime=0;
		}
		private measureType type;
		private long totalTime;
		private long count;
		
		public synchronized void addData(long newData)
		{
			count++;
			totalTime+=newData;
		}
		
		public long getAverage()
		{
			if(count==0)
			{
				return -1; //no data yet, return illegal value
			}
			// Integer division truncates; sums of 250 and 251 give an average of 250.
			return totalTime/count;
		}
		
		public void clear()
		{
			count=0;
			totalTime=0;
		}
	}
	
	public enum measureType{appRTT,
							netRTT,
							responseTime }
}
