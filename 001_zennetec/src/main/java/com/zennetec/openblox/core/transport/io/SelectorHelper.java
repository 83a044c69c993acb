package com.zennetec.openblox.core.transport.io;

import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.io.IOException;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.Selector;
import java.util.logging.Logger;

/**
 * Helper class for the NIO Selector object. 
 * 
 * 
 */
final class SelectorHelper {

    private static final Logger logger = Logger.getLogger(SelectorHelper.class.getName());
 
    /**
     * Twice the processor count, fixed when the class loads.
     */
    static final int threadCount = Runtime.getRuntime().availableProcessors() * 2;
    
    /**
     * Selects with a 500 ms timeout, ignoring a {@link CancelledKeyException} raised by the selector.
     * @param selector
     */
    static void selectWithTimeout(Selector selector) throws IOException {
        try {
            // A cancelled key raised during select is logged at FINEST, and the call returns as if
            // the timeout had elapsed. Other IOExceptions propagate.
            selector.select(500);
        } catch (CancelledKeyException e) {
            LoggingUtils.finest(logger, CancelledKeyException.class.getSimpleName() + " raised by a Selector");
        }
    }
  
}
