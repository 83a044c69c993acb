/*
 * Supplies client-side listeners for base-application sessions: subclasses implement newInstance,
 * and the factory reports the Client stack type.
 */
package com.zennetec.openblox.diameter.base.generated.session;

import com.zennetec.openblox.core.enums.StackType;
import com.zennetec.openblox.core.session.SessionListener;

/**
 * SessionListenerFactoryBaseClient - For instantiating SessionListeners of type SessionListenerBaseClient only
 */
public abstract class SessionListenerFactoryBaseClient implements SessionListenerFactoryBase  {
	
	protected abstract SessionListenerBaseClient newInstance();
		
	@Override
	public SessionListener createSessionListener() {
		return newInstance();
	}
	
	@Override
	public StackType getStackType() {
		// A Client stack type makes AppSessionFactory build a SessionBaseClient.
		return StackType.Client;
	}

}
