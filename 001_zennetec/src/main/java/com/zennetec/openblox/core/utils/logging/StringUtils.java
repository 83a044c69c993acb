/*
 * Builds message strings for LoggingEnum entries without logging them, by packing the given
 * arguments into an array and passing it to MessageFormatterHandler.getString; the same loaded
 * patterns and fallback therefore apply. The overloads take one to three arguments in several
 * mixes of objects and longs. Each long argument goes through the handler's longToObject, which is
 * why every overload first makes sure a handler exists. The class also offers two plain string
 * helpers: a splitter for capitalised names and a character split that drops empty pieces.
 */
package com.zennetec.openblox.core.utils.logging;

import com.zennetec.openblox.core.enums.LoggingEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utilities for dealing with strings created from loggingEnum strings and
 * supplementing arguments
 */
public class StringUtils {

    /**
     * Shared empty array for the no-argument overload. getString rewrites only elements that are
     * arrays, so this array is never changed.
     */
    private static Object[] EMPTY_ARGS = {};
    /**
     * Handler used for converting long arguments; created on first use
     */
    private static MessageFormatterHandler handler;

    /**
     * Replaces the handler used for longToObject. ensureHandler creates a handler only when none
     * exists, so a handler set here is kept.
     */
    static public void setHandler(MessageFormatterHandler handler) {
        StringUtils.handler = handler;
    }

    /**
     * Each call builds a fresh array, so getString's in-place conversion of nested array arguments
     * changes only that array.
     */
    static public String getString(LoggingEnum le, Object obj1, Object obj2, Object obj3) {
        ensureHandler();
        return MessageFormatterHandler.getString(le, new Object[]{obj1, obj2, obj3});
    }

    static public String getString(LoggingEnum le, Object obj1, long obj2, Object obj3) {
        ensureHandler();
        return MessageFormatterHandler.getString(le, new Object[]{obj1, handler.longToObject(obj2), obj3});
    }

    static public String getString(LoggingEnum le, Object obj1, Object obj2, long obj3) {
        ensureHandler();
        return MessageFormatterHandler.getString(le, new Object[]{obj1, obj2, handler.longToObject(obj3)});
    }

    static public String getString(LoggingEnum le, Object obj1, long obj2, long obj3) {
        ensureHandler();
        return MessageFormatterHandler.getString(le, new Object[]{obj1, handler.longToObject(obj2), handler.longToObject(obj3)});
    }

    static public String getString(LoggingEnum le, long obj1, Object obj2, Object obj3) {
        ensureHandler();
        return MessageFormatterHandler.getString(le, new Object[]{handler.longToObject(obj1), obj2, obj3});
    }

    static public String getString(LoggingEnum le, Object obj1, Object obj2) {
        ensureHandler();
        return MessageFormatterHandler.getString(le, new Object[]{obj1, obj2});
    }

    static public String getString(LoggingEnum le, Object obj1, long obj2) {
        ensureHandler();
        return MessageFormatterHandler.getString(le, new Object[]{obj1, handler.longToObject(obj2)});
    }

    static public String getString(LoggingEnum le, long obj1, Object obj2) {
        ensureHandler();
        return MessageFormatterHandler.getString(le, new Object[]{handler.longToObject(obj1), obj2});
    }

    static public String getString(LoggingEnum le, long obj1, long obj2) {
        ensureHandler();
        return MessageFormatterHandler.getString(le, new Object[]{handler.longToObject(obj1), handler.longToObject(obj2)});
    }

    static public String getString(LoggingEnum le, Object obj) {
        ensureHandler();
        return MessageFormatterHandler.getString(le, new Object[]{obj});
    }

    static public String getString(LoggingEnum le, long obj) {
        ensureHandler();
        return MessageFormatterHandler.getString(le, new Object[]{handler.longToObject(obj)});
    }

    static public String getString(LoggingEnum le) {
        ensureHandler();
        return MessageFormatterHandler.getString(le, EMPTY_ARGS);
    }

    /**
     * Returns null until setHandler or one of the getString overloads has run.
     */
    static public LoggingHandler getLoggingHandler() {
        return handler;
    }

    static public String addSpacesBeforeUpperCase(String s) {
        StringBuffer sb = new StringBuffer();
        // Each match is a run of capitals followed by a run of lower-case letters, so
        // "RootLoggerLevel" gives "Root Logger Level". A run of capitals stays attached to the
        // lower case that follows it, so "HTTPServer" stays one word.
        String regex = "([A-Z])*([a-z])*";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(s);
        while (matcher.find()) {
            // The pattern also matches empty text, for example at the end of the string, which
            // appends extra spaces; the final trim removes those at the ends.
            sb.append(matcher.group()).append(" ");
        }
        if (sb.length() > 0) {
            return sb.toString().trim();
        }
        return s;
    }
    
    /**
     * Unlike String.split, this method does not return an empty string around
     * chars
     */
    static public List<String> split(String toSplit, char splitOn) {
        // Example: splitting ",a,,b," on ',' gives ["a", "b"]. An empty string, or one made only
        // of the separator, gives an empty list.
        List<String> retval = new ArrayList<String>(10);
        int index = 0;
        int length = toSplit.length();
        while (index < length) {
            // skip splitOn's
            while (index < length && toSplit.charAt(index) == splitOn) {
                index++;
            }
            int start = index;
            // go to the next splitOn
            while (index < length && toSplit.charAt(index) != splitOn) {
                index++;
            }
            int end = index;
            // do not add an empty substring
            if (end > start) {
                retval.add(toSplit.substring(start, end));
            }
        }

        return retval;
    }

    /**
     * Creates a default MessageFormatterHandler on first use when setHandler has not supplied one.
     */
    private static void ensureHandler() {
        if (handler == null) {
            handler = new MessageFormatterHandler();
        }
    }

}
