/*
 * Declares access to a set of handle queues split by key: adding a handle, viewing all queues, and
 * getting or creating one key's queue.
 */
package com.zennetec.openblox.core.scheduling;

import java.util.Map;
import java.util.concurrent.BlockingQueue;

public interface PartitionedQueues<ID, T> {
    void enqueue(TaskHandle<T> aHandle) throws SchedulerException;
    Map<ID, BlockingQueue<TaskHandle<T>>> queuesByKey();
    BlockingQueue<TaskHandle<T>> queueFor(ID key);
}
