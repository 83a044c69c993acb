/*
 * The callback contract for NotificationDispatcher subscribers, with one method per forwarded
 * event: overload start and end, peer table changes, per-host state changes and thread exhaustion.
 * Each method runs synchronously on whichever thread raised the event, one handler after another.
 */
package com.zennetec.openblox.core.utils.notification;

import com.zennetec.openblox.core.enums.OverloadIndex;
import com.zennetec.openblox.core.transport.Peer;

import java.net.SocketAddress;

public interface NotificationHandler {

    void overloadDetected(OverloadIndex overloadIndex, long value);

    void overloadCeased(OverloadIndex overloadIndex, long value);

    void peerAccepted(Peer peer);

    void peerRemoved(Peer peer);

    void connectionRejected(SocketAddress ipPort);

    void originStateIdChanged(String host, long oldOriginStateId, long newOriginStateId);

    void peerStateChanged(String host, Enum oldState, Enum newState);

    void stateChanged(String host, Enum oldState, Enum newState);

    void threadExhaustedWithError(Thread thread, Runnable task, Throwable error);

    void threadExhausted(Thread thread, Runnable task);
}
