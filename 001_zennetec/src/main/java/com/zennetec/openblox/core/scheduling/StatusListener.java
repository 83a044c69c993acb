/*
 * Receives one callback per status change of a task handle.
 */
package com.zennetec.openblox.core.scheduling;

public interface StatusListener<T> {
    void onQueued(Event<T> event);

    void onFailed(Event<T> event);

    void onStarted(Event<T> event);

    void onCompleted(Event<T> event);
}
