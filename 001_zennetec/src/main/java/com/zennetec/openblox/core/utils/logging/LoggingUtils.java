/*
 * Static entry point for logging. Each call first checks that its argument count matches what the
 * LoggingEnum expects and that the handler accepts the level. It then packs the arguments into an
 * Object array, boxing primitives through the handler's longToObject or doubleToObject, and passes
 * them to the one shared LoggingMonitor. A default handler is built on first use if none was set,
 * and the overloads whose last parameter is a plain Object treat it as the throwable when it is
 * one.
 */
package com.zennetec.openblox.core.utils.logging;

import com.zennetec.openblox.core.enums.LoggingEnum;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logging facade class. 
 */
public class LoggingUtils {
    /**
     * Logger used to report argument count mismatches found by isLoggable.
     */
    private static final Logger LOGGER = Logger.getLogger(LoggingUtils.class.getName());
    /**
     * Shared zero-length parameter array for messages that take no arguments.
     */
    private static final Object[] EMPTY_ARGS = {};
    /**
     * volatile so the double-checked creation in isLoggable publishes a fully built handler to
     * other threads.
     */
    private static volatile LoggingHandler handler;
    /**
     * The one monitor behind every call; until init and startMonitoring are called on it through
     * getLoggingMonitor, events are written on the caller's thread.
     */
    private static LoggingMonitor loggingMonitor = new LoggingMonitor();

    /**
     * The monitor keeps its own static copy, used for level names and its internal messages, so
     * both are updated together here.
     */
    public static void setHandler(LoggingHandler loggingHandler) {
        handler = loggingHandler;
        loggingMonitor.setHandler(loggingHandler);
    }

    public static LoggingMonitor getLoggingMonitor() {
        return loggingMonitor;
    }

    /**
     * The free-text methods log LoggingEnum.EMPTY with the message as its single argument; the
     * forms without a throwable pass null.
     */
    public static void finest(Logger logger, String message) {
        finest(logger, message, null);
    }

    public static void finest(Logger logger, String message, Throwable throwable) {
        if (isLoggable(logger, Level.FINEST, LoggingEnum.EMPTY, 1)) {
            doLog(logger, Level.FINEST, LoggingEnum.EMPTY, new Object[]{message}, throwable);
        }
    }

    public static void finer(Logger logger, String message) {
        finer(logger, message, null);
    }

    public static void finer(Logger logger, String message, Throwable throwable) {
        if (isLoggable(logger, Level.FINER, LoggingEnum.EMPTY, 1)) {
            doLog(logger, Level.FINER, LoggingEnum.EMPTY, new Object[]{message}, throwable);
        }
    }

    public static void fine(Logger logger, String message) {
        fine(logger, message, null);
    }

    public static void fine(Logger logger, String message, Throwable throwable) {
        if (isLoggable(logger, Level.FINE, LoggingEnum.EMPTY, 1)) {
            doLog(logger, Level.FINE, LoggingEnum.EMPTY, new Object[]{message}, throwable);
        }
    }

    public static void config(Logger logger, String message) {
        config(logger, message, null);
    }

    public static void config(Logger logger, String message, Throwable throwable) {
        if (isLoggable(logger, Level.CONFIG, LoggingEnum.EMPTY, 1)) {
            doLog(logger, Level.CONFIG, LoggingEnum.EMPTY, new Object[]{message}, throwable);
        }
    }

    public static void info(Logger logger, String message) {
        info(logger, message, null);
    }

    public static void info(Logger logger, String message, Throwable throwable) {
        if (isLoggable(logger, Level.INFO, LoggingEnum.EMPTY, 1)) {
            doLog(logger, Level.INFO, LoggingEnum.EMPTY, new Object[]{message}, throwable);
        }
    }

    public static void warning(Logger logger, String message) {
        warning(logger, message, null);
    }

    public static void warning(Logger logger, String message, Throwable throwable) {
        if (isLoggable(logger, Level.WARNING, LoggingEnum.EMPTY, 1)) {
            doLog(logger, Level.WARNING, LoggingEnum.EMPTY, new Object[]{message}, throwable);
        }
    }

    public static void severe(Logger logger, String message) {
        severe(logger, message, null);
    }

    public static void severe(Logger logger, String message, Throwable throwable) {
        if (isLoggable(logger, Level.SEVERE, LoggingEnum.EMPTY, 1)) {
            doLog(logger, Level.SEVERE, LoggingEnum.EMPTY, new Object[]{message}, throwable);
        }
    }

    /**
     * Longs are boxed only after isLoggable passes, which also guarantees handler is set by then,
     * and no boxing is done for filtered-out levels.
     */
    public static void log(Logger logger, Level level, LoggingEnum loggingEnum, Object p1, Object p2, long p3, long p4, long p5, Throwable throwable) {
        if (isLoggable(logger, level, loggingEnum, 5)) {
            doLog(logger, level, loggingEnum, new Object[]{p1, p2, handler.longToObject(p3), handler.longToObject(p4), handler.longToObject(p5)}, throwable);
        }
    }

    public static void log(Logger logger, Level level, LoggingEnum loggingEnum, Object p1, Enum p2, long p3, Throwable throwable) {
        if (isLoggable(logger, level, loggingEnum, 3)) {
            doLog(logger, level, loggingEnum, new Object[]{p1, p2, handler.longToObject(p3)}, throwable);
        }
    }

    public static void log(Logger logger, Level level, LoggingEnum loggingEnum, Object p1, Enum p2, long p3, Object p4, Throwable throwable) {
        if (isLoggable(logger, level, loggingEnum, 4)) {
            doLog(logger, level, loggingEnum, new Object[]{p1, p2, handler.longToObject(p3), p4}, throwable);
        }
    }

    public static void log(Logger logger, Level level, LoggingEnum loggingEnum, Object p1, Object p2, Object p3, Throwable throwable) {
        if (isLoggable(logger, level, loggingEnum, 3)) {
            doLog(logger, level, loggingEnum, new Object[]{p1, p2, p3}, throwable);
        }
    }

    /**
     * The int is widened to long and boxed through longToObject like the other integral values.
     */
    public static void log(Logger logger, Level level, LoggingEnum loggingEnum, Object p1, int p2, Object p3, Throwable throwable) {
        if (isLoggable(logger, level, loggingEnum, 3)) {
            doLog(logger, level, loggingEnum, new Object[]{p1, handler.longToObject(p2), p3}, throwable);
        }
    }

    public static void log(Logger logger, Level level, LoggingEnum loggingEnum, Object p1, long p2, Object p3, Throwable throwable) {
        if (isLoggable(logger, level, loggingEnum, 3)) {
            doLog(logger, level, loggingEnum, new Object[]{p1, handler.longToObject(p2), p3}, throwable);
        }
    }

    /**
     * Doubles are boxed by the handler's doubleToObject instead of longToObject.
     */
    public static void log(Logger logger, Level level, LoggingEnum loggingEnum, Object p1, double p2, Object p3, Throwable throwable) {
        if (isLoggable(logger, level, loggingEnum, 3)) {
            doLog(logger, level, loggingEnum, new Object[]{p1, handler.doubleToObject(p2), p3}, throwable);
        }
    }

    public static void log(Logger logger, Level level, LoggingEnum loggingEnum, Object p1, Object p2, Throwable throwable) {
        if (isLoggable(logger, level, loggingEnum, 2)) {
            doLog(logger, level, loggingEnum, new Object[]{p1, p2}, throwable);
        }
    }

    public static void log(Logger logger, Level level, LoggingEnum loggingEnum, Object p1, Object p2, long p3, Throwable throwable) {
        if (isLoggable(logger, level, loggingEnum, 3)) {
            doLog(logger, level, loggingEnum, new Object[]{p1, p2, handler.longToObject(p3)}, throwable);
        }
    }

    public static void log(Logger logger, Level level, LoggingEnum loggingEnum, Object p1, long p2, long p3, Throwable throwable) {
        if (isLoggable(logger, level, loggingEnum, 3)) {
            doLog(logger, level, loggingEnum, new Object[]{p1, handler.longToObject(p2), handler.longToObject(p3)}, throwable);
        }
    }

    public static void log(Logger logger, Level level, LoggingEnum loggingEnum, long p1, Object p2, Throwable throwable) {
        if (isLoggable(logger, level, loggingEnum, 2)) {
            doLog(logger, level, loggingEnum, new Object[]{handler.longToObject(p1), p2}, throwable);
        }
    }

    public static void log(Logger logger, Level level, LoggingEnum loggingEnum, long p1, Object p2, Object p3, Throwable throwable) {
        if (isLoggable(logger, level, loggingEnum, 3)) {
            doLog(logger, level, loggingEnum, new Object[]{handler.longToObject(p1), p2, p3}, throwable);
        }
    }

    public static void log(Logger logger, Level level, LoggingEnum loggingEnum, long p1, long p2, Throwable throwable) {
        if (isLoggable(logger, level, loggingEnum, 2)) {
            doLog(logger, level, loggingEnum, new Object[]{handler.longToObject(p1), handler.longToObject(p2)}, throwable);
        }
    }

    public static void log(Logger logger, Level level, LoggingEnum loggingEnum, long p1, long p2, Object p3, Throwable throwable) {
        if (isLoggable(logger, level, loggingEnum, 3)) {
            doLog(logger, level, loggingEnum, new Object[]{handler.longToObject(p1), handler.longToObject(p2), p3}, throwable);
        }
    }

    public static void log(Logger logger, Level level, LoggingEnum loggingEnum, Object arg1, Throwable throwable) {
        if (isLoggable(logger, level, loggingEnum, 1)) {
            doLog(logger, level, loggingEnum, new Object[]{arg1}, throwable);
        }
    }

    public static void log(Logger logger, Level level, LoggingEnum loggingEnum, Object arg1, long arg2, Throwable throwable) {
        if (isLoggable(logger, level, loggingEnum, 2)) {
            doLog(logger, level, loggingEnum, new Object[]{arg1, handler.longToObject(arg2)}, throwable);
        }
    }

    public static void log(Logger logger, Level level, LoggingEnum loggingEnum, long arg1, Throwable throwable) {
        if (isLoggable(logger, level, loggingEnum, 1)) {
            doLog(logger, level, loggingEnum, new Object[]{handler.longToObject(arg1)}, throwable);
        }
    }

    /**
     * Every public method ends here; the handler read at this point is the one the monitor writes
     * with, inline or in a pool task.
     */
    private static void doLog(Logger logger, Level level, LoggingEnum loggingEnum, Object[] parameters, Throwable errorInfo) {
        loggingMonitor.doLog(handler, logger, level, loggingEnum, parameters, errorInfo);
    }

    /**
     * Writes at once on the caller's thread: no argument count or level check, no pool and no load
     * measuring. It does not create the default handler and drops the event when none is set.
     */
    static void logDirect(Logger logger, Level level, LoggingEnum loggingEnum, Object[] parameters, Throwable errorInfo) {
        LoggingInfo loggingInfo = new LoggingInfo(logger, level, loggingEnum, parameters, errorInfo, System.currentTimeMillis(), Thread.currentThread().getName());
        if (handler != null) {
            handler.doLog(loggingInfo);
        }
    }

    public static void log(Logger logger, Level level, LoggingEnum loggingEnum, Throwable errorInfo) {
        if (isLoggable(logger, level, loggingEnum, 0)) {
            doLog(logger, level, loggingEnum, EMPTY_ARGS, errorInfo);
        }
    }

    /**
     * A Throwable given as the only argument becomes the event's throwable and the enum must
     * expect 0 arguments; any other value is logged as its single parameter.
     */
    public static void log(Logger logger, Level level, LoggingEnum loggingEnum, Object arg1) {
        if (Throwable.class.isInstance(arg1)) {
            if (isLoggable(logger, level, loggingEnum, 0)) {
                doLog(logger, level, loggingEnum, EMPTY_ARGS, (Throwable) arg1);
            }
        } else {
            if (isLoggable(logger, level, loggingEnum, 1)) {
                doLog(logger, level, loggingEnum, new Object[]{arg1}, null);
            }
        }
    }

    /**
     * Same rule for the second argument: if it is a Throwable, only arg1 is a parameter and the
     * count checked is 1.
     */
    public static void log(Logger logger, Level level, LoggingEnum loggingEnum, Object arg1, Object arg2) {
        if (Throwable.class.isInstance(arg2)) {
            if (isLoggable(logger, level, loggingEnum, 1)) {
                doLog(logger, level, loggingEnum, new Object[]{arg1}, (Throwable) arg2);
            }
        } else {
            if (isLoggable(logger, level, loggingEnum, 2)) {
                doLog(logger, level, loggingEnum, new Object[]{arg1, arg2}, null);
            }
        }
    }

    /**
     * This form has no throwable slot and always passes null.
     */
    public static void log(Logger logger, Level level, LoggingEnum loggingEnum, Object arg1, Object arg2, long arg3) {
        if (isLoggable(logger, level, loggingEnum, 3)) {
            doLog(logger, level, loggingEnum, new Object[]{arg1, arg2, handler.longToObject(arg3)}, null);
        }
    }

    /**
     * A Throwable in the third position is moved to the throwable, so the enum must expect 2
     * arguments instead of 3.
     */
    public static void log(Logger logger, Level level, LoggingEnum loggingEnum, Object arg1, Object arg2, Object arg3) {
        if (Throwable.class.isInstance(arg3)) {
            if (isLoggable(logger, level, loggingEnum, 2)) {
                doLog(logger, level, loggingEnum, new Object[]{arg1, arg2}, (Throwable) arg3);
            }
        } else {
            if (isLoggable(logger, level, loggingEnum, 3)) {
                doLog(logger, level, loggingEnum, new Object[]{arg1, arg2, arg3}, null);
            }
        }
    }

    public static LoggingHandler getLoggingHandler() {
        return handler;
    }

    /**
     * Ignored while no handler exists; unlike the log methods it does not build the default one.
     */
    public static void setRootLoggerLevel(String level) {
        if (handler != null) {
            handler.setRootLoggerLevel(level);
        }
    }

    /**
     * Applied only when the handler reports support for level mapping; otherwise the file name is
     * ignored.
     */
    public static void setLogMessageFile(String fileName) {
        if (handler != null) {
            if (handler.supportsLevelMapping()) {
                handler.setLogMessageFile(fileName);
            }
        }
    }

    /**
     * On a mismatch the message is dropped with a warning, e.g. an enum expecting 2 called through
     * a 3-argument overload logs "should be 2 and not 3" and writes nothing.
     */
    private static boolean isLoggable(Logger logger, Level level, LoggingEnum loggingEnum, int argumentCount) {
        if (loggingEnum.getExpectedArguments() != argumentCount) {
            LoggingUtils.warning(LOGGER, "Number of arguments of " + loggingEnum + " should be " + loggingEnum.getExpectedArguments() + " and not " + argumentCount);
            return false;
        }
        // The first check avoids the lock once a handler exists; the second, under the class lock,
        // ensures racing threads create only one default handler.
        if (handler == null) {
            synchronized (LoggingUtils.class) {
                if (handler == null) {
                    // Going through setHandler also gives the new handler to the monitor.
                    setHandler(createDefaultHandler());
                }
            }
        }
        return handler.isLoggable(logger, level);
    }

    private static LoggingHandler createDefaultHandler() {
        // The message formatter is loaded before the handler is constructed.
        MessageFormatterHandler.load();
        return new Log4JHandler();
    }
}
