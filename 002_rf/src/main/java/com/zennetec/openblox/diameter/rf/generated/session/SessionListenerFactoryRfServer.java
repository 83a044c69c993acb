/*
 * Abstract listener factory for Rf servers: createSessionListener returns whatever newInstance
 * returns, and the reported stack type is Server.
 */
package com.zennetec.openblox.diameter.rf.generated.session;

import com.zennetec.openblox.core.enums.StackType;
import com.zennetec.openblox.core.session.SessionListener;

public abstract class SessionListenerFactoryRfServer implements SessionListenerFactoryRf {
	protected abstract SessionListenerRfServer newInstance();

	@Override
	public SessionListener createSessionListener() {
		return newInstance();
	}

	@Override
	public StackType getStackType() {
		return StackType.Server;
	}
}
