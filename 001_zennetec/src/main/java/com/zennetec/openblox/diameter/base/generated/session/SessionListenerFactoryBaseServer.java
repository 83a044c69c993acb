/*
 * Mirrors the proxy factory, but subclasses supply SessionListenerBaseServer instances and
 * getStackType is fixed to StackType.Server.
 */
package com.zennetec.openblox.diameter.base.generated.session;

import com.zennetec.openblox.core.enums.StackType;
import com.zennetec.openblox.core.session.SessionListener;

public abstract class SessionListenerFactoryBaseServer implements SessionListenerFactoryBase {
    protected abstract SessionListenerBaseServer newInstance();
    
    @Override
    public SessionListener createSessionListener() {
        // Returns newInstance's result unchanged, with one call per listener request.
        return newInstance();
    }

    @Override
    public StackType getStackType() {
        return StackType.Server;
    }
}
