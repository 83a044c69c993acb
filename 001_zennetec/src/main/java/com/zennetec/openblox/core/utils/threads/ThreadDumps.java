/*
 * Gathers every thread of the JVM by climbing from the current thread's group to the root group
 * and enumerating each group recursively. It also logs a list of threads at a given level,
 * optionally filtered and with their top stack frames. The list passed to logThreads can come from
 * getAllThreads or from any other source.
 */
package com.zennetec.openblox.core.utils.threads;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ThreadDumps {

    static final Logger logger = Logger.getLogger(ThreadDumps.class.getName());

    /**
     * Ensures logging the Running Threads only if that level is enabled
     *
     * @param threads          threads to log
     * @param level            log level
     * @param threadMatcher    matcher to filter threads, can be <code>null</code>
     * @param maxDepth max depth of stack trace to log, <code>0</code> excludes the stack trace
     */
    public static void logThreads(List<Thread> threads, Level level, ThreadMatcher threadMatcher, int maxDepth) {
        // The text is built only when the level is enabled, so a disabled level costs no stack
        // capture.
        if (logger.isLoggable(level)) {
            StringBuffer buf = new StringBuffer("\nRunning Threads:");
            Iterator<Thread> iterator = threads.iterator();
            while (iterator.hasNext()) {
                Thread thread = iterator.next();
                if (threadMatcher != null && threadMatcher.matches(thread) == false) {
                    continue;
                }
                appendThread(buf, thread, maxDepth);
            }
            buf.append('\n');
            logger.log(level, buf.toString());
        }
    }

    private static void appendThread(StringBuffer buf, Thread t, int maxDepth) {
        // Each entry reads name_id: STATE, followed by at most maxDepth frames from the top of the
        // stack; maxDepth 3 on a 10-frame stack prints the three innermost frames.
        buf.append("\n\t").append(t.getName()).append('_').append(t.getId()).append(": ").append(t.getState());
        if (maxDepth > 0) {
            StackTraceElement ste[] = t.getStackTrace();
            if (ste != null) {
                for (int i = 0; i < maxDepth && i < ste.length; i++) {
                    buf.append("\n\t\t").append(ste[i]);
                }
            }
        }
    }

    public static List<Thread> getAllThreads() {
        ThreadGroup rootGroup = getRootThreadGroup();
        List<Thread> allThreads = new LinkedList<Thread>();
        collectThreads(rootGroup, 0, allThreads);
        return allThreads;
    }

    private static ThreadGroup getRootThreadGroup() {
        // Climbs through parents until it reaches the group that has no parent.
        ThreadGroup root = Thread.currentThread().getThreadGroup().getParent();
        while (root.getParent() != null) {
            root = root.getParent();
        }
        return root;
    }

    private static void collectThreads(ThreadGroup group, int level, List<Thread> result) {
        // activeCount is only an estimate and enumerate drops threads that don't fit, so the array
        // is twice the estimate.
        Thread[] threads = new Thread[group.activeCount() * 2];
        // Passing false lists only this group's direct threads; subgroups are handled by the
        // recursion below, so no thread is added twice.
        int numThreads = group.enumerate(threads, false);
        for (int i = 0; i < numThreads; i++) {
            result.add(threads[i]);
        }
        ThreadGroup[] groups = new ThreadGroup[group.activeGroupCount() * 2];
        int numGroups = group.enumerate(groups, false);
        for (int i = 0; i < numGroups; i++) {
            collectThreads(groups[i], level + 1, result);
        }
    }
}
