/*
 * Turns a LoggingEnum entry and its arguments into a log message and sends it to a
 * java.util.logging Logger as a LogRecord. The static load methods read a properties file into a
 * shared static map. In that file the keys are LoggingEnum names and the values are MessageFormat
 * patterns. getString formats through that map, or falls back to the enum name followed by the
 * arguments when no pattern is stored. doLog builds the record, tags it with a marker parameter
 * that StackLogger's filter checks, and fills in the calling class and method from the stack.
 */
package com.zennetec.openblox.core.utils.logging;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.transport.ProxyPolicy;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * This class implements logging by correlating between the LoggingEnum entries
 * and the messages as defined in logMessages.properties.<br>
 * 
 * Generally it returns the string as defined in the properties file, with the
 * correct arguments inserted. <br>
 * 
 * If the number of given arguments differs from the expected number, a warning
 * is logged. If the required LoggingEnum does not have a supplementing string
 * in the properties file, the LoggingEnum name and the parameters supplied to
 * it are returned instead.<br>
 * 
 * The file is searched for as a resource logMessages.properties, or if it is
 * not found then the system property MessageFormaterHandlerFile is read.<br>
 * 
 */
public class MessageFormatterHandler extends LoggingHandler {
    /**
     * Logger for warnings about this class's own work, such as bad keys or argument counts; it is
     * named after LoggingUtils rather than this class.
     */
    private static final Logger logger = Logger.getLogger(LoggingUtils.class.getName());

    private static final String MESSAGE_FILE_PROPERTY = "MessageFormaterHandlerFile";
    private static final String NO_LOG_FILE_MESSAGE = "No log messages properties file declared";
    private static final String FAILED_LOAD_FILE_MESSAGE = "Failed to load log messages properties file ";
    private static final String ARGUMENT_COUNT_MESSAGE = "Number of arguments doesn't fit the log message for ";
    private static final String NO_MESSAGE_MESSAGE = "No message associated with ";
    private static final String NO_ENUMERATION_MESSAGE = "No enumeration for key for ";
    /**
     * Decides how far up the stack doLog looks for the caller, because the depth differs when the
     * Java version string starts with 1.6 or 6.
     */
    private static boolean java6 = System.getProperty("java.version").startsWith("1.6")
            || System.getProperty("java.version").startsWith("6");
    /**
     * Marker object compared against the first parameter of a log record by
     * the openblox log filter.
     */
    public static Object openbloxLogSignal = new Object();
    /**
     * Used for formatting the String according to the correlation between
     * LoggingEnum and string message
     */
    private static final Map<LoggingEnum, MessageFormat> messageFormats = new HashMap<>();

    /**
     * Returns the message format of the given enum entry
     */
    public static MessageFormat getMessageFormat(LoggingEnum loggingEnum) {
        if (messageFormats == null) {
            return null;
        }
        return messageFormats.get(loggingEnum);
    }

    @Override
    public void doLog(LoggingInfo info) {
        Logger logger = info.getLogger();
        Level level = info.getLevel();
        LoggingEnum loggingEnum = info.getLoggingEnum();
        Object[] arguments = info.getArguments();
        Throwable t = info.getThrowable();
        // Formatting happens before the record is built, so getString has already replaced any
        // nested arrays in the argument array held by info.
        String string = getString(loggingEnum, arguments);
        LogRecord record = new LogRecord(level, string);
        // Index into the current thread's stack trace that is taken as the code that requested the
        // entry. A fixed number of frames is skipped, including getStackTrace's and this method's,
        // and one frame fewer on Java 6.
        int frameOffset = java6 ? 3 : 4;
        StackTraceElement callerElement = Thread.currentThread().getStackTrace()[frameOffset];
        String className = callerElement.getClassName();
        String methodName = callerElement.getMethodName();
        Throwable exception = t;
        // Records from the logger named after ProxyPolicy carry no source class, method or
        // throwable, so handlers print only the message for them.
        if (logger.getName().equals(ProxyPolicy.class.getName())) {
                className = "";
                methodName = "";
                exception = null;
        }
        record.setSourceClassName(className);
        record.setSourceMethodName(methodName);
        record.setLoggerName(logger.getName());
        record.setThrown(exception);
        // StackLogger.OpenbloxLogsFilter compares this marker by identity. Any other parameters
        // make a filtering file handler drop the record.
        record.setParameters(new Object[]{openbloxLogSignal});
        logger.log(record);
    }

    static public String getString(LoggingEnum loggingEnum, Object[] arguments) {
        // A count mismatch only warns and formatting still goes ahead; MessageFormat leaves
        // placeholders with no matching argument, such as {2}, as literal text.
        if (loggingEnum.getExpectedArguments() != arguments.length) {
            LoggingUtils.logDirect(logger, Level.WARNING,LoggingEnum.GENERAL_TEMPLATE,new Object[]{ARGUMENT_COUNT_MESSAGE+ loggingEnum},null);
        }
        // Translate inner arrays to strings, so they are not printed
        // as [Ljava.lang.Object;@...
        for (int i = 0; i < arguments.length; i++) {
            // Example: an element new Object[]{1, "a"} becomes the string "[1,a]" and an empty
            // array becomes "[]". The replacement is written into the given array, so the caller's
            // array is changed.
            if (Object[].class.isInstance(arguments[i])) {
                StringBuilder builder = new StringBuilder("[");
                Object[] array = (Object[]) arguments[i];
                for (int j = 0; j < array.length - 1; j++) {
                    builder.append(array[j].toString()).append(',');
                }
                if (array.length > 0) {
                    builder.append(array[array.length - 1].toString());
                }
                builder.append(']');
                arguments[i] = builder.toString();
            }
        }
        String string;
        MessageFormat format = messageFormats.get(loggingEnum);
        if (format == null) {
            // The missing-pattern warning appears only once some pattern has been loaded, so
            // before any load every entry quietly uses the fallback.
            if(!messageFormats.isEmpty()){
                LoggingUtils.logDirect(logger, Level.WARNING,LoggingEnum.GENERAL_TEMPLATE,new Object[]{NO_MESSAGE_MESSAGE+ loggingEnum},null);
            }
            String beginning = "";
            // Fallback example: entry FOO with arguments {1, "x"} gives "FOO 1 x". For EMPTY the
            // name is left out, giving " 1 x" with a leading space.
            if (!loggingEnum.equals(LoggingEnum.EMPTY)) {
                beginning = loggingEnum.name();
            }
            StringBuilder builder = new StringBuilder(beginning);
            for (Object argument : arguments) {
                builder.append(' ').append(argument);
            }
            string = builder.toString();
        } else {
            string = format.format(arguments);
        }
        return string;
    }

    /**
     * Loads all the messages, if available.
     */
    public static boolean load() {
        // The file is looked up through the context class loader first; the system property path
        // is consulted only when no such resource exists.
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("logMessages.properties");
        if (in == null) {
            String pathToFile = System.getProperty(MESSAGE_FILE_PROPERTY);
            // Returns false when the property is unset or the file cannot be read. Only the read
            // failure is logged, because a null path never reaches the path overload.
            if (pathToFile == null || !load(pathToFile)) {
                return false;
            }
        } else {
            // try-with-resources closes the resource stream whether or not the properties parse.
            try (InputStream stream = in) {
                load(stream);
                return true;
            } catch (IOException ex) {
                LoggingUtils.logDirect(logger, Level.WARNING,LoggingEnum.FAILED_TO_LOAD,new Object[]{MessageFormatterHandler.class.getSimpleName(),
                                "logMessages.properties"},ex);
                return false;
            }
        }
        return true;
    }

    /**
     * Used both by the no-argument load and by setLogMessageFile. The map is never cleared, so
     * patterns from this file are added to those already loaded and replace them for equal keys.
     */
    protected static boolean load(String pathToFile) {
        if (pathToFile == null) {
            LoggingUtils.logDirect(logger, Level.WARNING,LoggingEnum.GENERAL_TEMPLATE,new Object[]{NO_LOG_FILE_MESSAGE},null);
            return false;
        }
        try {
            try (InputStream stream = new FileInputStream(pathToFile)) {
                load(stream);
            }
        } catch (IOException ex) {
            LoggingUtils.logDirect(logger, Level.WARNING,LoggingEnum.GENERAL_TEMPLATE,new Object[]{FAILED_LOAD_FILE_MESSAGE + pathToFile},ex);
            return false;
        }
        return true;
    }

    private static void load(InputStream instream) throws IOException {
        Properties properties = new Properties();
        properties.load(instream);
        for (Object oKey : properties.keySet()) {
            try {
                // Each key is handled on its own: a key that is not a LoggingEnum name makes
                // valueOf throw, which is caught and logged, and the remaining keys are still
                // read.
                LoggingEnum loggingEnum = LoggingEnum.valueOf((String) oKey);
                String msg = properties.getProperty((String) oKey);
                MessageFormat format = new MessageFormat(msg);
                // The formats-by-index array is as long as the highest placeholder index plus one,
                // so the pattern "{0} and {2}" counts as 3 arguments.
                int keyMsgNumArgs = format.getFormatsByArgumentIndex().length;
                int enumNumArgs = loggingEnum.getExpectedArguments();
                if (keyMsgNumArgs != enumNumArgs) {
                    // A mismatch is only noted at FINE; the pattern is still stored and used.
                    logger.fine("Number of arguments in " + oKey + " should be " + enumNumArgs + " and not " + keyMsgNumArgs);
                }
                messageFormats.put(loggingEnum, format);
            } catch (Throwable t) {
                LoggingUtils.logDirect(logger, Level.WARNING,LoggingEnum.GENERAL_TEMPLATE,new Object[]{NO_ENUMERATION_MESSAGE+ oKey},t);
            }
        }
    }

    @Override
    protected String levelToString(Level level) {
        return level.getName();
    }

    @Override
    protected void setRootLoggerLevel(String levelName) {
        // Upper-casing lets lower-case names work, so "fine" becomes Level.FINE. An unknown name
        // makes Level.parse throw IllegalArgumentException to the caller.
        Level level = Level.parse(levelName.toUpperCase());
        Logger.getLogger("").setLevel(level);
    }

    @Override
    protected void setLogMessageFile(String messageFile) {
        // The boolean result of load is dropped, so a missing or unreadable file shows only as the
        // warning that load logs.
        load(messageFile);
    }

    @Override
    protected boolean supportsLevelMapping() {
        return true;
    }

}
