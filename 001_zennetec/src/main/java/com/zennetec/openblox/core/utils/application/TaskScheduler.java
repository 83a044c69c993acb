/*
 * Drives a fixed-rate workload: up to taskAmount ScheduleTasks run on one java.util.Timer, each
 * firing every periodMillis and running a Runnable from the factory, either on the timer thread or
 * through an optional ThreadPoolExecutor. init must run before start, because start formats
 * timeUnit and the tasks count into statistics. Both are set up in init. taskQueue holds the
 * scheduled tasks, and its size is compared with taskAmount to decide how many to add or cancel
 * when the amount or the time unit changes through the configuration listeners. schedulingThread
 * lets only one scheduleTasks loop run at a time.
 */
package com.zennetec.openblox.core.utils.application;

import com.zennetec.openblox.core.enums.Parameter;
import com.zennetec.openblox.core.enums.TimeUnitEnum;
import com.zennetec.openblox.core.utils.RunnableFactory;
import com.zennetec.openblox.core.utils.configuration.ConfigurationChangedListener;
import com.zennetec.openblox.core.utils.configuration.MutableConfiguration;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;
import com.zennetec.openblox.core.utils.statistic.StatisticEnum;
import com.zennetec.openblox.core.utils.statistic.StatisticProducer;
import com.zennetec.openblox.core.utils.statistic.StatisticRecord;

import java.util.LinkedHashSet;
import java.util.Queue;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Schedules tasks to be executed according to the supplied amount and time unit.
 * 
 */
public class TaskScheduler implements StatisticProducer {

    static final Logger logger = Logger.getLogger(TaskScheduler.class.getName());

    static private final String schedulerName = "Task Scheduler";

    /**
     * The {@link Timer} used for scheduling tasks.
     */
    Timer timer;
    final MutableConfiguration configuration;
    final RunnableFactory runnableFactory;
    Thread schedulingThread;
    ThreadPoolExecutor executor;

    /**
     * With taskAmount tasks each repeating every periodMillis, 5 tasks and a 1000 ms period give 5
     * runs per second.
     */
    int taskAmount;
    TimeUnitEnum timeUnit;
    long periodMillis;

    /**
     * The {@link Queue} used to hold the scheduled {@link ScheduleTask} s.
     */
    Queue<ScheduleTask> taskQueue;

    /**
     * The amount of time to sleep between scheduling each task.
     */
    long schedulingSleepTime;

    /**
     * If task scheduling should stop. Used to interrupt rate scheduling.
     */
    volatile boolean schedulingStopped = false;

    /**
     * If tasks should run (false will block all tasks created by this scheduler).
     */
    volatile boolean runTasks = true;

    /**
     * Starts true, so the first scheduleTasks after start goes through reset, which replaces the
     * timer and clears this flag.
     */
    boolean stopped = true;

    StatisticHolder statistics;

    static class TimeUnitListener implements ConfigurationChangedListener {

        TaskScheduler scheduler;

        public TimeUnitListener(TaskScheduler scheduler) {
            super();
            this.scheduler = scheduler;
        }

        public boolean elementChanged(String oldValue, String newValue) {
            // setTimeUnit assigns the field again, then reloads the timing and reschedules all
            // tasks.
            scheduler.timeUnit = TimeUnitEnum.valueOf(newValue);
            scheduler.setTimeUnit(scheduler.timeUnit);
            return true;
        }
    }

    static class TaskAmountListener implements ConfigurationChangedListener {

        TaskScheduler scheduler;

        public TaskAmountListener(TaskScheduler scheduler) {
            super();
            this.scheduler = scheduler;
        }

        public boolean elementChanged(String oldValue, String newValue) {
            // The new value is ignored; loadTiming reads the amount again from the configuration,
            // possibly in the fractional form, and that result is applied.
            scheduler.loadTiming();
            scheduler.setTaskAmount(scheduler.taskAmount);
            return true;
        }
    }

    static class SleepTimeListener implements ConfigurationChangedListener {

        TaskScheduler scheduler;

        public SleepTimeListener(TaskScheduler scheduler) {
            super();
            this.scheduler = scheduler;
        }

        public boolean elementChanged(String oldValue, String newValue) {
            // Takes effect between the next two tasks added by a scheduling loop, including one
            // already running.
            scheduler.schedulingSleepTime = Long.parseLong(newValue);
            return true;
        }
    }

    /**
     * Its Runnable is created once, at construction, so every firing of a task runs the same
     * instance.
     */
    static class ScheduleTask extends TimerTask {

        TaskScheduler scheduler;

        private Runnable runnable;

        public ScheduleTask(TaskScheduler scheduler) {
            super();
            this.scheduler = scheduler;
            runnable = scheduler.runnableFactory.create();
        }

        @Override
        public void run() {
            // With runTasks false a firing is skipped and not counted, but the task stays
            // scheduled.
            if (scheduler.runTasks) {
                scheduler.statistics.scheduledCount++;
                if (scheduler.executor == null) {
                    // Without an executor the work runs on the single Timer thread, so a slow
                    // runnable delays every other task on the timer.
                    runnable.run();
                } else {
                    scheduler.executor.execute(runnable);
                }
            }
        }
    }

    /**
     * Reports the count of executed firings as a single ScheduledTasks record.
     */
    static class StatisticHolder {

        long scheduledCount = 0;

        TaskScheduler scheduler;

        public StatisticHolder(TaskScheduler scheduler) {
            super();
            this.scheduler = scheduler;
        }

        public Set<StatisticRecord> getStatisticRecords() {
            Set<StatisticRecord> recordSet = new LinkedHashSet<StatisticRecord>(1);
            recordSet.add(new StatisticRecord(StatisticEnum.ScheduledTasks, scheduledCount, scheduler));
            return recordSet;
        }
    }

    public TaskScheduler(MutableConfiguration configuration, RunnableFactory runnableFactory) {
        super();
        this.configuration = configuration;
        this.runnableFactory = runnableFactory;
        taskQueue = new ConcurrentLinkedQueue<ScheduleTask>();
    }

    /**
     * Registers listeners for the time unit, the task amount and the sleep time, and creates the
     * statistics holder that ScheduleTask.run writes to.
     */
    public void init() {
        timeUnit = TimeUnitEnum
                .valueOf(configuration.getStringValue(Parameter.ApplicationSchedulerTimeUnit));
        loadTiming();

        schedulingSleepTime = configuration
                .getLongValue(Parameter.ApplicationSchedulingSleepTime);
        LoggingUtils.info(logger, "Initiate Task Scheduler : schedulingSleepTime = "
                + schedulingSleepTime);

        configuration.addConfigurationChangedListener(
                Parameter.ApplicationSchedulerTimeUnit, new TimeUnitListener(this));
        configuration.addConfigurationChangedListener(Parameter.ApplicationTaskAmount,
                new TaskAmountListener(this));
        configuration.addConfigurationChangedListener(
                Parameter.ApplicationSchedulingSleepTime, new SleepTimeListener(this));

        statistics = new StatisticHolder(this);
    }

    public int getTaskAmount() {
        return taskAmount;
    }

    public int getQueueSize() {
        return taskQueue.size();
    }

    public long getSchedulingSleepTime() {
        return schedulingSleepTime;
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * Pauses or resumes execution without cancelling any scheduled task.
     */
    public void setRunTasks(boolean runTasks) {
        if (logger.isLoggable(Level.CONFIG)) {
            LoggingUtils.config(logger, "Setting runTasks to " + runTasks);
        }
        this.runTasks = runTasks;
    }

    public void stopScheduling() {
        if (logger.isLoggable(Level.CONFIG)) {
            LoggingUtils.config(logger, "Stop Scheduling " + this.getClass().getSimpleName());
        }
        // Checked after each task is added in scheduleTasks; setTaskAmount clears it again.
        this.schedulingStopped = true;
    }

    /**
     * Scheduling runs on the caller's thread, so this can block for about taskAmount times
     * schedulingSleepTime.
     */
    public void start() {

        LoggingUtils.info(logger, "Setting " + schedulerName + " to " + taskAmount
                + " tasks per " + timeUnit.revertMiliSeconds(periodMillis) + ' ' + timeUnit);

        timer = new Timer(schedulerName);

        scheduleTasks(taskAmount);
    }

    public void stop() {

        LoggingUtils.info(logger, "Stoppoing " + schedulerName);

        // The cancelled timer stays in the field, so a later scheduleTasks still runs and, seeing
        // stopped, replaces it through reset.
        if (timer != null) {
            timer.cancel();
            taskQueue.clear();
        }

        if (executor != null) {
            executor.shutdown();
            executor = null;
        }

        stopped = true;
        schedulingThread = null;
    }

    public void setExecutor(ThreadPoolExecutor executor) {
        // The previous executor is shut down unless the same one is passed in again.
        if (this.executor != null && this.executor != executor) {
            this.executor.shutdown();
        }

        if (executor == null) {
            this.executor = null;
        } else {
            synchronized (executor) {
                this.executor = executor;
            }
        }
    }

    @Override
    public Set<StatisticRecord> getStatisticRecords() {
        return statistics.getStatisticRecords();
    }

    @Override
    public String getName() {
        return toString();
    }

    public String toString() {
        return schedulerName;
    }

    /**
     * With 3 tasks queued, an amount of 5 schedules 2 more and an amount of 1 cancels 2.
     */
    void setTaskAmount(int newTaskAmount) {
        if (logger.isLoggable(Level.CONFIG)) {
            LoggingUtils.config(logger, "Setting task amount to " + newTaskAmount);
        }
        this.schedulingStopped = false;
        this.taskAmount = newTaskAmount;
        int currentTaskAmount = taskQueue.size();
        if (this.taskAmount > currentTaskAmount) {
            scheduleTasks(this.taskAmount - currentTaskAmount);
        } else {
            cancelTasks(currentTaskAmount - this.taskAmount);
        }
    }

    void setTimeUnit(TimeUnitEnum timeUnit) {
        // Every task is dropped and taskAmount is rescheduled with the period from loadTiming,
        // so a fractional rate is reapplied here.
        this.timeUnit = timeUnit;
        loadTiming();
        reset();
        scheduleTasks(taskAmount);
    }

    /**
     * periodMillis is reset from the time unit on each call, so repeated reloads do not divide an
     * already divided period.
     */
    void loadTiming() {
        Parameter parameter = Parameter.ApplicationTaskAmount;
        try {
            periodMillis = timeUnit.getMiliSeconds();
            taskAmount = configuration.getIntValue(parameter);
            LoggingUtils.info(logger, schedulerName + ": " + taskAmount + " tasks per "
                    + timeUnit);
        } catch (NumberFormatException e) {
            LoggingUtils.warning(logger, "Failed to get Int value for parameter " + parameter, e);
            // Fallback for a fractional amount: one task per unit period divided by rate.
            // Example: 0.25 with a 1000 ms unit gives 1000/0.25, so one task every 4000 ms.
            double rate = configuration.getDoubleValue(parameter);
            periodMillis = (long) (periodMillis / rate);
            taskAmount = 1;
            LoggingUtils.info(logger, schedulerName + ": 1 task per "
                    + timeUnit.revertMiliSeconds(periodMillis) + ' ' + timeUnit);
        }
    }

    /**
     * Cancels the oldest tasks first, since poll takes from the head of the queue.
     */
    void cancelTasks(final int amount) {
        if (amount == 0) {
            return;
        }
        int i = 0;
        for (; i < amount; ++i) {
            if (taskQueue.isEmpty()) {
                break;
            }
            ScheduleTask task = taskQueue.poll();
            task.cancel();
        }
        LoggingUtils.info(logger, "Cancelded " + i + " tasks, task queue size is "
                + taskQueue.size());
    }

    private void reset() {
        // Before start there is no timer, and nothing is reset.
        if (timer == null) {
            return;
        }
        timer.cancel();
        timer = new Timer(schedulerName);
        taskQueue.clear();
        stopped = false;
    }

    /**
     * Does nothing before start, since there is no timer yet. With taskAmount 5, 2 queued and an
     * amount of 3, numberToStart is 5 and 3 tasks are added. Each task fires first with no delay,
     * and the sleep between additions spreads their firing times across the period.
     */
    private void scheduleTasks(final long amount) {
        if (amount <= 0) {
            LoggingUtils.warning(logger, "Not scheduling " + amount + ", taskAmount="
                    + taskAmount + " tasksQueue size=" + taskQueue.size());
            return;
        }

        if (timer == null) {
            return;
        }

        if (stopped) {
            reset();
        }

        synchronized (this) {
            // A second call that arrives meanwhile is dropped with a warning and its tasks are not
            // added.
            if (schedulingThread != null) {
                LoggingUtils.warning(logger, "Already scheduling " + schedulingThread);
                return;
            } else {
                schedulingThread = Thread.currentThread();
            }
        }

        try {
            long numberToStart = amount + taskQueue.size();
            while (taskQueue.size() < numberToStart && taskQueue.size() < taskAmount) {
                ScheduleTask task = new ScheduleTask(this);
                taskQueue.add(task);
                timer.scheduleAtFixedRate(task, 0, periodMillis);
                // at least one task is scheduled before a stop request is honoured
                if (stopped || schedulingStopped) {
                    break;
                }
                if (schedulingSleepTime > 0) {
                    Thread.sleep(schedulingSleepTime);
                }
            }
            LoggingUtils.info(logger, "Scheduled " + taskQueue.size() + " tasks per "
                    + periodMillis + " miliSeconds");
        } catch (Throwable t) {
            // An interrupt or other failure ends the loop early, keeping the tasks already
            // scheduled; the finally block frees the guard for the next call.
            LoggingUtils.warning(logger, "Could not schedule " + amount + " tasks", t);
        } finally {
            synchronized (this) {
                schedulingThread = null;
            }
        }

    }
}
