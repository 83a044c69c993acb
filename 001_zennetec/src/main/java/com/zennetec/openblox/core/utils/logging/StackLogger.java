/*
 * Applies logging settings from a Configuration to the JDK root logger: its level, the message
 * file used for formatting, a file handler and, optionally, a syslog handler. init applies them
 * once. When the configuration is a MutableConfiguration, init also registers listeners, so later
 * changes to the root level, the log file destination or the message file are applied again
 * through the same static methods. configureFileHandler can run repeatedly because it removes
 * every FileHandler on the root logger before adding a new one.
 */
package com.zennetec.openblox.core.utils.logging;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.core.utils.logging.syslog.SyslogHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.FileHandler;
import java.util.logging.Filter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * This class registers listeners to the configuration and sets it accordingly
 */
public class StackLogger {

    static final Logger logger = Logger.getLogger(StackLogger.class.getName());

    /**
     * Initialize the logger with basic configurations such as root log level and message files
     */
    public static void init(Configuration configuration){
        // The level in force before init is kept so the level listener can restore it when it
        // later receives a null value.
        String previousRootLoggerLevel = Logger.getLogger("").getLevel().getName();
        String level = configuration.getStringValue(Parameter.RootLoggerLevel);
        if (level==null) {
            // Without a configured level the root logger is set to INFO.
            level = "INFO";
        }
        setRootLoggerLevel(level);
        
        String messageFile = configuration.getStringValue(Parameter.LogMessageFile);
        if (messageFile!=null)
        {
            setLogMessageFile(messageFile);          
        }
        // Entries logged above while setting the level and the message file are emitted before
        // this file handler is attached, so they do not reach the log file.
        configureFileHandler(configuration);
        configureSyslogHandler(configuration);
        // Listeners are registered only for mutable configurations; for any other Configuration
        // the settings stay as applied here.
        if (MutableConfiguration.class.isInstance(configuration)){
            MutableConfiguration mutableConfiguration = (MutableConfiguration)configuration;
            mutableConfiguration.addConfigurationChangedListener(Parameter.RootLoggerLevel, new RootLoggerLevelListener(previousRootLoggerLevel));
            mutableConfiguration.addConfigurationChangedListener(Parameter.LogFileDestination, new LogFileListener(configuration));
            mutableConfiguration.addConfigurationChangedListener(Parameter.LogMessageFile, new LogMessageFileListener(messageFile));
        }
    }
    
    static void configureFileHandler(Configuration configuration) {
        Logger rootLogger = Logger.getLogger("");
        LogManager logManager = LogManager.getLogManager();
        String logFileName = configuration.getStringValue(Parameter.LogFileDestination);
        if (logFileName!=null) {
            // With the date option on, the current time formatted by LogFileDateFormat and then
            // ".log" are appended directly to the destination. With it off, the name is used as
            // given, without ".log".
            if (configuration.getBooleanValue(Parameter.LogFileDateAdd)==true) {
                Date dNow = new Date( );
                String formatStr = configuration.getStringValue(Parameter.LogFileDateFormat);  
                SimpleDateFormat ft = new SimpleDateFormat ( formatStr);
                logFileName += ft.format( dNow )+".log";
            }
            try {
                // Closing and removing every existing FileHandler keeps a reconfiguration from
                // also writing to the old file, and releases that handler's lock on it.
                for (Handler handler : rootLogger.getHandlers()) {
                    if (FileHandler.class.isInstance(handler)) {
                        rootLogger.removeHandler(handler);
                        handler.close();
                    }
                }
                int logLengthLimit = 0;
                try {
                    // The size limit and file count come from the JDK logging properties. When a
                    // property is missing or not a number, parseInt throws and the defaults stay:
                    // 0, meaning no size limit, and one file.
                    logLengthLimit = Integer.parseInt(logManager.getProperty("java.util.logging.FileHandler.limit"));
                } catch (RuntimeException ex) {
                }
                int filesCount = 1;
                try {
                    filesCount = Integer.parseInt(logManager.getProperty("java.util.logging.FileHandler.count"));
                } catch (RuntimeException ex) {
                }
                FileHandler handler = new FileHandler(logFileName, logLengthLimit, filesCount);
                // With filtering on, this file receives only records that MessageFormatterHandler
                // produced.
                if (configuration.getBooleanValue(Parameter.FilterOpenbloxLogs)) {
                    handler.setFilter(new OpenbloxLogsFilter());
                }
                handler.setFormatter(new EasyFormatter());
                rootLogger.addHandler(handler);
                LoggingUtils.log(StackLogger.logger,Level.CONFIG,LoggingEnum.SETTING,Parameter.LogFileDestination,logFileName,null);

            }
            catch (Exception ex) {               
                // A failure here, such as a file that cannot be opened, is logged. The old file
                // handlers were already removed by then, so the root logger is left with no file
                // handler.
                LoggingUtils.log(StackLogger.logger,Level.WARNING,LoggingEnum.FAILED_TO_SET_FILE_HANDLER_PATTERN,ex);
            }
        }
    }
    
    static void setRootLoggerLevel(String levelName) {
        LoggingUtils.log(logger,Level.CONFIG,LoggingEnum.SETTING_ROOT_LOGGER_LEVEL,levelName,null);
        try {
            // Only IllegalArgumentException is caught, as thrown for an unknown level name; other
            // runtime exceptions reach the caller.
            LoggingUtils.setRootLoggerLevel(levelName);
        } catch (IllegalArgumentException ex) {
           LoggingUtils.log(logger,Level.WARNING,LoggingEnum.FAILED_TO_SET,Parameter.RootLoggerLevel,levelName,ex);
        }
    }
    
    static void setLogMessageFile(String messageFile) {
        LoggingUtils.log(logger,Level.CONFIG,LoggingEnum.SETTING,Parameter.LogMessageFile,messageFile,null);
        try {
            // Only IllegalArgumentException is caught here, just as for the root level.
            LoggingUtils.setLogMessageFile(messageFile);
        } catch (IllegalArgumentException ex) {
           LoggingUtils.log(logger,Level.WARNING,LoggingEnum.FAILED_TO_SET,Parameter.LogMessageFile,messageFile,ex);
        }
    }
    
    private static void configureSyslogHandler(Configuration configuration) {
        Logger rootLogger = Logger.getLogger("");	
        // Called only from init, so each init call with this option on adds one more
        // SyslogHandler, and none is ever removed.
        if (configuration.getBooleanValue(Parameter.UseSyslogHandler)==true) {
        	rootLogger.addHandler(new SyslogHandler());
    	}
    }
    
    /**
     * Passes a record only when its first parameter is the exact marker object that
     * MessageFormatterHandler puts there. Records from SimpleLoggingHandler or from direct Logger
     * calls lack it and are dropped.
     */
    static class OpenbloxLogsFilter implements Filter {

        @Override
        public boolean isLoggable(LogRecord record) {
            Object []params = record.getParameters();
            if (params == null || params.length <= 0 || params[0] != MessageFormatterHandler.openbloxLogSignal) {
                    return false;
            }
            return true;
        }
	
    }
    
    static class LogMessageFileListener implements ConfigurationChangedListener {
        private String messageFile;
        
        public LogMessageFileListener(String messageFile) {
            this.messageFile = messageFile;
        }
        /**
         * Loads patterns from the new file into MessageFormatterHandler's shared map through
         * setLogMessageFile; patterns loaded earlier remain.
         */
        public boolean elementChanged(String oldValue, String newValue) {
            setLogMessageFile(newValue);
            return true;
        }
    }
    
    static class RootLoggerLevelListener implements ConfigurationChangedListener {
        private String levelName;
        
        public RootLoggerLevelListener(String value) {
            this.levelName = value;
        }
        
        @Override
        public boolean elementChanged(String oldValue, String newValue) {
            String newLevel = newValue;
            // A null new value restores the root level captured when init began.
            if (newLevel==null) {
                newLevel = levelName;
            }
            setRootLoggerLevel(newLevel);
            return true;
        }
    }
    
    static class LogFileListener implements ConfigurationChangedListener {
        private final Configuration configuration;
        
        public LogFileListener(Configuration configuration) {
            this.configuration = configuration;
        }
        
        /**
         * Ignores both values and rereads every file-handler setting from the configuration, so
         * the destination comes from the configuration itself.
         */
        @Override
        public boolean elementChanged(String oldValue, String newValue) {
            // configuration was changed, require reconfiguration
            configureFileHandler(configuration);
            return true;
        }
    }
}
