package com.zennetec.openblox.core.utils.logging;

import com.zennetec.openblox.core.enums.LoggingEnum;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This implementation just logs the message according to the string representation of the
 * log entry name. No LoggingEnum to string messaging is supplied.
 */
public class SimpleLoggingHandler extends LoggingHandler {

    @Override
    public void doLog(LoggingInfo info) {
        Logger logger = info.getLogger();
        Level level = info.getLevel();
        LoggingEnum loggingEnum = info.getLoggingEnum();
        Object[] arguments = info.getArguments();
        Throwable t = info.getThrowable();
        // The text is the enum name followed by each argument, separated by spaces. EMPTY drops
        // the name and leaves a leading space. The throwable may be null.
        String beginning = "";
        if (!loggingEnum.equals(LoggingEnum.EMPTY)) {
            beginning = loggingEnum.name();
        }
        StringBuilder builder = new StringBuilder(beginning);
        for (Object argument : arguments) {
            builder.append(' ').append(argument);
        }
        logger.log(level, builder.toString(), t);
    }

    @Override
    protected String levelToString(Level level) {
        return level.getName();
    }

    /**
     * Set log level for the entire log, including jdk loggers.
     */
    @Override
    protected void setRootLoggerLevel(String levelName) {
        // Upper-cased before parsing. An unknown name throws IllegalArgumentException.
        Level level = Level.parse(levelName.toUpperCase());
        Logger.getLogger("").setLevel(level);
    }

}
