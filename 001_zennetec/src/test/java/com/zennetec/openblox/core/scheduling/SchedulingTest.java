/*
 * Runs the scheduling demo and a single queue worker while System.out is redirected into a buffer,
 * then counts the distinct numbers the tasks print there. Each test swaps the stream in before it
 * runs and puts the saved one back after. Everything printed in between lands in the buffer of
 * that test instance, which JUnit creates fresh for each test.
 */
package com.zennetec.openblox.core.scheduling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The scheduling demo and the queue worker, watched through what their tasks print.
 */
public class SchedulingTest {

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private PrintStream stdout;

	@Before
	public void capture() {
		stdout = System.out;
		// Autoflush makes each println reach the buffer at once, so the polling loop sees it.
		System.setOut(new PrintStream(printed, true));
	}

	@After
	public void restore() {
		System.setOut(stdout);
	}

	/**
	 * Polls every 20 ms for up to 10 seconds, reparsing the whole buffer each time. The set keeps
	 * a number printed twice from counting twice. On timeout it returns what it has, so the
	 * caller's assertEquals shows the short count.
	 */
	private Set<String> numbersRun(int expected) throws InterruptedException {
		Set<String> numbers = new HashSet<String>();
		long deadline = System.currentTimeMillis() + 10000;
		while (numbers.size() < expected && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
			Matcher m = Pattern.compile("Running number (\\d+)").matcher(printed.toString());
			while (m.find()) {
				numbers.add(m.group(1));
			}
		}
		return numbers;
	}

	@Test
	public void demoRunsEveryTask() throws Exception {
		Thread demo = new Thread(new Runnable() {
			public void run() {
				SchedulerDemo.main(new String[0]);
			}
		});
		// The demo sleeps on after its tasks; as a daemon it and its workers end with the tests.
		demo.setDaemon(true);
		demo.start();
		assertEquals(100, numbersRun(100).size());
	}

	@Test
	public void workerRunsTaskQueuedForItsKey() throws Exception {
		ConcurrentPartitionedQueues<String, String> registry = new ConcurrentPartitionedQueues<String, String>();
		// Creates the queue for key w before anything is queued to it; the returned value is not
		// used.
		registry.queueFor("w");
		registry.enqueue(new KeyedTask<String, String>(new NumberedTask<String>(7), null, "w"));
		ServiceRunner<String, String> runner = new ServiceRunner<String, String>(registry);
		runner.startWorker("w", "w");
		assertEquals(1, numbersRun(1).size());
		runner.stop();
		assertTrue(printed.toString().contains("Queue w Running number 7"));
	}

	@Test
	public void workerGoesOnAfterATaskFails() throws Exception {
		ConcurrentPartitionedQueues<String, String> registry = new ConcurrentPartitionedQueues<String, String>();
		registry.queueFor("w");
		// Task 6 throws instead of printing, so the only number that can appear is 8, queued after
		// it. Seeing one number shows the worker went past the failure.
		registry.enqueue(new KeyedTask<String, String>(new NumberedTask<String>(6) {
			@Override
			public void run() {
				throw new IllegalStateException("task 6 fails");
			}
		}, null, "w"));
		registry.enqueue(new KeyedTask<String, String>(new NumberedTask<String>(8), null, "w"));
		ServiceRunner<String, String> runner = new ServiceRunner<String, String>(registry);
		runner.startWorker("w", "w");
		assertEquals(1, numbersRun(1).size());
		runner.stop();
	}
}
