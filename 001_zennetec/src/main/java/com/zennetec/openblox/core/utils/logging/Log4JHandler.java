/*
 * Routes the project's logging calls to log4j. The constructor configures log4j, and doLog turns a
 * LoggingInfo into an AggregatedLoggingEvent sent to the matching log4j logger's appenders.
 * java.util.logging loggers are translated by name through a static cache, and levels through a
 * fixed table that also backs isLoggable and levelToString.
 */
package com.zennetec.openblox.core.utils.logging;

import java.io.File;
import java.util.HashMap;
import java.util.logging.Level;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Category;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LocationInfo;
import org.apache.log4j.spi.ThrowableInformation;
import org.apache.log4j.xml.DOMConfigurator;

public class Log4JHandler extends LoggingHandler {
	/**
	 * LocationInfo searches the stack for this class name, so the reported location is the frame
	 * that called into LoggingUtils.
	 */
	private static final String LOCATION_CLASS_NAME = LoggingUtils.class.getName();
	private static final String FQCN = Category.class.getName();
	/**
	 * Shared by all instances; every read and write goes through the synchronized toLog4jLogger.
	 */
	private static HashMap<String, Logger> loggerCache = new HashMap<String, Logger>(512);
	private Logger logger = Logger.getLogger(Log4JHandler.class.getName());

	public Log4JHandler() {

		File log4jConf = null;
		String log4jProp = System.getProperty("log4j.config.file"); //$NON-NLS-1$
		if (log4jProp != null) {
			log4jConf = new File(log4jProp);
		}
		// With no config file property, or a path that does not exist, log4j falls back to
		// BasicConfigurator and a warning is logged; otherwise the file is read as XML by
		// DOMConfigurator.
		if (log4jProp == null) {
			BasicConfigurator.configure();
			logger.warn("log4j.config.file is not set, configuring log4j with" + "BasicConfigurator"); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}

		if (!log4jConf.exists()) {
			BasicConfigurator.configure();
			logger.warn(log4jProp + " does not exist, configuring log4j with" + "BasicConfigurator"); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		DOMConfigurator.configure(log4jProp);

	}

	@Override
	public void doLog(final LoggingInfo loggingInfo) {
		java.util.logging.Logger jlogger = loggingInfo.getLogger();
		java.util.logging.Level jlevel = loggingInfo.getLevel();
		Logger log4jLogger = toLog4jLogger(jlogger);
		org.apache.log4j.Level level = toLog4jLevel(jlevel);

		ThrowableInformation ti = null;
		if (loggingInfo.getThrowable() != null) {
			ti = new ThrowableInformation(loggingInfo.getThrowable(), log4jLogger);
		}

		// The new Throwable captures the current stack only so that LocationInfo can find the
		// caller.
		Throwable locationThrowable = new Throwable();
		LocationInfo locationInfo = new LocationInfo(locationThrowable, LOCATION_CLASS_NAME);
		// The LoggingEnum is passed as the raw message and the arguments separately, so the text
		// is rendered only when getMessage is first called on the event. NDC and properties are
		// left null.
		AggregatedLoggingEvent event = new AggregatedLoggingEvent(FQCN, 
				log4jLogger, 
				loggingInfo.getTimeStamp(), 
				level, 
				loggingInfo.getLoggingEnum(), 
				loggingInfo.getCallerThreadName(), 
				ti, 
				null, 
				locationInfo, 
				null,
				loggingInfo.getArguments());
		// callAppenders hands the event straight to the appenders, so the logger's level is
		// checked here first.
		if (log4jLogger.isEnabledFor(level)) {
			log4jLogger.callAppenders(event);
		}
	}

	@Override
	public boolean isLoggable(final java.util.logging.Logger logger, final java.util.logging.Level level) {
		return toLog4jLogger(logger).isEnabledFor(toLog4jLevel(level));
	}

	/**
	 * Returns one log4j logger per java.util.logging logger name, creating and caching it on first
	 * use.
	 */
	private static synchronized Logger toLog4jLogger(final java.util.logging.Logger logger) {
		String name = logger.getName();
		Logger cachedLogger = loggerCache.get(name);
		if (cachedLogger == null) {
			cachedLogger = Logger.getLogger(name);
			loggerCache.put(name, cachedLogger);
		}
		return cachedLogger;
	}

	private static org.apache.log4j.Level toLog4jLevel(final java.util.logging.Level level) {
		// FINEST and FINER both map to TRACE, and CONFIG maps to INFO; any level not listed, such
		// as a custom one, maps to OFF.
		if (level.equals(java.util.logging.Level.ALL)) {
			return org.apache.log4j.Level.ALL;
		} else if (level.equals(java.util.logging.Level.FINEST)) {
			return org.apache.log4j.Level.TRACE;
		} else if (level.equals(java.util.logging.Level.FINER)) {
			return org.apache.log4j.Level.TRACE;
		} else if (level.equals(java.util.logging.Level.FINE)) {
			return org.apache.log4j.Level.DEBUG;
		} else if (level.equals(java.util.logging.Level.CONFIG)) {
			return org.apache.log4j.Level.INFO;
		} else if (level.equals(java.util.logging.Level.INFO)) {
			return org.apache.log4j.Level.INFO;
		} else if (level.equals(java.util.logging.Level.WARNING)) {
			return org.apache.log4j.Level.WARN;
		} else if (level.equals(java.util.logging.Level.SEVERE)) {
			return org.apache.log4j.Level.ERROR;
		} else if (level.equals(java.util.logging.Level.OFF)) {
			return org.apache.log4j.Level.OFF;
		} else {
			return org.apache.log4j.Level.OFF;
		}
	}

	@Override
	protected String levelToString(final java.util.logging.Level level) {
		return toLog4jLevel(level).toString();
	}

	@Override
	protected void setRootLoggerLevel(final String loggerLevel) {
		// A name log4j cannot parse sets the root logger to INFO.
		org.apache.log4j.Level level = org.apache.log4j.Level.toLevel(loggerLevel, org.apache.log4j.Level.INFO);
		Logger.getRootLogger().setLevel(level);
	}

	@Override
	protected boolean supportsLevelMapping() {
		return true;
	}

	@Override
	protected void setLogMessageFile(final String logMessageFile) {
		// The message texts used to render each LoggingEnum are loaded through
		// MessageFormatterHandler.
		MessageFormatterHandler.load(logMessageFile);
	}
}
