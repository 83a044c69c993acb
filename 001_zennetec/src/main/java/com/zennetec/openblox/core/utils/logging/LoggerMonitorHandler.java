/*
 * Throttles noisy java.util.logging loggers. monitor attaches one instance to a logger and records
 * it in a static map, so that unMonitor or a later monitor call can remove it. publish keeps a
 * ring of the last bufferSize publish times. When the record bufferSize places back is younger
 * than minInterval and the same logger wrote the previous record, that logger's level is raised
 * one step above the record's level. Otherwise, once that gap exceeds recoverTimePeriod, every
 * raised logger goes back to the level it had when first seen.
 */
package com.zennetec.openblox.core.utils.logging;

import com.zennetec.openblox.core.enums.LoggingEnum;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Use this class in order to prevent excessive logging. This is an handler for a specific
 * logger.
 */
public class LoggerMonitorHandler extends Handler {
	
    static final Logger LOGGER = Logger.getLogger(LoggerMonitorHandler.class.getName());

    /**
     * Holds at most one monitor per logger; monitor replaces entries and unMonitor removes them.
     */
    private static Map<Logger, Handler> monitoredHandlers = new HashMap<Logger, Handler>();
    private static final String ROOT_LOGGER_NAME = "Root Logger"; //$NON-NLS-1$
    /**
     * Slots start at zero, so the gap stays huge until the ring has been filled once, and no raise
     * happens before then.
     */
    private long[] publishTimes;
    private long minInterval;
    private long recoverTimePeriod;
    /**
     * The logger of the previous record; a raise needs two records in a row from the same logger.
     */
    private Logger lastLogger;
    private int recordCount;
    private final Map<Logger, LoggerMetaInfo> loggerInfos;

    private LoggerMonitorHandler(final int bufferSize, final long minInterval, final long recoverTimePeriod) {
        this.minInterval = minInterval;
        this.recoverTimePeriod = recoverTimePeriod;
        this.publishTimes = new long[bufferSize];

        this.loggerInfos = new HashMap<Logger, LoggerMetaInfo>();
    }

    @Override
    public void close() throws SecurityException {
    }

    @Override
    public void flush() {
    }

    @Override
    public void publish(final LogRecord record) {
    	
        // Records from the monitor's own logger are skipped so that its raise and lower messages
        // are not counted; CONFIG records are skipped too.
        if (record.getLoggerName() == LOGGER.getName()) {
            return;
        }
        if (record.getLevel() == Level.CONFIG) {
        	return;
        }
        
        // The record may come from a descendant of the monitored logger, since java.util.logging
        // passes records to parent handlers; that source logger is the one whose level changes.
        Logger logger = Logger.getLogger(record.getLoggerName());
        synchronized (this) {
        LoggerMetaInfo loggerInfo = loggerInfos.get(logger);


        if (loggerInfo == null) {
            // The initial level is taken the first time a logger is seen; a null level, meaning
            // inherited, is restored as null.
            loggerInfo = new LoggerMetaInfo(logger);
            loggerInfos.put(logger, loggerInfo);
        }

            long now = System.currentTimeMillis();
            // For example, bufferSize 100 and recordCount 50 give slot 50, which holds the time
            // of the record 100 records earlier.
            int cursor = recordCount % publishTimes.length;
            long diff = now - publishTimes[cursor];

            // For example, with bufferSize 100 and minInterval 1000 ms, a record arriving less
            // than 1000 ms after the one 100 records before it triggers a raise, provided the
            // previous record came from the same logger.
            if (diff < minInterval && logger == lastLogger) {
                Level prevLevel = logger.getLevel();
                // The new level comes from the record's level, not the logger's: a FINE record
                // sets the logger to CONFIG, so further FINE records are dropped by the logger
                // itself.
                Level newLevel = raiseLevel(record.getLevel());
                if (prevLevel != newLevel) {
                	String loggerName = getLoggerShortName(logger);
                	LoggingUtils.log(LOGGER, 
                			         Level.INFO, 
                			         LoggingEnum.LOGGER_MONITOR_RAISING_LEVEL,
                			         loggerName,
                			         newLevel,
                			         null);
                    logger.setLevel(newLevel);
                }
            } else {
                // Lowering uses the same gap: if the record bufferSize places back is older than
                // recoverTimePeriod, all raised loggers are lowered.
                restoreLevels(diff);
            }
            publishTimes[cursor] = now;
            lastLogger = logger;
            // Wrapping keeps recordCount below the buffer length, so the next cursor equals it.
            recordCount = (recordCount + 1) % publishTimes.length;
        }
    }

    private void restoreLevels(final long diff) {

    	//Go through all the stored loggers
        for(Logger logger : loggerInfos.keySet()) {
        	
        	//Get the logger`s meta info
            LoggerMetaInfo loggerInfo = loggerInfos.get(logger);
            
            Level initialLevel = loggerInfo.getInitialLevel();
            Level currentLevel = logger.getLevel();
            
            boolean passedRecoverTime = diff > recoverTimePeriod;
			// Loggers with no level set, or still at their initial level, are left alone.
			if (currentLevel != null && currentLevel != initialLevel && passedRecoverTime) {
            	String loggerName = getLoggerShortName(logger);
    			LoggingUtils.log(LOGGER, 
			         Level.INFO, 
			         LoggingEnum.LOGGER_MONITOR_LOWERING_LEVEL,
			         loggerName,
			         initialLevel,
			         null);

                logger.setLevel(initialLevel);
            }
        }
    }

    public static void monitor(final Logger logger, 
    		                   final int bufferSize, 
    		                   final long minInterval, 
    		                   final long recoverTimePeriod) {
    	
    	String loggerName = logger.getName();
		// The root logger's empty name is shown as "Root Logger" in the message.
		if(loggerName.equals("")) { //$NON-NLS-1$
    		loggerName = ROOT_LOGGER_NAME; //$NON-NLS-1$
    	}
		
		LoggingUtils.log(LOGGER, 
     	         Level.CONFIG, 
     	         LoggingEnum.LOGGER_MONITOR_INFO,
     	         loggerName,
     	         logger.getLevel(),
     	         bufferSize,
     	         minInterval,
     	         recoverTimePeriod,
     	         null);
     	
    	
		// The new handler is attached before the old one is removed, so the logger is never left
		// without a monitor during the swap.
		LoggerMonitorHandler handler = new LoggerMonitorHandler(bufferSize, minInterval, recoverTimePeriod);
		logger.addHandler(handler);
		
        Handler existing = monitoredHandlers.put(logger, handler);

        if (existing != null) {
        	LoggingUtils.log(LOGGER, 
        			Level.WARNING, 
        			LoggingEnum.ALREADY_HAD, 
        			logger.getName(), 
        			existing,
        			null);
        	// The replaced handler is detached after the warning.
        	logger.removeHandler(existing);
        }
    }
    
    public static void unMonitor(final Logger logger) {
    	Handler removedHandler = monitoredHandlers.remove(logger);
		// Logging a warning is the only effect when the logger was not monitored.
		if (removedHandler == null) {
			LoggingUtils.log(LOGGER, 
					Level.WARNING, 
					LoggingEnum.FAILED_TO_REMOVE, 
					LoggerMonitorHandler.class.getSimpleName(), 
					logger,
					null);
		} else {
			logger.removeHandler(removedHandler);
		}
	}

    private static String getLoggerShortName(final Logger logger) {
        String name = logger.getName();
        String res;
        // "com.x.Foo" gives "Foo"; the empty root name gives "Root Logger".
        if(name.equals("")) //$NON-NLS-1$
            res = ROOT_LOGGER_NAME; //$NON-NLS-1$
        else
            res = name.substring(name.lastIndexOf('.') + 1);

        return res;
    }

    private static Level raiseLevel(final Level prevLevel) {
    	// Each level from FINEST to WARNING goes up one step. Null gives CONFIG, and SEVERE or any
    	// other level gives SEVERE; those cases also log a warning.
    	if (prevLevel == null) {
			LOGGER.warning("Logger Monitor Handler: Level "
												+ "is null, returning Level.CONFIG");
    		return Level.CONFIG;
    	}
    	
    	if (prevLevel == Level.FINEST) {
    		return Level.FINER;
    	} else if (prevLevel == Level.FINER) {
    		return Level.FINE;
    	} else if (prevLevel == Level.FINE) {
    		return Level.CONFIG;
    	} else if (prevLevel == Level.CONFIG) {
    		return Level.INFO;
    	} else if (prevLevel == Level.INFO) {
    		return Level.WARNING;
    	} else if (prevLevel == Level.WARNING) {
    		return Level.SEVERE;
    	} else {
    		LOGGER.warning("Logger Monitor Handler: "
                                   + "Level is " + prevLevel + ", returning Level.SEVERE");
    		return Level.SEVERE;
    	}
    }

    /**
     * Remembers the level a logger had when this handler first saw it; restoreLevels uses it.
     */
    private static class LoggerMetaInfo {
        private Level initialLevel;

        public LoggerMetaInfo(final Logger logger) {
            initialLevel = logger.getLevel();
        }

        public Level getInitialLevel() {
            return initialLevel;
        }
    }
}
