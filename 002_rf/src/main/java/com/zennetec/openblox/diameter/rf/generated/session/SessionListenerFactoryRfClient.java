/*
 * Abstract listener factory for Rf clients: createSessionListener returns whatever newInstance
 * returns, and the reported stack type is Client.
 */
package com.zennetec.openblox.diameter.rf.generated.session;

import com.zennetec.openblox.core.enums.StackType;
import com.zennetec.openblox.core.session.SessionListener;

public abstract class SessionListenerFactoryRfClient implements SessionListenerFactoryRf {
	protected abstract SessionListenerRfClient newInstance();

	@Override
	public SessionListener createSessionListener() {
		return newInstance();
	}

	@Override
	public StackType getStackType() {
		return StackType.Client;
	}
}
