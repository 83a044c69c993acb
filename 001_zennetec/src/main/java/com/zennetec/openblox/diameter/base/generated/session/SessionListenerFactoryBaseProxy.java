/*
 * Lets a subclass supply proxy-side session listeners through newInstance, while getStackType is
 * fixed to StackType.Proxy.
 */
package com.zennetec.openblox.diameter.base.generated.session;

import com.zennetec.openblox.core.enums.StackType;
import com.zennetec.openblox.core.session.SessionListener;

public abstract class SessionListenerFactoryBaseProxy implements SessionListenerFactoryBase {
    protected abstract SessionListenerBaseProxy newInstance();
    
    @Override
    public SessionListener createSessionListener() {
        // Delegates once per call, so the subclass decides whether listeners are fresh or shared.
        return newInstance();
    }

    @Override
    public StackType getStackType() {
        return StackType.Proxy;
    }
}
