package com.zennetec.openblox.core.scheduling;

public class ServiceRunner<ID, T> {
    Lifecycle service;
    private boolean stopRequested;
    private final ConcurrentPartitionedQueues<ID, T> registry;

    public ServiceRunner() {
        this(new ConcurrentPartitionedQueues<ID, T>());
    }

    public ServiceRunner(ConcurrentPartitionedQueues<ID, T> registry) {
        this.registry = registry;
    }

    /**
     * Runs a worker on a new thread over this runner's registry, so it sees only tasks queued into
     * that registry.
     */
    public void startWorker(final ID key, final String name) {
        synchronized (this) {
            stopRequested = false;
        }

        new Thread(new Runnable() {
            public void run() {
                try {
                    Lifecycle worker = new QueueWorker(ServiceRunner.this.registry, key, name);
                    synchronized (ServiceRunner.this) {
                        if (stopRequested) {
                            return;
                        }
                        service = worker;
                    }
                    worker.start();
                } catch (SchedulerException ix) {
                    ix.printStackTrace();
                }
            }
        }).start();
    }

    public void stop() {
        // service is assigned on the worker thread; calling stop before that assignment keeps the
        // worker from starting.
        Lifecycle current;
        synchronized (this) {
            stopRequested = true;
            current = service;
        }
        if (current != null) {
            current.stop();
        }
    }

    public static void main(String[] args) {
        // The first argument serves as both the queue key and the worker name.
        new ServiceRunner<String, String>().startWorker(args[0], args[0]);
    }
}
