/*
 * Declares submission of tasks or keyed handles, each returning the KeyedTask that was queued.
 */
package com.zennetec.openblox.core.scheduling;

public interface Scheduler<ID, T> {
    KeyedTask<ID, T> submit(Task<T> task);

    KeyedTask<ID, T> submit(Task<T> task, StatusListener<T> statusListener);

    KeyedTask<ID, T> submit(KeyedTask<ID, T> handle);
}
