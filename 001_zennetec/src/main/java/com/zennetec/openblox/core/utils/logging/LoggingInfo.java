/*
 * Immutable carrier for one logging call, built before a LoggingHandler's doLog runs and read
 * through its getters.
 */
package com.zennetec.openblox.core.utils.logging;

import com.zennetec.openblox.core.enums.LoggingEnum;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LoggingInfo {
	private final Logger logger;
	private final Level level;
	private final LoggingEnum loggingEnum;
	/**
	 * The caller's array is stored as given, not copied, so later changes to it show through
	 * getArguments.
	 */
	private final Object[] arguments;
	private final Throwable throwable;
	/**
	 * Log4JHandler puts timeStamp and callerThreadName into the log4j event instead of reading the
	 * current time and thread.
	 */
	private final long timeStamp;
	private final String callerThreadName;
	
	public LoggingInfo(final Logger logger,
			final Level level,
			final LoggingEnum loggingEnum,
			final Object[] arguments,
			final Throwable throwable,
			final long timeStamp,
			final String callerThreadName) { 
		this.logger = logger;
		this.level = level;
		this.loggingEnum = loggingEnum;
		this.arguments = arguments;
		this.throwable = throwable;
		this.timeStamp = timeStamp;
		this.callerThreadName = callerThreadName;
	}
	
	public Logger getLogger() {
		return logger;
	}
	public Level getLevel() {
		return level;
	}
	public LoggingEnum getLoggingEnum() {
		return loggingEnum;
	}
	public Object[] getArguments() {
		return arguments;
	}
	public Throwable getThrowable() {
		return throwable;
	}
	public long getTimeStamp() {
		return timeStamp;
	}
	public String getCallerThreadName() {
		return callerThreadName;
	}
	
	
}
