package com.zennetec.openblox.core.utils.logging;

import com.zennetec.openblox.core.enums.LoggingEnum;

import java.util.Arrays;
import java.util.Map;

import org.apache.log4j.Category;
import org.apache.log4j.Level;
import org.apache.log4j.spi.LocationInfo;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.spi.ThrowableInformation;

/**
 * A subclass of LoggingEvent, which adds the possibility to hold the LoggingEnum and arguments
 * separate from the message argument of the super. In this case, the rendering of the message
 * will not be done in the methods of the {@link LoggingUtils}, but in the methods of this class.<br/>
 * This enables aggregation of logging events, as the event can be correctly compared.
 */
public class AggregatedLoggingEvent extends LoggingEvent {

	private static final long serialVersionUID = 5669600825407542127L;

	/**
	 * Cached after the first getMessage call, so the enum and arguments are formatted at most once
	 * per event in the usual single-threaded case.
	 */
	private String renderedMessage;
	private final LoggingEnum loggingEnum;
	private final Object[] arguments;

	public AggregatedLoggingEvent(String fqnOfCategoryClass, Category logger, long timeStamp, Level level,
			LoggingEnum loggingEnum, String threadName, ThrowableInformation throwable, String ndc,
			LocationInfo info, Map properties, Object[] arguments) {
		// The LoggingEnum is passed to the superclass as the raw message, and getRawMessage
		// returns it for equality and hashing.
		super(fqnOfCategoryClass, logger, timeStamp, level, loggingEnum, threadName, throwable, ndc, info, properties);
		this.loggingEnum = loggingEnum;
		this.arguments = arguments;
	}
	
	@Override
	public Object getMessage() {
		// Rendering waits until something asks for the message, so events that are only compared
		// or filtered are never formatted.
		if (renderedMessage == null) {
			renderedMessage = MessageFormatterHandler.getString(loggingEnum, arguments);
		}
		return renderedMessage;
	}

	/**
	 * Make sure the renderedMessage is well updated.
	 * @return The formatted message.
	 */
	public String getRenderedMessage() {
		return (String) getMessage();
	}

	/**
	 * @return The super's message.
	 */
	private Object getRawMessage() {
		return super.getMessage();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		
		AggregatedLoggingEvent other = (AggregatedLoggingEvent)obj;
		// Equality uses the enum key and the arguments, not the rendered text, timestamp, level or
		// thread.
		if (!getRawMessage().equals(other.getRawMessage())) {
			return false;
		}
		
		return Arrays.equals(arguments, other.arguments);
	}

	@Override
	public int hashCode() {
		// Arguments are mixed in order, so a different argument order usually gives a different
		// hash, which matches the order-sensitive Arrays.equals.
		int result = getRawMessage().hashCode();
		if (arguments != null) {
			for (Object object : arguments) {
				result += Integer.rotateLeft(result, 19) + (object == null ? 0 : object.hashCode());
			}
		}
		
		return result;
	}
	
}
