/*
 * A timer task that, when it fires, dispatches its NamedTask according to its Runner mode. Handler
 * submits the task through ThreadManager.handleEvent, NewThread starts it on a new daemon thread,
 * and Timer runs it directly on the timer thread. cancel releases all references, so a later run
 * only logs a missing task.
 */
package com.zennetec.openblox.core.utils.threads;

import com.zennetec.openblox.core.enums.LoggingEnum;
import com.zennetec.openblox.core.enums.Runner;
import com.zennetec.openblox.core.utils.logging.LoggingUtils;

import java.util.TimerTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RunnerTimerTask extends TimerTask implements Finishable {
	
	final static Logger logger = Logger.getLogger(RunnerTimerTask.class.getName());
	private final static String timerThreadName = "Thread Manager Timer Thread";
	
	private NamedTask task;
	private Runner runner;
	private ThreadManager threadManager;
	
	public RunnerTimerTask(NamedTask task, Runner runner, ThreadManager threadManager) {
		this.task = task;
		this.runner = runner;
		this.threadManager = threadManager;
	}
	
	@Override
	public void run() {
		// The task is null once cancel has run.
		if (task == null) {
			LoggingUtils.log(logger, Level.WARNING, LoggingEnum.MISSING_VALUE, Runnable.class.getSimpleName(), null);
			return;
		}
		// Catching Throwable keeps any dispatch or task failure from leaving run. A rejected
		// Handler submission is only logged.
		try {
			switch (runner) {
				case Handler:
					try {
						threadManager.handleEvent(task);
					}
					catch (RejectedExecutionException re) {
						
						LoggingUtils.warning(logger, "Failed to handle " + task);
					}
					break;
				case NewThread:
					threadManager.getThread(task, timerThreadName, true).start();
					break;
				case Timer:
					task.run();
					break;
				default:
					LoggingUtils.warning(logger, "No implemantation: " + runner);
			}
		}
		catch (Throwable e) {
			LoggingUtils.warning(logger, "Failed to execute " + task, e);
		}
	}
	
	@Override
	public boolean cancel() {
		// The fields are cleared after the timer is told to cancel, so a run that fires later
		// finds no task.
		boolean cancelled = super.cancel();
		task = null;
		runner = null;
		threadManager = null;
		return cancelled;
	}
	
	public Runnable getRunnable() {
		return task;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(getClass().getSimpleName());
		builder.append('<').append(task).append('>');
		return builder.toString();
	}
	
	@Override
	public boolean isFinished() {
		// Answers through cancel, so calling it also cancels the task and releases its references.
		return cancel();
	}
}
