/*
 * Fires PendingRequestTasks once their timeouts pass, using its own thread and a fixed-size
 * executor. schedule stamps an absolute timeout on a task, marks it Scheduled and pushes it into a
 * min-heap ordered by timeout. The run loop holds the heap's monitor while it discards canceled
 * heads and hands each due task to the executor. It then waits until the next head is due, and
 * scheduleAt wakes it through the same monitor. init must run before scheduling, starting or
 * stopping, because it creates the heap, the queue and the executor.
 */
package com.zennetec.openblox.core.utils.threads;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.session.PendingRequestTask;
import com.zennetec.openblox.core.utils.configuration.Configuration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.statistic.StatisticEnum;
import com.zennetec.openblox.core.utils.statistic.StatisticProducer;
import com.zennetec.openblox.core.utils.statistic.StatisticRecord;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TimeoutHandler extends Thread implements StatisticProducer {

    private static final Logger logger = Logger.getLogger(TimeoutHandler.class.getName());

    /**
     * Longest wait while the heap is empty; the loop rechecks stopped at least this often when no
     * task is pending.
     */
    private final long pollIntervalMillis = 500L;

    private ThreadPoolExecutor executor;

    private BlockingQueue<Runnable> queue;

    private TaskHeap taskHeap;

    private volatile boolean stopped;

    private final BaseThreadFactory threadFactory;

    /**
     * Peak executor queue length seen right after a submission; getStatisticRecords reports it and
     * sets it back to zero.
     */
    private int largestQueueSize = 0;

    public TimeoutHandler(BaseThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }

    public void init(Configuration cfg) {
        int poolSize = cfg.getIntValue(Parameter.TimeoutHandlerPoolSize);
        int queueSize = cfg.getIntValue(Parameter.TimeoutHandlerQueueSize);
        long keepaliveTime = cfg.getLongValue(Parameter.HandlerPoolKeepAliveTime);

        taskHeap = new TaskHeap();
        queue = new LinkedBlockingQueue<Runnable>(queueSize);
        // Core and maximum sizes are both poolSize, so the pool never grows past that. Once every
        // thread is busy and queueSize tasks are waiting, RejectingHandler throws and processTasks
        // drops the task.
        executor = new ThreadPoolExecutor(poolSize, poolSize, keepaliveTime, TimeUnit.MILLISECONDS, queue, threadFactory, new RejectingHandler("Request Timeouts Handler item rejected"));
    }

    /**
     * Delay is relative: delay 2000 at time 10_000 gives timeout 12_000, and delay 0 makes the
     * task due on the next pass.
     */
    public boolean schedule(PendingRequestTask task, long delay) {
        if (delay < 0) {
            throw new IllegalArgumentException("Negative delay.");
        }
        return scheduleAt(task, System.currentTimeMillis() + delay);
    }

    public boolean schedule(PendingRequestTask task, Date time) {
        return scheduleAt(task, time.getTime());
    }

    private boolean scheduleAt(PendingRequestTask task, long time) {
        // Only a Virgin task is accepted; a task in any other state returns false and the heap is
        // left untouched.
        if (task.getState() != PendingRequestTask.PendingRequestState.Virgin) {
            logger.fine("PendingRequestTask already canceled or executed");
            return false;
        }

        task.setTimeout(time);
        task.setState(PendingRequestTask.PendingRequestState.Scheduled);
        synchronized (taskHeap) {
            taskHeap.add(task);

            // Adding a task that is not the new head needs no wake-up, because the loop's current
            // wait already ends no later than the head's timeout.
            if (taskHeap.peek() == task) {
                // the current min task has changed, need to recalculate sleep time
                taskHeap.notify();
            }
        }

        return true;
    }

    @Override
    public void run() {
        processTasks();
    }

    private void processTasks() {
        while (stopped == false) {
            long timeout = pollIntervalMillis;
            synchronized (taskHeap) {

                // Drains every due head in timeout order before waiting; a canceled head is
                // discarded as soon as it reaches the top.
                while (taskHeap.isEmpty() == false) {
                    PendingRequestTask task = taskHeap.peek();
                    if (task.isCanceled()) {
                        taskHeap.poll();
                    } else {
                        long taskTimeout = task.getTimeout();
                        long now = System.currentTimeMillis();
                        if (now >= taskTimeout) {
                            taskHeap.poll();
                            // If tryExecute refuses, the task is already off the heap and is
                            // dropped without being detached or submitted.
                            if (task.tryExecute() == false) {
                                continue;
                            }
                            task.detachPendingRequest();
                            try {
                                executor.execute(task);
                                int queueSize = executor.getQueue().size();
                                if(queueSize>largestQueueSize){
                                    largestQueueSize = queueSize;
                                }
                            } catch (RejectedExecutionException rex) {
                                logger.fine("Timeout Handler rejected task.");
                            }
                        } else {
                            // The loop waits exactly until the head is due: a head timeout of
                            // 12_300 at now 12_000 gives 300 ms, which may be more or less than
                            // the 500 ms default.
                            timeout = taskTimeout - now;
                            break;
                        }
                    }
                }
                try {
                    // wait releases the monitor so scheduleAt can add tasks meanwhile; an
                    // interrupt is only logged, and only stopped ends the loop.
                    taskHeap.wait(timeout);
                } catch (InterruptedException ex) {
                    LoggingUtils.log(logger, Level.FINE, LoggingEnum.INTERRUPTED, this, ex);
                }
            }
        }
    }

    public boolean isCanceled() {
        return stopped;
    }

    /**
     * Graceful stop: queued tasks get up to the timeout to finish. Afterwards the heap is emptied
     * and the queue released, so the handler cannot be reused.
     */
    public void shutdown(long timeout, TimeUnit unit) {
        // No notify is sent, so the handler loop notices stopped only once its current wait ends.
        stopped = true;

        executor.shutdown();
        try {
            // awaitTermination returns after the timeout even if tasks are still running; its
            // result is ignored, and only an interrupt leads to shutdownNow.
            executor.awaitTermination(timeout, unit);
        } catch (InterruptedException ex) {
            LoggingUtils.log(logger, Level.FINE, LoggingEnum.INTERRUPTED, this, ex);
            executor.shutdownNow();
        }

        synchronized (taskHeap) {
            taskHeap.clear();
        }
        queue.clear();
        queue = null;
    }

    public void cancel() {
        stopped = true;

        executor.shutdownNow();

        synchronized (taskHeap) {
            taskHeap.clear();
        }
        queue.clear();
        queue = null;
    }

    /*
     * A heap which arranges the tasks min first according to
     * PendingRequestTask.timeout.
     */
    static class TaskHeap {
        private PendingRequestTask[] tasks = new PendingRequestTask[128];
        private int count;

        TaskHeap() {
            count = 0;
        }

        int size() {
            return count;
        }

        void add(PendingRequestTask task) {
            // The array grows before the store would run past its end: with length 128 and count
            // 127 it doubles to 256, and the task lands in slot 128.
            if (count + 1 == tasks.length) {
                tasks = Arrays.copyOf(tasks, tasks.length * 2);
            }
            tasks[++count] = task;
            siftUp(count);
        }

        PendingRequestTask peek() {
            return tasks[1];
        }

        PendingRequestTask get(int index) {
            return tasks[index];
        }

        /**
         * Removes the head without returning it, so callers peek first; the heap must not be
         * empty.
         */
        void poll() {
            tasks[1] = tasks[count];
            tasks[count--] = null;
            siftDown(1);
        }

        void removeAt(int index) {
            assert (index <= count);
            tasks[index] = tasks[count];
            tasks[count--] = null;
        }

        /**
         * siftDown alone is enough here: an earlier timeout keeps the root the smallest, and a
         * later one moves it down.
         */
        void rescheduleFirst(long timeout) {
            tasks[1].setTimeout(timeout);
            siftDown(1);
        }

        boolean isEmpty() {
            return count == 0;
        }

        void clear() {
            for (int n = 1; n <= count; n += 1)
                tasks[n] = null;
            count = 0;
        }

        private void siftUp(int index) {
            int pIndex;
            // Moves up while the parent's timeout is larger, and equal timeouts stop the climb;
            // slot 5, for example, is compared with slot 2.
            while (index > 1 && tasks[pIndex = index >> 1].getTimeout() > tasks[index].getTimeout()) {
                PendingRequestTask ref = tasks[index];
                tasks[index] = tasks[pIndex];
                tasks[pIndex] = ref;
                index = pIndex;
            }
        }

        private void siftDown(int index) {
            // cIndex > 0 stops the loop if index << 1 overflows. The smaller child is taken, so
            // whichever element moves up stays no later than its sibling.
            for (int cIndex; (cIndex = index << 1) <= count && cIndex > 0; index = cIndex) {
                if (cIndex < count && tasks[cIndex].getTimeout() > tasks[cIndex + 1].getTimeout()) {
                    cIndex++;
                }
                if (tasks[index].getTimeout() <= tasks[cIndex].getTimeout()) {
                    break;
                }
                PendingRequestTask temp = tasks[cIndex];
                tasks[cIndex] = tasks[index];
                tasks[index] = temp;
            }
        }

        void heapify() {
            for (int n = count / 2; n >= 1; n -= 1)
                siftDown(n);
        }
    }


    public Set<StatisticRecord> getStatisticRecords() {
        Set<StatisticRecord> records = new LinkedHashSet<StatisticRecord>(4);
        // Before init the executor is still null, so an empty set is returned.
        if(executor!=null){
            records.add(new StatisticRecord(StatisticEnum.ExecutorLargestPoolSize, executor.getLargestPoolSize(),this));
            records.add(new StatisticRecord(StatisticEnum.ExecutorTaskCount, executor.getTaskCount(),this));
            records.add(new StatisticRecord(StatisticEnum.ExecutorCompletedTaskCount, executor.getCompletedTaskCount(),this));
            records.add(new StatisticRecord(StatisticEnum.ExecutorLargestQueueSize, largestQueueSize,this));

            // reset after each read
            largestQueueSize = 0;
        }
        return records;
    }

    /**
     * Throwing instead of discarding makes a rejection show up at executor.execute, where
     * processTasks catches it.
     */
    static class RejectingHandler implements RejectedExecutionHandler {
        String message;
        public RejectingHandler(String msg) {
            message = msg;
        }
        public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
            throw new RejectedExecutionException(message);
        }
    }
}
