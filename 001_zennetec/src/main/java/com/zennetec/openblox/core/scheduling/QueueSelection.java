/*
 * Pairs a chosen queue with its key, so the least-loaded selection can return both at once.
 */
package com.zennetec.openblox.core.scheduling;

import java.util.concurrent.BlockingQueue;

public class QueueSelection<ID, T> {
    public ID key;
    public BlockingQueue<TaskHandle<T>> queue;
}
