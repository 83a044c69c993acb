/*
 * Runs a blocking loop that takes handles from a WorkQueue and hands each one to a thread pool. On
 * its thread, each task moves its handle from started to completed, or to failed if it throws.
 */
package com.zennetec.openblox.core.scheduling;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class DispatchLoop<T> implements Lifecycle {
    protected final ExecutorService executor;
    protected final WorkQueue<T> queue;
    protected volatile boolean running;

    public DispatchLoop(WorkQueue<T> aQueue) {
        // The cached pool makes threads on demand and reuses idle ones, so the number of tasks
        // running at once is not capped.
        executor = Executors.newCachedThreadPool();

        this.queue = aQueue;
        this.running = true;
    }

    public void start() throws SchedulerException {
        while (running) {
            // Blocks until a handle is available; an interrupt here comes out of start as a
            // SchedulerException.
            final TaskHandle<T> handle = queue.take();
            final Task<T> task = handle.getTask();
            try {
            executor.execute(new Runnable() {
                public void run() {
                    try {
                        handle.updateStatus(TaskHandle.STATUS_STARTED, null);
                        task.run();
                        handle.updateStatus(TaskHandle.STATUS_COMPLETED, null);
                    } catch (Throwable e) {
                        // Catching Throwable means errors as well as exceptions mark the handle
                        // failed instead of ending the pool thread silently.
                        handle.updateStatus(TaskHandle.STATUS_FAILED, new WorkItemException(e));
                    }
                }
            });
            } catch (RejectedExecutionException e) {
                // A pool that has been shut down rejects new work, and the handle is marked failed
                // instead.
                handle.updateStatus(TaskHandle.STATUS_FAILED, new WorkItemException(e));
            }
        }
    }

    public void stop() {
        running = false;
        // Tasks already handed to the pool finish, but the pool takes no new ones.
        executor.shutdown();
    }
}
