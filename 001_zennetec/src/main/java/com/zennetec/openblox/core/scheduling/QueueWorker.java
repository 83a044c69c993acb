/*
 * Drains one key's queue from the shared registry on the calling thread. It polls about every 10
 * ms until stop is called, running each task directly. Handle statuses are not updated here.
 */
package com.zennetec.openblox.core.scheduling;

import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

public class QueueWorker<ID, T> implements Lifecycle {
    private static final Logger logger = Logger.getLogger(QueueWorker.class.getName());

    private final BlockingQueue<TaskHandle<T>> queue;
    private final String name;
    private volatile boolean finished;

    public QueueWorker(ConcurrentPartitionedQueues<ID, T> registry, ID key, String name) {
        this.name = name;
        this.queue = registry.queueFor(key);
        this.finished = false;
    }

    @Override
    public void start() throws SchedulerException {
        try {
            while (!finished) {
                // poll does not block, so stop takes effect within one sleep even when the queue
                // is empty.
                TaskHandle<T> task = queue.poll();
                if (task != null) {
                    // Prints the queue name on the same line as the task's own output, for example
                    // "Queue 1 Running number 5".
                    System.out.print("Queue " + name + " ");
                    try {
                        task.getTask().run();
                    } catch (RuntimeException e) {
                        LoggingUtils.warning(logger, "Task failed in queue " + name, e);
                    }
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            LoggingUtils.warning(logger, "Failed to take item from queue", e);
        }
        if (logger.isLoggable(Level.FINE)) {
            LoggingUtils.fine(logger, this.name + " finished");
        }
    }

    public void stop() {
        finished = true;
    }
}
