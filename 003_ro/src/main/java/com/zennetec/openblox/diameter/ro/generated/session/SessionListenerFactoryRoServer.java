package com.zennetec.openblox.diameter.ro.generated.session;

import com.zennetec.openblox.core.enums.StackType;
import com.zennetec.openblox.core.session.SessionListener;

/**
 * A {@link SessionListenerFactory} abstract implementation for {@link StackType#Server}
 */
public abstract class SessionListenerFactoryRoServer implements SessionListenerFactoryRo {

    /**
     * Creates a default session listener instance
     * @return {@link SessionListenerRoServer}
     */
    protected abstract SessionListenerRoServer newInstance();

    /*
     * (non-Javadoc)
     * 
     * @see com.zennetec.openblox.core.session.SessionListenerFactory#createSessionListener()
     */
    @Override
    public SessionListener createSessionListener() {
        // Called once per created session, so newInstance decides whether sessions share a
        // listener.
        return newInstance();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zennetec.openblox.core.session.SessionListenerFactory#getStackType()
     */
    @Override
    public StackType getStackType() {
        // Fixes the stack type to Server, so AppSessionFactory.createSession builds
        // SessionRoServer sessions. Subclasses supply only the listener.
        return StackType.Server;
    }

}
