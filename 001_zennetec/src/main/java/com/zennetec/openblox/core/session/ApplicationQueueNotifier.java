/*
 * Callback that Session.handleRequest invokes with each incoming request before its listener.
 */
package com.zennetec.openblox.core.session;

import com.zennetec.openblox.core.coding.Message;

public interface ApplicationQueueNotifier {

	void sendRequestToQueue(Message request);

}
