package com.zennetec.openblox.diameter.base.generated.session;

import com.zennetec.openblox.core.session.SessionListenerFactory;

/**
 * SessionListenerFactoryBase - Base Factory for all SessionListeners of BaseApp application
 */
public interface SessionListenerFactoryBase extends SessionListenerFactory {
	
}
