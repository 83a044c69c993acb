/*
 * Formats java.util.logging records as one text line: padded level, current thread name and id,
 * message with an optional throwable block, source class and method, and a bracketed timestamp
 * either first or last. format calls the append helpers in a fixed order on one StringBuilder.
 * appendThrowable asks stackDepthFor how many stack frames to print, for the throwable and for
 * each of its causes.
 */
package com.zennetec.openblox.core.utils.logging;

import com.zennetec.openblox.core.exceptions.HandshakeException;
import com.zennetec.openblox.core.exceptions.OverloadException;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class EasyFormatter extends Formatter {

	private static final String DATE_PATTERN = "dd/MM/yyyy HH:mm:ss:SSS";
	private static final int maxWidth = 15;
	private static final int levelWidth = 8;
	private static final boolean debugEnabled = false;
	
	/**
	 * Boolean.parseBoolean gives false when the system property is unset, so by default the
	 * timestamp goes at the end of the line.
	 */
	private boolean logTimeFirst = Boolean.parseBoolean(System.getProperty("EasyFormatter.logTimeFirst")); //$NON-NLS-1$

	@Override
	public String format(final LogRecord rec) {
		StringBuilder sb = new StringBuilder();
		
		if (logTimeFirst) {
			appendTimestamp(rec, sb);
		}
		appendLevel(rec, sb);
		appendThread(sb);
		appendMessage(rec, sb);
		appendSource(rec, sb);
		if (!logTimeFirst) {
			appendTimestamp(rec, sb);
		}

		// Each record ends with one newline; any lines added by a throwable block come before it.
		sb.append('\n');

		return sb.toString();
	}

	/**
	 * Pads the level name with spaces to eight characters, e.g. "INFO" gets four spaces and
	 * "WARNING" one; longer names are appended whole.
	 */
	private static void appendLevel(final LogRecord record, final StringBuilder sb) {
		String logLevel = record.getLevel().toString();
		sb.append(logLevel);		
		for (int i = logLevel.length(); i < levelWidth; i++) {
			sb.append(' ');
		}
	}

	/**
	 * Reads the thread that runs format, not a thread stored in the record, and prints it as
	 * "[name_id] ".
	 */
	private static void appendThread(final StringBuilder sb) {
		Thread thread = Thread.currentThread();
		String threadName = thread.getName();
		sb.append("[").append(threadName).append('_').append(thread.getId()).append(']').append(" "); //$NON-NLS-1$ //$NON-NLS-2$
	}

	
	private static void appendMessage(final LogRecord record, final StringBuilder sb) {
		sb.append(record.getMessage() != null ? record.getMessage() : ""); //$NON-NLS-1$
		Throwable thrown = record.getThrown();
		if (thrown != null) {
			appendThrowable(sb, record.getLevel(), thrown);
		}
	}

	private static void appendThrowable(final StringBuilder stringBuilder, final Level level, final Throwable thrown) {
		stringBuilder.append("\n [").append(thrown.toString()).append(' '); //$NON-NLS-1$
		stringBuilder.append("] thrown");

		// Stack depth depends on the level and on the type of the throwable
		int debugDepth = debugEnabled ? 8 : stackDepthFor(level, thrown);
		// A depth of zero prints only the throwable and cause lines, without frames.
		if (debugDepth > 0) {
			StackTraceElement[] trace = thrown.getStackTrace();
			for (int i=0; i<trace.length && i < debugDepth; i++) {
				stringBuilder.append("\n\t " + trace[i]); //$NON-NLS-1$
			}
		}

		Throwable cause = thrown.getCause();
		// Walks the whole cause chain; each cause prints up to the same number of frames as the
		// top throwable.
		while (cause != null) {
			stringBuilder.append("\n  Caused by: ").append(cause); //$NON-NLS-1$
			StackTraceElement[] trace = cause.getStackTrace();
			for (int i=0; i<debugDepth && i<trace.length; i++) {
				stringBuilder.append("\n\t " + trace[i]); //$NON-NLS-1$
			}
			cause = cause.getCause();
		}
	}

	/**
	 * Returns number of stack depth for a given Level and Throwable
	 */
	private static int stackDepthFor(final Level level, final Throwable thrown) {
		// Checked before the level, so an OverloadException prints one frame even below WARNING.
		// For other throwables, levels below WARNING, HandshakeException and IOException print no
		// frames, and the rest print eight.
		if (OverloadException.class.isInstance(thrown)) {
			return 1;
		}
		
		if (level.intValue() < Level.WARNING.intValue()) {
			return 0;
		}
		
		if (HandshakeException.class.isInstance(thrown)) {
			return 0;
		}
		
		if (IOException.class.isInstance(thrown)) {
			return 0;
		}
		
		
		return 8;
	}

	private static void appendSource(final LogRecord record, final StringBuilder sb) {
		String className = record.getSourceClassName();
		String methodName = record.getSourceMethodName();

		// A null source class name comes back from substringAfterLast as null, and StringBuilder
		// appends it as the text "null".
		sb.append('[').append(substringAfterLast(className, ".")).append('.').append(methodName).append("()]"); //$NON-NLS-1$
	}
	/**
	 * "com.x.Foo" gives "Foo"; with no separator lastIndexOf is -1, so the whole string is kept.
	 */
	private static String substringAfterLast(final String str, final String separator) {
		return str == null ? null : str.substring(str.lastIndexOf(separator) + 1);
	}

	private void appendTimestamp(final LogRecord logRecord, final StringBuilder stringBuilder) {
		Date timeStamp = new Date(logRecord.getMillis());
		// A new SimpleDateFormat is built per call, so no formatter instance is shared between
		// threads.
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
		String format = sdf.format(timeStamp);
		stringBuilder.append('[').append(format).append("] "); //$NON-NLS-1$
	}
}
