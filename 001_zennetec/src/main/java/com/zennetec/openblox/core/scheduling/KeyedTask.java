/*
 * A task handle that also carries a key. The key names the partition queue that holds the handle.
 */
package com.zennetec.openblox.core.scheduling;

public class KeyedTask<ID, T> extends BasicTaskHandle<T> implements Keyed<ID> {
    protected ID key;

    public KeyedTask(Task<T> task, StatusListener<T> statusListener, ID key) {
        super(task, statusListener);
        this.key = key;
    }

    /**
     * The key stays null until setKey assigns it, as LeastLoadedScheduler does on submit.
     */
    public KeyedTask(Task<T> task, StatusListener<T> statusListener) {
        super(task, statusListener);
    }

    @Override
    public ID getKey() {
        return this.key;
    }

    public void setKey(ID key) {
        this.key = key;
    }
}
