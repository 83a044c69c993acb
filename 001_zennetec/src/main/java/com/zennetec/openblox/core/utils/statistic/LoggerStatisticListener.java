/*
 * Turns collected statistics into text reports written to a logger shared by every instance,
 * optionally through a separate statistics log file. init reads three flags from the Statistics
 * configuration segment, or creates that segment if the configuration is mutable. When the segment
 * is mutable, it registers listeners that keep the flags up to date later on. It also replaces any
 * FileHandler on the logger with one for the configured file. statisticRecordsCollected reads
 * those flags on every report, so a changed flag takes effect at the next report. Without init the
 * flags stay false, and only the last-interval block is printed, without zero values.
 */
package com.zennetec.openblox.core.utils.statistic;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.enums.TimeUnitEnum;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.core.utils.logging.EasyFormatter;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * A {@link StatisticListener} that redirects all statistics into the
 * logger.
 * Logging can be done into parent handlers or a specific statistics
 * log file.
 * 
 */
public class LoggerStatisticListener implements StatisticListener {
	/**
	 * Static, so a handler that one instance adds or removes, or a parent-handler setting it
	 * makes, affects every instance.
	 */
	static final Logger logger =
		Logger.getLogger(LoggerStatisticListener.class.getName());
	
	private static final String SPACE = " ";
	private static final String SEPARATOR = ": ";

	/**
	 * Formats only the start time shown in the total block, and is shared by all instances.
	 */
	private static SimpleDateFormat dateFormat =
		new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
	
	/**
	 * Package-private so the nested listeners can write them, and false until init or a listener
	 * sets them.
	 */
	boolean useParentHandlers, printTotalBlock, printZeroValues;
	
	/**
	 * Returns false only when there is no Statistics segment and the configuration cannot be
	 * extended. A failure to open the log file is caught and logged as a warning, and init still
	 * returns true.
	 */
	public boolean init(Configuration configuration) {
		Configuration segment =
			configuration.getChildConfiguration(Parameter.Statistics, 0);
		if(segment == null) {
			LoggingUtils.log(logger, Level.FINE,
					LoggingEnum.MISSING_CONFIGURATION, Parameter.Statistics, null);
			// With no segment and no way to add one, the flags keep whatever values they had.
			if(!(MutableConfiguration.class.isInstance(configuration))) {
				return false;
			}
			segment = (Configuration) ((MutableConfiguration) configuration).
						addConfiguration(Parameter.Statistics);
		}
		
		useParentHandlers =
			segment.getBooleanValue(Parameter.StatisticsUseParentHandlers);
		printTotalBlock =
			segment.getBooleanValue(Parameter.StatisticsPrintTotalBlock);
		printZeroValues =
			segment.getBooleanValue(Parameter.StatisticsPrintZeroValues);
		// For an immutable segment no listeners are added, so the flags stay fixed after init.
		if(MutableConfiguration.class.isInstance(segment)) {
			MutableConfiguration mutable = (MutableConfiguration) segment;
			mutable.addConfigurationChangedListener(
						Parameter.StatisticsUseParentHandlers,
						new SetUseParentHandlersConfigurationListener(this));
			mutable.addConfigurationChangedListener(
						Parameter.StatisticsPrintTotalBlock,
						new PrintTotalBlockConfigurationListener(this));
			mutable.addConfigurationChangedListener(
						Parameter.StatisticsPrintZeroValues,
						new PrintZeroValuesConfigurationListener(this));
		}
		
		// Removes and closes every FileHandler already on the logger, so a repeated init switches
		// to the new file instead of also writing to the old one; other handler types stay
		// attached.
		Handler[] loggerHandlers = logger.getHandlers();
		for(Handler loggerHandler:loggerHandlers) {
			if(FileHandler.class.isInstance(loggerHandler)) {
				logger.removeHandler(loggerHandler);
				loggerHandler.close();
			}
		}
		
		String fileName =
			segment.getStringValue(Parameter.StatisticLogFile);
		
		// With no file name, no handler is added and the logger's parent-handler setting is left
		// as it was.
		if(fileName!=null) {
			LoggingUtils.info(logger,
				"Setting Statistic File Path to "+fileName);
			String finalPath=fileName;
			// The date flag and pattern come from the top-level configuration, not the segment.
			// The formatted date and ".log" are appended directly to the name, so "stats_" becomes
			// "stats_", then the formatted date, then ".log".
			if(configuration.getBooleanValue(Parameter.LogFileDateAdd)) {
				Date d = new Date();
				String dateFormatPattern =
					configuration.
						getStringValue(Parameter.LogFileDateFormat);
				SimpleDateFormat sdf = new SimpleDateFormat(dateFormatPattern);
				finalPath += sdf.format(d) + ".log";	
			}
			
			try {
				LogManager logManager = LogManager.getLogManager();
				// A property that is missing (null) or not numeric makes parseInt throw, and the
				// defaults apply: limit 0, which per FileHandler means no size limit, and count 1,
				// a single file.
				int limit, count;
				try{
					limit = 
						Integer.parseInt(
							logManager.getProperty(
								"java.util.logging.FileHandler.limit"));
				}catch(RuntimeException re){
					limit = 0;
				}
				try{
					count = 
						Integer.parseInt(
							logManager.getProperty(
								"java.util.logging.FileHandler.count"));
				}catch(RuntimeException re){
					count = 1;
				}
				// The path is a FileHandler pattern, so sequences such as %t or %g are expanded. A
				// negative limit or a count below 1 from the properties makes this throw; the
				// catch below then leaves no file handler, because the old one is already closed.
				FileHandler fileHandler =
					new FileHandler(finalPath, limit, count);
				fileHandler.setFormatter(new EasyFormatter());
				logger.addHandler(fileHandler);
				// Parent handlers are switched off only here, once a file handler is in place;
				// with false, statistics go to the file alone.
				logger.setUseParentHandlers(useParentHandlers);
			}catch(Exception e){
				LoggingUtils.warning(logger, "Setting " +
					"statistic file handler pattern failed.", e);
			}
		}

		return true;
	}
	
	/**
	 * Builds one message from an optional total block, covering the time since the first record,
	 * and a block for the last interval, which is always built. Every StatisticData adds a line to
	 * each block that exists.
	 */
	public void statisticRecordsCollected(List<StatisticData> statisticDataList,
							long currentTime, long firstRecordTime,
							long lastCollectionTime) {

		StringBuffer totalBuffer = null;
		if(printTotalBlock){
			// formatDuration ends every part with a space, so "ago" follows cleanly, for example
			// "(1 minutes 30 seconds ago)". When both times are equal it reads "(ago)".
			totalBuffer =
				new StringBuffer("\n\nTotal statistics started at ").
					append(dateFormat.format(new Date(firstRecordTime))).
					append(" (").append(formatDuration(currentTime,
											firstRecordTime)).
					append("ago)");
		}
			
		StringBuffer lastBuffer =
			new StringBuffer("\nStatistics collected during the last ").
				append(formatDuration(currentTime, lastCollectionTime));
		
		
		for(StatisticData data : statisticDataList) {
			StatisticEnum statisticEnum = data.getStatisticEnum();
			StatisticProducer producer = data.getProducer();
			// The value relative to the start goes to the total block and the value relative to
			// the last collection goes to the interval block; a null total buffer is skipped
			// inside appendStatistic.
			appendStatistic(statisticEnum, producer, totalBuffer,
							data.getValueRelativeToStart());
			appendStatistic(statisticEnum, producer, lastBuffer,
							data.getValueRelativeToLast());
		}
		if(totalBuffer == null){
			lastBuffer.append("\n");
			LoggingUtils.info(logger, lastBuffer.toString());
		} else {
			// When the first record time equals the last collection time, both blocks start at the
			// same moment, so only the total block is logged.
			if(firstRecordTime != lastCollectionTime){
				totalBuffer.append(lastBuffer);	
			}
			totalBuffer.append("\n");
			LoggingUtils.info(logger, totalBuffer.toString());
		}
	}
	
	private void appendStatistic(StatisticEnum statisticEnum,
								StatisticProducer producer,
								StringBuffer buffer,
								double value) {
		if(buffer == null){
			return;
		}
		// A value of exactly zero is dropped unless printZeroValues is set; negative values are
		// still printed.
		if(!printZeroValues && value==0){
			return;
		}
		
		buffer.append("\n\t");
		statisticEnum.appendFormatted(buffer, producer, value, SPACE, SEPARATOR, true);
	}

	/**
	 * Splits the span into days, hours, minutes and seconds using the TimeUnitEnum lengths, and
	 * skips zero parts. Any remainder below a second is dropped, so a span shorter than a second,
	 * or a negative span, yields an empty string.
	 */
	private static String formatDuration(long currentTime, long startTime)
	{
		long second = TimeUnitEnum.Second.getMiliSeconds();
		long minute = TimeUnitEnum.Minute.getMiliSeconds();
		long hour = TimeUnitEnum.Hour.getMiliSeconds();
		long day = TimeUnitEnum.Day.getMiliSeconds();
		
		if(currentTime==startTime)
		{
			return "";
		}
		long duration = currentTime-startTime;
		
		StringBuffer buffer = new StringBuffer();
		appendDurationPart(buffer, duration / day, "days");
		duration %= day;
		appendDurationPart(buffer, duration / hour, "hours");
		duration %= hour;
		appendDurationPart(buffer, duration / minute, "minutes");
		duration %= minute;
		appendDurationPart(buffer, duration / second, "seconds");
		
		return buffer.toString();
	}
	/**
	 * Parts of zero or less add nothing. Unit names are always plural, so a part of 1 gives "1
	 * minutes ".
	 */
	private static void appendDurationPart(StringBuffer buffer, long durationPart, String unitName)
	{
		if(durationPart>0)
		{
			buffer.append(durationPart).append(' ').append(unitName).append(' ');
		}
	}
	
	/**
	 * Besides updating the flag, it applies the value to the logger at once, even when no
	 * statistics file is configured.
	 */
	static class SetUseParentHandlersConfigurationListener
									implements ConfigurationChangedListener{
		private final LoggerStatisticListener owner;
		
		public SetUseParentHandlersConfigurationListener(
										LoggerStatisticListener owner) {
			this.owner = owner;
		}
		
		/**
		 * Boolean.parseBoolean gives true only for "true" in any case; null or any other text
		 * gives false.
		 */
		public boolean elementChanged(String oldValue, String newValue) {
			owner.useParentHandlers =
					Boolean.parseBoolean(newValue);
			logger.setUseParentHandlers(owner.useParentHandlers);
			return true;
		}
		
	}
	
	/**
	 * The flag is only stored and takes effect at the next statisticRecordsCollected call.
	 */
	static class PrintTotalBlockConfigurationListener
									implements ConfigurationChangedListener{
		private final LoggerStatisticListener owner;
		
		public PrintTotalBlockConfigurationListener(
										LoggerStatisticListener owner) {
			this.owner = owner;
		}
		
		public boolean elementChanged(String oldValue, String newValue) {
			owner.printTotalBlock =
					Boolean.parseBoolean(newValue);
			return true;
		}
		
	}
	
	/**
	 * Stores the flag for appendStatistic to use on the next report; text other than "true" turns
	 * zero values off.
	 */
	static class PrintZeroValuesConfigurationListener
									implements ConfigurationChangedListener{
		private final LoggerStatisticListener owner;
		
		public PrintZeroValuesConfigurationListener(
										LoggerStatisticListener owner) {
			this.owner = owner;
		}
		
		public boolean elementChanged(String oldValue, String newValue) {
			owner.printZeroValues =
					Boolean.parseBoolean(newValue);
			return true;
		}
		
	}
}
