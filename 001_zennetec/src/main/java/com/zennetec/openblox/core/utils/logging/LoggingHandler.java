/*
 * Base for logging backends: doLog receives each assembled LoggingInfo, and subclasses map levels
 * and may set the root level or a message file. By default longs and doubles become strings, and
 * loggability is decided by java.util.logging.
 */
package com.zennetec.openblox.core.utils.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class LoggingHandler {
	public abstract void doLog(LoggingInfo info);

	public Object longToObject(final long value) {
		return String.valueOf(value);
	}

	public Object doubleToObject(final double value) {
		return String.valueOf(value);
	}

	public boolean isLoggable(final Logger logger, final Level level) {
		return logger.isLoggable(level);
	}

	protected abstract String levelToString(final Level level);

	protected abstract void setRootLoggerLevel(final String loggerLevel);

	/**
	 * Log4JHandler returns true here.
	 */
	protected boolean supportsLevelMapping() {
		return false;
	}

	protected void setLogMessageFile(final String logMessageFile) {
	}
}
