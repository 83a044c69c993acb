/*
 * Ignores every status event, for callers that need a listener but not its notifications.
 */
package com.zennetec.openblox.core.scheduling;

public class NoOpStatusListener<T> implements StatusListener<T> {
    @Override
    public void onFailed(Event<T> event) {
    }

    @Override
    public void onQueued(Event<T> event) {
    }

    @Override
    public void onCompleted(Event<T> event) {
    }

    @Override
    public void onStarted(Event<T> event) {
    }
}
