/*
 * Demo of the partitioned pipeline. It creates queues "1" and "2", submits 100 numbered tasks
 * through the least-loaded scheduler, then starts one worker per queue. The main thread then
 * sleeps so the workers can print their tasks.
 */
package com.zennetec.openblox.core.scheduling;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SchedulerDemo {
    public static void main(String args[]) {
        ConcurrentPartitionedQueues<String, String> registry =
                new ConcurrentPartitionedQueues<String, String>();

        List<String> domains = new ArrayList<String>(2);
        domains.add("1");
        domains.add("2");

        LeastLoadedScheduler<String, String> scheduler =
                new LeastLoadedScheduler<String, String>(registry, domains);
        PartitionedScheduler<String, String> partitionedScheduler = new PartitionedScheduler<String, String>(scheduler);
        // NumberedTask does not override equals, so all 100 instances stay in the set; the set's
        // iteration order decides the submit order.
        Set<Task<String>> tasks = new HashSet<Task<String>>(0);

        for (int i = 0; i < 100; i++) {
            tasks.add(new NumberedTask<String>(i));
        }

        for (Task<String> task: tasks) {
            try {
                // Passing a null listener means no status events are sent.
                KeyedTask<String, String> taskHandle = (KeyedTask)partitionedScheduler.submit(task, null);
                // Runs after the handle is already queued, so it only changes the key field, not
                // which queue holds the handle.
                taskHandle.setKey("2");
            } catch (SchedulerException ex) {

            }
        }
        // Both runners share the same registry, so each worker drains one of the two queues the
        // scheduler filled.
        new ServiceRunner<String, String>(registry).startWorker("1", "1");
        new ServiceRunner<String, String>(registry).startWorker("2", "2");
        try {
            Thread.sleep(1000000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
