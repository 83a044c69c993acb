/*
 * Each published record passes the handler's level and filter, is mapped to a syslog severity,
 * formatted with SimpleFormatter and written to the SyslogWriter. The writer's flush sends the
 * text as one UDP datagram to the loopback address.
 */
package com.zennetec.openblox.core.utils.logging.syslog;

import java.io.IOException;
import java.io.Writer;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.logging.ErrorManager;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

/**
 * Sends each log record to the syslog daemon of this machine (UDP port 514), facility user,
 * through a SyslogWriter.
 */
public class SyslogHandler extends Handler {

	private static final int FACILITY_USER = 8;
	private static final int SYSLOG_PORT = 514;

	private final SyslogWriter writer;

	public SyslogHandler() {
		setFormatter(new SimpleFormatter());
		writer = new SyslogWriter(new DatagramWriter(), FACILITY_USER, getErrorManager());
	}

	@Override
	public synchronized void publish(LogRecord record) {
		if (!isLoggable(record)) {
			return;
		}
		writer.setLevel(severity(record.getLevel()));
		writer.write(getFormatter().format(record));
		writer.flush();
	}

	@Override
	public void flush() {
		writer.flush();
	}

	@Override
	public void close() {
		try {
			writer.close();
		} catch (IOException e) {
			getErrorManager().error("Failed to close syslog writer", e, ErrorManager.CLOSE_FAILURE);
		}
	}

	/**
	 * Maps a java.util.logging level to a syslog severity.
	 */
	static int severity(Level level) {
		// Levels fall to the nearest band below, e.g. CONFIG (700) is under INFO (800) and gives
		// 7; anything at SEVERE or above gives 3.
		int value = level.intValue();
		if (value >= Level.SEVERE.intValue()) {
			return 3;
		}
		if (value >= Level.WARNING.intValue()) {
			return 4;
		}
		if (value >= Level.INFO.intValue()) {
			return 6;
		}
		return 7;
	}

	/**
	 * Sends what is written since the last flush as one datagram.
	 */
	private static class DatagramWriter extends Writer {
		private final StringBuilder pending = new StringBuilder();
		private DatagramSocket socket;

		@Override
		public void write(char[] cbuf, int off, int len) {
			pending.append(cbuf, off, len);
		}

		@Override
		public void flush() throws IOException {
			// An empty buffer sends nothing and opens no socket.
			if (pending.length() == 0) {
				return;
			}
			if (socket == null) {
				socket = new DatagramSocket();
			}
			byte[] data = pending.toString().getBytes(StandardCharsets.UTF_8);
			// The text is cleared before sending, so a failed send drops it instead of resending
			// it with the next record.
			pending.setLength(0);
			socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), SYSLOG_PORT));
		}

		@Override
		public void close() {
			// Null when no datagram was ever sent.
			if (socket != null) {
				socket.close();
			}
		}
	}
}
