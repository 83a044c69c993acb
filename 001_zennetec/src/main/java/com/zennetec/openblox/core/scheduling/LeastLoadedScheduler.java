/*
 * Places each submitted handle into whichever registry queue currently holds the fewest items, and
 * stamps the handle with that queue's key. The constructor creates a queue for every key given, so
 * all of them are candidates from the first submit on.
 */
package com.zennetec.openblox.core.scheduling;

import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

public class LeastLoadedScheduler<ID, T> implements Scheduler<ID, T> {
    private final ConcurrentPartitionedQueues<ID, T> registry;

    /**
     * Creating each key's queue here puts it in the registry map that selectLeastLoadedQueue
     * scans.
     */
    public LeastLoadedScheduler(ConcurrentPartitionedQueues<ID, T> registry, List<ID> keys) {
        this.registry = registry;
        for (ID key: keys) {
            this.registry.queueFor(key);
        }
    }


    @Override
    public KeyedTask<ID, T> submit(Task<T> task) {
        return submit(task, null);
    }

    @Override
    public KeyedTask<ID, T> submit(Task<T> task, StatusListener<T> statusListener) {
        KeyedTask<ID, T> taskHandle = new KeyedTask<ID, T>(task, statusListener);

        return submit(taskHandle);
    }

    @Override
    public KeyedTask<ID, T> submit(KeyedTask<ID, T> handle) {
        // Any key already on the handle is replaced by the chosen queue's key.
        QueueSelection<ID, T> queueHolder = selectLeastLoadedQueue();
        // Locks the handle while the key is set.
        synchronized (handle) {
            handle.setKey(queueHolder.key);
        }
        try {
            queueHolder.queue.put(handle);
        } catch (InterruptedException e) {
            // The handle is still returned after this, with status failed and not placed in any
            // queue.
            handle.updateStatus(TaskHandle.STATUS_FAILED, new SchedulerException(e));
            Thread.currentThread().interrupt();
        }

        return handle;
    }

    // Picks the queue with the fewest pending items; on ties the last one seen wins
    private QueueSelection<ID, T> selectLeastLoadedQueue() {
        QueueSelection<ID, T> queueHolder = new QueueSelection<ID, T>();
        // Example: with queue sizes 3 then 1, minSize goes from MAX_VALUE to 3 and then to 1, so
        // the second key is picked.
        int minSize = Integer.MAX_VALUE;
        ID minKey = null;
        Map<ID, BlockingQueue<TaskHandle<T>>> keyQueueMap = this.registry.queuesByKey();
        for (Map.Entry<ID, BlockingQueue<TaskHandle<T>>> entry : keyQueueMap.entrySet()) {
            ID key = entry.getKey();
            BlockingQueue<TaskHandle<T>> queue = entry.getValue();
            // Each size is read without locking, so concurrent submits may see the same counts and
            // choose the same queue.
            int size = queue.size();
            if (size <= minSize) {
                minSize = size;
                minKey = key;
            }
        }
        queueHolder.queue = this.registry.queueFor(minKey);
        queueHolder.key = minKey;

        return queueHolder;
    }


}
