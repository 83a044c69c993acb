/*
 * Abstract listener factory for Rf proxies: createSessionListener returns whatever newInstance
 * returns, and the reported stack type is Proxy.
 */
package com.zennetec.openblox.diameter.rf.generated.session;

import com.zennetec.openblox.core.enums.StackType;
import com.zennetec.openblox.core.session.SessionListener;

public abstract class SessionListenerFactoryRfProxy implements SessionListenerFactoryRf {
	protected abstract SessionListenerRfProxy newInstance();

	@Override
	public SessionListener createSessionListener() {
		return newInstance();
	}

	@Override
	public StackType getStackType() {
		return StackType.Proxy;
	}
}
