package com.zennetec.openblox.diameter.ro.generated.session;

import com.zennetec.openblox.core.session.SessionListenerFactory;

/**
 * A {@link SessionListenerFactory} interface for Ro application.
 */
public interface SessionListenerFactoryRo extends SessionListenerFactory {
}
