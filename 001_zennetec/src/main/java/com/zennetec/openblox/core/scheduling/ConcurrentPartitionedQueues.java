/*
 * Keeps one priority queue of handles per key in a concurrent map. queueFor creates queues,
 * enqueue routes a keyed handle to its key's queue, and schedulers and workers reach the same
 * queues through the shared instance.
 */
package com.zennetec.openblox.core.scheduling;

import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.logging.Logger;

public class ConcurrentPartitionedQueues<ID, T> implements PartitionedQueues<ID, T> {
    private static final Logger logger = Logger.getLogger(ConcurrentPartitionedQueues.class.getName());

    private static final int INITIAL_CAPACITY = 100;

    private final Map<ID, BlockingQueue<TaskHandle<T>>> queuesByKey =
            new ConcurrentHashMap<ID, BlockingQueue<TaskHandle<T>>>();
    /**
     * Every pair of handles compares equal, so the priority queue gives no ordering among them.
     */
    private final NoOpTaskComparator<T> comparator = new NoOpTaskComparator<T>();

    @Override
    public void enqueue(TaskHandle<T> taskHandle) throws SchedulerException {
        // Every handle passed in must be a KeyedTask, and its key must already have a queue made
        // by queueFor.
        KeyedTask<ID, T> handle = (KeyedTask<ID, T>)taskHandle;
        try {
            queuesByKey.get(handle.getKey()).put(handle);
        } catch (InterruptedException e) {
            LoggingUtils.warning(logger, "Failed to add work item " + handle, e);
            SchedulerException ex = new WorkItemException(e.getMessage());
            handle.updateStatus(TaskHandle.STATUS_FAILED, ex);
            // Restores the interrupt flag after marking the handle failed, so the caller's thread
            // still sees the interrupt.
            Thread.currentThread().interrupt();
            throw ex;
        }
    }

    @Override
    public Map<ID, BlockingQueue<TaskHandle<T>>> queuesByKey() {
        // Callers can read the map but cannot add or remove keys; the queues inside can still be
        // changed.
        return Collections.unmodifiableMap(queuesByKey);
    }


    @Override
    public BlockingQueue<TaskHandle<T>> queueFor(ID key) {
        BlockingQueue<TaskHandle<T>> queue = queuesByKey.get(key);
        if (queue == null) {
            // Initial capacity 100 is only a starting size; the priority queue grows as needed.
            queue = new PriorityBlockingQueue<TaskHandle<T>>(INITIAL_CAPACITY, comparator);
            queuesByKey.put(key, queue);
        }
        return queue;
    }

    // Treats all handles as equal priority
    static class NoOpTaskComparator<T> implements Comparator<TaskHandle<T>> {
        public int compare(TaskHandle<T> o1, TaskHandle<T> o2) {
            return 0;
        }
    }
}
