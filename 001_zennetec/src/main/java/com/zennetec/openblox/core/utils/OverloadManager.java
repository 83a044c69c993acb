/*
 * Keeps one overload listener per OverloadIndex with its low and high thresholds, plus an
 * exception logging level and a parent-overloaded flag. setOverloadListener validates and fills a
 * slot, removeOverloadListener clears only the listener, and the getters and toString read the
 * slots back. The level is null until init runs; when the configuration is mutable, later changes
 * of OverloadExceptionLevel reach the field through ExceptionLevelListener. None of these methods
 * calls a listener; the class only stores and reports values.
 */
package com.zennetec.openblox.core.utils;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.OverloadIndex;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.util.logging.Level;
import java.util.logging.Logger;

public class OverloadManager {

	private static final Logger logger = Logger.getLogger(OverloadManager.class.getName());

	 /**
	  * Package-private so that ExceptionLevelListener can replace it; it stays null until init.
	  */
	 Level exceptionLevel;

	// overload listeners and their thresholds
	private OverloadListener handlerQueueListener;
	private OverloadListener openedSessionsListener;
	private OverloadListener memoryListener;

	private long handlerQueueLowThreshold;
	private long handlerQueueHighThreshold;
	private long openedSessionsLowThreshold;
	private long openedSessionsHighThreshold;
	/**
	 * There is no low-threshold field for memory; getLowThreshold reports -1 for that index
	 * instead.
	 */
	private long memoryHighThreshold;
	private boolean parentOverloaded;
		

	/**
	 * Level.parse throws IllegalArgumentException for an unknown level name, which leaves the
	 * field unset and skips registering the listener.
	 */
	public void init(Configuration configuration) {
		exceptionLevel = Level.parse(configuration.getStringValue(Parameter.OverloadExceptionLevel));

		if (MutableConfiguration.class.isInstance(configuration)) {
			MutableConfiguration mutableConfiguration = (MutableConfiguration) configuration;
			mutableConfiguration.addConfigurationChangedListener(Parameter.OverloadExceptionLevel,
																new ExceptionLevelListener(this));
		}

		LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.INITIATE, this, null);
	}
	
	
	public Level getOverloadExceptionLevel() {
		return exceptionLevel;
	}

    /**
     * Both checks reject before anything is stored: low must be at least 0 and high strictly above
     * low. Example: (50, 200) is stored, while (100, 100) and (-1, 10) only log a warning and keep
     * the old slot. The MemoryLimit case is validated the same way even though its low value is
     * then dropped.
     */
    public void setOverloadListener(OverloadIndex index, OverloadListener listener, long lowThreshold, long highThreshold) {
        if (lowThreshold < 0) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.INVALID_VALUE, lowThreshold, index, null);
            return;
        }

        if (highThreshold <= lowThreshold) {
            LoggingUtils.log(logger, Level.WARNING, LoggingEnum.INVALID_VALUE, highThreshold, index, null);
            return;
        }

        LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.OVERLOAD_LISTENER_SETTING,
                         index, lowThreshold, highThreshold, null);

        switch (index) {
        case HandlerQueueLimit:
            // An existing listener is replaced anyway; the warning only records the override.
            if (handlerQueueListener != null) {
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.OVERLOAD_LISTENER_OVERRIDE,
                                 index, listener, null);
            }
            handlerQueueListener = listener;
            handlerQueueLowThreshold = lowThreshold;
            handlerQueueHighThreshold = highThreshold;
            break;
        case OpenedSessionsLimit:
            if (openedSessionsListener != null) {
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.OVERLOAD_LISTENER_OVERRIDE,
                                 index, listener, null);
            }
            openedSessionsListener = listener;
            openedSessionsLowThreshold = lowThreshold;
            openedSessionsHighThreshold = highThreshold;
            break;
        case MemoryLimit:
            if (memoryListener != null) {
                LoggingUtils.log(logger, Level.WARNING, LoggingEnum.OVERLOAD_LISTENER_OVERRIDE,
                                 index, listener, null);
            }
            // the memory listener keeps only a high threshold
            memoryListener = listener;
            memoryHighThreshold = highThreshold;
            break;
        }
    }

    /**
     * Only the listener is cleared; the thresholds keep their old values, so the threshold getters
     * still return them, while toString hides the slot because it checks the listener.
     */
    public void removeOverloadListener(OverloadIndex index) {
        LoggingUtils.log(logger, Level.CONFIG, LoggingEnum.OVERLOAD_LISTENER_REMOVING, index, null);
        switch (index) {
            case HandlerQueueLimit:
                handlerQueueListener = null;
                break;
            case OpenedSessionsLimit:
                openedSessionsListener = null;
                break;
            case MemoryLimit:
                memoryListener = null;
                break;
        }
    }
    
    
    public boolean isParentOverloaded() {
    	return parentOverloaded;
    }
    
    
    public void setParentOverloaded(boolean parentOverloaded) {
    	this.parentOverloaded = parentOverloaded;
    }

    /**
	 * Return the OverloadListener associated with {@link OverloadIndex}
	 * 
	 * @return if there is no OverloadListener associated with {@link OverloadIndex} return null.
	 */
    public OverloadListener getOverloadListener(OverloadIndex index){
    	OverloadListener res = null;
    	switch(index){
    	case MemoryLimit:
    		res = memoryListener;
    		break;
    	case HandlerQueueLimit:
    		res = handlerQueueListener;
    		break;
    	case OpenedSessionsLimit:
    		res = openedSessionsListener;
    		break;
    	}
    	return res;
    }
    
    
    /**
	 * Returns the High Threshold associated with {@link OverloadIndex}
	 * 
	 * @return - the high threshold, or -1 for an index without one.
	 */
    public long getHighThreshold(OverloadIndex index) {
    	// Returns -1 for an index the switch does not handle. Fields start at 0, so a slot that
    	// was never set reports 0, not -1.
    	long result = -1;
    	switch(index){
    	case HandlerQueueLimit:
    		result = handlerQueueHighThreshold;
    		break;
    	case OpenedSessionsLimit:
    		result = openedSessionsHighThreshold;
    		break;
    	case MemoryLimit:
    		result = memoryHighThreshold;
    		break;
    	}
    	return result;
    }
    
    /**
	 * Returns the Low Threshold associated with {@link OverloadIndex}
	 * 
	 * @return the low threshold, or -1 for {@link OverloadIndex#MemoryLimit} and any index without one.
	 */
    public long getLowThreshold(OverloadIndex index) {
    	long result = -1;
    	switch(index){
    	case HandlerQueueLimit:
    		result = handlerQueueLowThreshold ;
    		break;
    	case OpenedSessionsLimit:
    		result = openedSessionsLowThreshold;
    		break;
    	case MemoryLimit:
    		result = -1;
    		break;
    	}
    	return result;
    }
    
	@Override
	public String toString() {
		// Lists only slots that have a listener, for example "OverloadManager HandlerQueueLimit:
		// LT50 HT200 OEL:WARNING"; a memory slot shows LT-1.
		StringBuilder result = new StringBuilder(getClass().getSimpleName());
		for (OverloadIndex index : OverloadIndex.VALUES) {
			if (getOverloadListener(index) != null) {
				result.append(' ').append(index).append(": LT").append(getLowThreshold(index)).
						append(" HT").append(getHighThreshold(index));
			}
		}
		if (exceptionLevel != null) {
			result.append(" OEL:").append(exceptionLevel);
		}
		return result.toString();
	}


	/**
	 * A configuration change listener for 'ExceptionLevel' parameter.
	 */
	static class ExceptionLevelListener implements ConfigurationChangedListener {

		private final OverloadManager manager;

		public ExceptionLevelListener(OverloadManager manager) {
			this.manager = manager;
		}

		/**
		 * If newValue is not a level name, Level.parse throws before the assignment and the old
		 * level stays; otherwise the change is accepted with true.
		 */
		public boolean elementChanged(String oldValue, String newValue) {
			manager.exceptionLevel = Level.parse(newValue);
			return true;
		}
	}
}
