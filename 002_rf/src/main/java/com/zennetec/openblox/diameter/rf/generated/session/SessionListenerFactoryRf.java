package com.zennetec.openblox.diameter.rf.generated.session;

import com.zennetec.openblox.core.session.SessionListenerFactory;

/**
 * Base Application listener factory.
 */
public interface SessionListenerFactoryRf extends SessionListenerFactory {
}
